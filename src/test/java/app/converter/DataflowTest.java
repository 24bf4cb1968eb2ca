/*
 * Checks the DATAFLOW XML file that generate2 writes beside a dataflow type's document, by
 * converting the examples through Generate2Test and reading that file back with DOM. Small helpers
 * flatten a block into strings: layout maps each name to offset/bit offset/size, lengths maps each
 * production and consumption to its length, and format gives byte order and alignment, so each
 * test compares a few readable maps. Edited copies of the module bus 2 example drive the refusals
 * and the array layout.
 */
package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import renretra.IXML2BIN_DATAFLOW;
import renretra.ethercatfsoe.EthercatFsoeDataflow;
import renretra.ethercatfsoe.SioConfigDataflow;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The DATAFLOW file generate2 writes beside a dataflow type's binary (in debug mode, so the
 * dataflows from the file and from the parsed document must agree).
 */
public class DataflowTest {

    @BeforeClass
    public static void prepare() throws Exception {
        // Fills Generate2Test.work and the expected bytes; every conversion here copies into that
        // folder and writes beside the copy, so this must run first.
        Generate2Test.loadExpected();
    }

    /** Converts the example and reads the DATAFLOW file it writes. */
    static Element dataflow(String example, TargetPlatform target, Channel channel, FsstMode fsst) throws Exception {
        return dataflowOf(Generate2Test.example(example), target, channel, fsst);
    }

    static Element dataflowOf(String path, TargetPlatform target, Channel channel, FsstMode fsst) throws Exception {
        Generate2Test.convert(path, target, channel, fsst);
        // The file name adds target, channel and fsst to the document's name: RIO_MBUS2_CONFIG.xml
        // converted for x86_PC, A, fs gives RIO_MBUS2_CONFIG-DATAFLOW-x86_PCAfs.xml.
        File file = new File(path.replace(".xml", "-DATAFLOW-" + target + channel + fsst + ".xml"));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
    }

    static String text(Element parent, String name) {
        // getElementsByTagName searches all descendants, so the first match in document order
        // wins; a missing element yields null.
        NodeList list = parent.getElementsByTagName(name);
        return 0 == list.getLength() ? null : list.item(0).getTextContent();
    }

    /** Each variable of the block: name = offset/bit offset/size. */
    static Map<String, String> layout(Element block) {
        Map<String, String> result = new LinkedHashMap<>();
        NodeList elements = block.getElementsByTagName("Element");
        for (int i = 0; i < elements.getLength(); i++) {
            Element e = (Element) elements.item(i);
            // A bit variable has no Size element, so its entry ends in the text null; a repeated
            // name keeps its first position in the map but takes the later value.
            result.put(text(e, "Name"), text(e, "Offset") + "/" + text(e, "BitOffset") + "/" + text(e, "Size"));
        }
        return result;
    }

    /** Each production and consumption: name = length. */
    static Map<String, String> lengths(Element block) {
        Map<String, String> result = new LinkedHashMap<>();
        for (String kind : new String[] {"Production", "Consumption"}) {
            NodeList blocks = block.getElementsByTagName(kind);
            for (int i = 0; i < blocks.getLength(); i++) {
                Element b = (Element) blocks.item(i);
                // Productions come before consumptions in the result; a block without a Length
                // element throws a NullPointerException here.
                result.put(text(b, "SSPIDName"), ((Element) b.getElementsByTagName("Length").item(0)).getTextContent());
            }
        }
        return result;
    }

    static String format(Element block) {
        return "endianes " + text(block, "Endianes") + ", alignment " + text(block, "Alignment");
    }

    @Test
    public void mbus2DataflowIsItsOwnBlockLaidOut() throws Exception {
        Map<String, String> expected = new LinkedHashMap<>();
        expected.put("p2.w", "0/0/2");
        expected.put("p2.d", "4/0/4");
        expected.put("p1.a", "0/0/1");
        // The valid bit shares byte 0 with p1.a, one bit higher.
        expected.put("p1.a_validbit", "0/1/1");
        expected.put("c1.b", "0/0/1");
        expected.put("c1.x", "1/0/1");
        expected.put("c2.i", "0/0/2");
        expected.put("c2.r", "4/0/4");
        // x86_PC must report endianes 1 and PPC endianes 0, with alignment 4 for both; the layout
        // itself must be the same for both runs.
        for (Object[] run : new Object[][] {{TargetPlatform.x86_PC, FsstMode.fs, "1"}, {TargetPlatform.PPC, FsstMode.st, "0"}}) {
            Element block = dataflow("RIO_MBUS2_CONFIG", (TargetPlatform) run[0], Channel.A, (FsstMode) run[1]);
            assertEquals("endianes " + run[2] + ", alignment 4", format(block));
            // sorted puts the actual entries into the expected order, so a mismatch shows missing
            // keys as null and unexpected ones at the end.
            assertEquals(new LinkedHashMap<>(expected).toString(), sorted(layout(block), expected).toString());
            assertEquals("{prod.one=1, prod.two=8, cons.one=2, cons.two=8}", lengths(block).toString());
        }
    }

