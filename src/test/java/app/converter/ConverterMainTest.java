/*
 * Runs ConverterMain end to end: each case starts a separate JVM on the test class path with the
 * command-line arguments (directory, file name, target, channel, fsst and an optional debug flag),
 * then checks the exit code, the merged console output and the gpl.bin written beside gpl.xml.
 * Before every test a fresh temporary folder receives a copy of the GPL example, and the expected
 * bytes come from XML2BIN_GPL_CONFIGTest.
 */
package app.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import renretra.xml2bin_generic.XML2BIN_GPL_CONFIGTest;

/**
 * Runs the converter as a user does: its own JVM, exit code and written files.
 */
public class ConverterMainTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File gplBin;

    @Before
    public void copyExample() throws IOException {
        Files.copy(Paths.get(XML2BIN_GPL_CONFIGTest.GPL), dir.getRoot().toPath().resolve("gpl.xml"));
        gplBin = new File(dir.getRoot(), "gpl.bin");
    }

    /** Runs ConverterMain with the arguments; returns its exit code and output. */
    public static Object[] run(String... args) throws Exception {
        // The child uses the same java executable and class path as the test run, and the two
        // --add-opens options open java.lang and java.math to unnamed modules.
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
            "--add-opens", "java.base/java.lang=ALL-UNNAMED", "--add-opens", "java.base/java.math=ALL-UNNAMED",
            "-cp", System.getProperty("java.class.path"), ConverterMain.class.getName()));
        command.addAll(Arrays.asList(args));
        // Standard error is merged into the output so messages can be searched in one string;
        // reading the output to its end before waitFor keeps the child from stalling on a full
        // pipe.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Object[] {process.waitFor(), output};
    }

    @Test(timeout = 60000)
    public void writesTheGatewayConfigForEachTargetOfChannelA() throws Exception {
        String[][] targets = {{"x86_PC", "st"}, {"ARM", "fs"}, {"PPC", "st"}, {"PPC", "fs"}};
        for (String[] target : targets) {
            // Deleting the previous target's file means a run that writes nothing fails the read
            // below instead of passing on stale bytes.
            gplBin.delete();
            assertEquals(0, run(dir.getRoot().getPath(), "gpl.xml", target[0], "A", target[1])[0]);
            // Only PPC expects the big-endian bytes; x86_PC and ARM expect the little-endian ones
            // whatever the fsst mode.
            byte[] expected = target[0].equals("PPC") ? XML2BIN_GPL_CONFIGTest.BIG : XML2BIN_GPL_CONFIGTest.LITTLE;
            assertArrayEquals(target[0], expected, Files.readAllBytes(gplBin.toPath()));
        }
    }

    @Test(timeout = 60000)
    public void writesNothingOnAReservedSlotOrChannelBStandard() throws Exception {
        // Channel B in fs mode must write no file; its exit code and output are not checked.
        run(dir.getRoot().getPath(), "gpl.xml", "x86_PC", "B", "fs");
        assertFalse(gplBin.exists());
        Object[] result = run(dir.getRoot().getPath(), "gpl.xml", "x86_PC", "B", "st");
        assertTrue((String) result[1], ((String) result[1]).contains("unknown target or channel or fsst"));
        assertFalse(gplBin.exists());
    }

    @Test(timeout = 60000)
    public void badArgumentsExitWithMinusOne() throws Exception {
        String root = dir.getRoot().getPath();
        Files.write(dir.getRoot().toPath().resolve("bare.xml"), "<Document/>".getBytes(StandardCharsets.UTF_8));
        // Each row starts with the text the output must contain, then the arguments; the first row
        // passes too few arguments and the last uses a document without a schema reference.
        String[][] cases = {
            {"List of args should be", root, "gpl.xml"},
            {"path not found", root + "/nope", "gpl.xml", "x86_PC", "A", "st"},
            {"file not found", root, "nope.xml", "x86_PC", "A", "st"},
            {"target unknown", root, "gpl.xml", "Z80", "A", "st"},
            {"channel unknown", root, "gpl.xml", "x86_PC", "C", "st"},
            {"fsst not set", root, "gpl.xml", "x86_PC", "A", "xx"},
            {"no XSD refernce in XML", root, "bare.xml", "x86_PC", "A", "st"}};
        for (String[] c : cases) {
            Object[] result = run(Arrays.copyOfRange(c, 1, c.length));
            // The process exit status is the low byte of the program's exit code, so an exit with
            // -1 shows as 255.
            assertEquals(c[0], 255, result[0]);
            assertTrue((String) result[1], ((String) result[1]).contains(c[0]));
        }
    }

    @Test(timeout = 60000)
    public void debugCrossChecksFileAndContentAndDummyRuns() throws Exception {
        Object[] result = run(dir.getRoot().getPath(), "gpl.xml", "x86_PC", "A", "st", "debug");
        assertEquals(0, result[0]);
        assertFalse((String) result[1], ((String) result[1]).contains("Exception"));
        assertArrayEquals(XML2BIN_GPL_CONFIGTest.LITTLE, Files.readAllBytes(gplBin.toPath()));

        Files.write(dir.getRoot().toPath().resolve("dummy.xml"), ("<Document xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xsi:noNamespaceSchemaLocation=\"DUMMY.xsd\"><DocumentContent><DocumentContentAny><Anything/>"
            + "</DocumentContentAny></DocumentContent></Document>").getBytes(StandardCharsets.UTF_8));
        // A document of the DUMMY schema converts to nothing: debug reports an empty byte stream,
        // yet the exit code stays 0.
        result = run(dir.getRoot().getPath(), "dummy.xml", "x86_PC", "A", "st", "debug");
        assertEquals(0, result[0]);
        assertTrue((String) result[1], ((String) result[1]).contains("empty byte stream"));
    }
}
