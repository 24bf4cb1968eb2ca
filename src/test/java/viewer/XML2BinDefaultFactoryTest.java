/*
 * Runs XML2BinDefaultFactory.main on a file and captures what it prints on System.out. The tests
 * check the decoded tree of the little-endian sample against the translator's own description, the
 * configuration printed from a converted RIO_EXTCOM document, and the message for a file that does
 * not exist.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.converter.Channel;
import app.converter.FsstMode;
import app.converter.TargetPlatform;
import app.converter.XmlBinaryGenerator;
import translate.TranslatorTest;

public class XML2BinDefaultFactoryTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test(timeout = 60000)
    public void printsTheDecodedTreeOfAConverterOutput() throws Exception {
        // Endianes 1 writes a little-endian file, so the printed tree must equal the translated
        // tree's describe output plus one line separator.
        File bin = SampleBin.write(dir.getRoot(), 1);
        assertEquals(TranslatorTest.translateSample().describe(0) + System.lineSeparator(), print(bin));
    }

    @Test(timeout = 60000)
    public void printsTheConfigurationOfABigEndianRioExtcomBinary() throws Exception {
        File xml = new File(dir.getRoot(), "RIO_EXTCOM_CONFIG.xml");
        Files.copy(Paths.get("examples", xml.getName()), xml.toPath());
        File bin = new File(dir.getRoot(), "RIO_EXTCOM_CONFIG.bin");
        // Converted for PPC on channel B, which the test name calls a big-endian binary.
        XmlBinaryGenerator.writeFile(XmlBinaryGenerator.generate2(xml.getPath(), TargetPlatform.PPC, Channel.B, FsstMode.fs, false),
            bin.getPath());
        String printed = print(bin);
        // Expects the root list at DC, its items with their own FSST values, and three spaces of
        // indent per nesting level.
        assertTrue(printed, printed.contains("LIST [configuration, DC]= \n   {  \n      VALUE_STRING [Item, FS]= alpha\n      VALUE_STRING [Item, ST]= beta\n"));
    }

    @Test(timeout = 60000)
    public void saysSoWhenTheFileHoldsNoConfiguration() throws Exception {
        File missing = new File(dir.getRoot(), "missing.bin");
        assertEquals("The file " + missing.getAbsolutePath() + " does not contain any BaseNode configuration or is corrupted."
            + System.lineSeparator(), print(missing));
    }

    /**
     * Swaps System.out for an auto-flushing capture and waits until the output ends with a line
     * separator, so text printed after main returns is still caught. If no separator ever comes,
     * only the test timeout ends the wait. The finally block restores the console even when main
     * throws.
     */
    private static String print(File bin) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            XML2BinDefaultFactory.main(new String[] {bin.getPath()});
            while (!printed.toString().endsWith(System.lineSeparator())) {
                Thread.sleep(20);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString();
    }
}