    static Map<String, String> sorted(Map<String, String> actual, Map<String, String> order) {
        Map<String, String> result = new LinkedHashMap<>();
        // Expected keys come first, with null for any the actual map lacks; putIfAbsent then
        // appends the remaining actual keys without moving the others.
        order.keySet().forEach(k -> result.put(k, actual.get(k)));
        actual.keySet().forEach(k -> result.putIfAbsent(k, actual.get(k)));
        return result;
    }

    @Test
    public void sioDataflowLaysOutEveryValueOnItsNaturalAlignment() throws Exception {
        for (Object[] run : new Object[][] {{TargetPlatform.x86_PC, "1"}, {TargetPlatform.PPC, "0"}}) {
            Element block = dataflow("RIO_SIO_CONFIG", (TargetPlatform) run[0], Channel.A, FsstMode.st);
            assertEquals("endianes " + run[1] + ", alignment 1", format(block));
            Element production = (Element) block.getElementsByTagName("Production").item(0);
            NodeList elements = production.getElementsByTagName("Element");
            // 17 times 64 times 2 gives 2176 variables in the first production.
            assertEquals(17 * 64 * 2, elements.getLength());
            int cursor = 0;
            for (int i = 0; i < elements.getLength(); i++) {
                Element e = (Element) elements.item(i);
                int size = Integer.parseInt(text(e, "Size"));
                // Rounds the cursor up to a multiple of the size: cursor 5 with size 4 gives (5 +
                // 3) / 4 * 4 = 8, while cursor 8 stays 8.
                cursor = (cursor + size - 1) / size * size;
                assertEquals(text(e, "Name"), cursor + "/0", text(e, "Offset") + "/" + text(e, "BitOffset"));
                cursor += size;
            }
            // The length is the end of the last variable, with no padding after it.
            assertEquals(String.valueOf(cursor), ((Element) production.getElementsByTagName("Length").item(0)).getTextContent());
            assertEquals("{c2.i=0/0/2, c2.r=4/0/4}", layout((Element) block.getElementsByTagName("Consumption").item(0)).toString());
        }
    }

    @Test
    public void pnioDeviceDataflowPacksTheModulesBits() throws Exception {
        for (Object[] run : new Object[][] {{TargetPlatform.x86_PC, Channel.A, FsstMode.st, "1"}, {TargetPlatform.PPC, Channel.B, FsstMode.fs, "0"}}) {
            Element block = dataflow("RIO_PNIODEVICE_CONFIG", (TargetPlatform) run[0], (Channel) run[1], (FsstMode) run[2]);
            assertEquals("endianes " + run[3] + ", alignment 4", format(block));
            Map<String, String> layout = layout(block);
            // Bit variables carry no size: Module:0.I:X:6 is bit 6 of byte 1 and Module:3.O:X:5 is
            // bit 5 of byte 4.
            assertEquals("0/0/null", layout.get("Input.valid:x:0"));
            assertEquals("1/6/null", layout.get("Module:0.I:X:6"));
            assertEquals("2/0/null", layout.get("Module:1.O:W:1"));
            assertEquals("4/5/null", layout.get("Module:3.O:X:5"));
            assertEquals("{ssp.platform.sw_domain::rio.pnd.production_outdata=4, ssp.platform.sw_domain::rio.pnd.consumption_indata=5}",
                lengths(block).toString());
        }
    }

    @Test
    public void ethercatFsoeDataflowDescribesTheProcessImages() throws Exception {
        for (Object[] run : new Object[][] {{TargetPlatform.x86_PC, Channel.A, "1"}, {TargetPlatform.PPC, Channel.B, "0"}}) {
            Element block = dataflow("RIO_EXTCOM_ETHERCATFSOE", (TargetPlatform) run[0], (Channel) run[1], FsstMode.fs);
            assertEquals("endianes " + run[2] + ", alignment 4", format(block));
            Map<String, String> layout = layout(block);
            // The UDINT at byte 4 and the USINT at byte 10 are byte-addressed, while the BOOLs
            // carry bit offsets and Con10's valid bit starts byte 2.
            assertEquals("4/0/null", layout.get("Slot145.Subindex1.UDINT"));
            assertEquals("10/0/null", layout.get("Slot145.Subindex3.USINT"));
            assertEquals("0/1/1", layout.get("Con10.DataElement1.BOOL"));
            assertEquals("2/0/1", layout.get("Con10:X:valid"));
            assertEquals("2/1/null", layout.get("Slot145.Subindex3.BOOL"));
            // Only the lengths are compared, in production-then-consumption order; the block names
            // are left out.
            assertEquals("[11, 8, 8, 3, 8, 8]", new ArrayList<>(lengths(block).values()).toString());
        }
    }

    @Test
    public void aDataflowRefusesAFileItCannotRead() throws Exception {
        String path = Generate2Test.work.resolve("UNREADABLE.xml").toString();
        // An opening tag without its end is not well-formed, so the parser fails; each dataflow
        // must report cannot read, the path and the parser's message.
        Files.write(Paths.get(path), "<Document>".getBytes(StandardCharsets.UTF_8));
        for (IXML2BIN_DATAFLOW dataflow : new IXML2BIN_DATAFLOW[] {new SioConfigDataflow(1, 4, 1, "st"), new EthercatFsoeDataflow(1, 4, 1, "fs")}) {
            try {
                // Any exception other than XML2BIN_execption, or none at all, fails the test.
                dataflow.getDataFile(path, "DBConfig");
                fail();
            } catch (XML2BIN_execption e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("cannot read " + path + ": XML document structures must start and end"));
            }
        }
    }

    @Test
    public void rioGenericDataflowIsTheDocumentsDataflowBlock() throws Exception {
        Element document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File("examples/RIO_GENERIC_CONFIG.xml"))
            .getDocumentElement();
        // The expected layout comes straight from the DataFlow element of the source document,
        // which holds eight variables.
        Map<String, String> expected = layout((Element) document.getElementsByTagName("DataFlow").item(0));
        assertEquals(8, expected.size());
        // The same layout for two different targets, channels and fsst modes shows it is copied
        // from the document rather than laid out per target.
        assertEquals(expected, layout(dataflow("RIO_GENERIC_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st)));
        assertEquals(expected, layout(dataflow("RIO_GENERIC_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs)));
    }

    /** Converts the module bus 2 example with a pattern replaced; returns the dataflow's message or null. */
    static String edited(String pattern, String replacement) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("examples", "RIO_MBUS2_CONFIG.xml")), StandardCharsets.UTF_8);
        // Checking the pattern first makes a stale pattern fail the test instead of converting the
        // unchanged document.
        assertTrue(pattern, xml.matches("(?s).*" + pattern + ".*"));
        String path = Generate2Test.work.resolve("RIO_MBUS2_EDITED.xml").toString();
        // Only the first match is replaced, and every call overwrites the same
        // RIO_MBUS2_EDITED.xml in the working folder.
        Files.write(Paths.get(path), xml.replaceFirst(pattern, replacement).getBytes(StandardCharsets.UTF_8));
        try {
            dataflowOf(path, TargetPlatform.x86_PC, Channel.A, FsstMode.fs);
        } catch (XML2BIN_execption e) {
            return e.getMessage();
        }
        // Null means the conversion went through and the DATAFLOW file beside the edited document
        // has been rewritten.
        return null;
    }

    @Test
    public void layoutRefusesUnsupportedTypesSharedBitsAndEmptyArrays() throws Exception {
        assertTrue(edited("<Type>WORD</Type>", "<Type>STRING</Type>").startsWith("unsupported type: VariableInfo [name=p2.w"));
        // Moving the bit at offset 0 from bit 1 to bit 0 puts it on the bit p1.a already uses.
        assertEquals("bitoffset already in use on offset: 0 for bitoffset: 0",
            edited("<BitOffset>1</BitOffset><Size>1</Size>", "<BitOffset>0</BitOffset><Size>1</Size>"));
        assertEquals("NumberOfElements of an array has to be positive",
            edited("<NumberOfElements>1</NumberOfElements>", "<NumberOfElements>0</NumberOfElements>"));
        // A zero DefaultValidTime in fs mode is refused, and the message names the production.
        assertEquals("DefaultValidTime was set to 0 in production prod.one",
            edited("<DefaultValidTime fsst=\"fs\">100</DefaultValidTime>", "<DefaultValidTime fsst=\"fs\">0</DefaultValidTime>"));
    }

    @Test
    public void anArrayTakesItsElementsOneAfterTheOther() throws Exception {
        String path = Generate2Test.work.resolve("RIO_MBUS2_EDITED.xml").toString();
        // The lazy match edits only the NumberOfElements that follows p2.w's name, giving it three
        // elements.
        assertEquals(null, edited("(<Name>p2.w</Name>.*?)<NumberOfElements>1</NumberOfElements>", "$1<NumberOfElements>3</NumberOfElements>"));
        Element block = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new File(path.replace(".xml", "-DATAFLOW-x86_PCAfs.xml"))).getDocumentElement();
        Map<String, String> layout = layout(block);
        // Three 2-byte elements take 6 bytes, so the 4-byte p2.d moves up to the next multiple of
        // 4 at 8, and prod.two grows to 8 + 4 = 12.
        assertEquals("0/0/6", layout.get("p2.w"));
        assertEquals("8/0/4", layout.get("p2.d"));
        assertEquals("12", lengths(block).get("prod.two"));
    }
}
