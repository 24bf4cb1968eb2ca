/*
 * Drives XmlBinaryGenerator.generate2 in debug mode over copies of the examples and compares the
 * bytes with expected-bytes.properties, keyed by example, target, channel and fsst, or by example
 * alone for types whose output never depends on them. Refusal tests write an edited copy of an
 * example, with a regular expression replaced, and assert on the XML2BIN_execption message. A few
 * tests decode parts of the binary, such as a CRC32 header or a TLV tree, instead of comparing it
 * whole. The static work folder and expected properties are filled once in loadExpected and shared
 * with DataflowTest.
 */
package app.converter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import codec.tlv.TlvDecoder;
import element.BaseNode;
import element.NodeFactory;
import renretra.xml2bin_exception.XML2BIN_execption;
import renretra.xml2bin_generic.XML2BIN_GPL_CONFIGTest;

/**
 * Converts the examples through generate2 as ConverterMain does, in debug mode: the binary
 * converted from the file must equal the one converted from the parsed document.
 */
public class Generate2Test {

    /**
     * Values are space-separated hex byte strings that XML2BIN_GPL_CONFIGTest.bytes turns into
     * arrays.
     */
    static final Properties expected = new Properties();

    /** Where the examples are converted: dataflow types write a file beside their document. */
    static Path work;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void loadExpected() throws Exception {
        // A missing resource gives a null stream, and load then fails before any test runs.
        try (InputStream in = Generate2Test.class.getResourceAsStream("/expected-bytes.properties")) {
            expected.load(in);
        }
        // One folder for the whole class, outside the per-test TemporaryFolder, so DataflowTest,
        // which calls this method too, can reach the copies and the files written beside them.
        work = Files.createTempDirectory("examples");
    }

    static String example(String name) throws Exception {
        Path copy = work.resolve(name + ".xml");
        // REPLACE_EXISTING lets tests copy the same example again; each copy overwrites the last,
        // while files an earlier conversion wrote beside it stay until overwritten.
        Files.copy(Paths.get("examples", name + ".xml"), copy, StandardCopyOption.REPLACE_EXISTING);
        return copy.toString();
    }

    static byte[] convert(String path, TargetPlatform target, Channel channel, FsstMode fsst) throws Exception {
        // The final true turns on debug mode.
        return XmlBinaryGenerator.generate2(path, target, channel, fsst, true);
    }

    /** The example converts to the bytes expected-bytes.properties gives for it. */
    static void assertConverts(String example, TargetPlatform target, Channel channel, FsstMode fsst) throws Exception {
        // A key looks like PS_CONFIG.x86_PC.A.st; it also labels a failing assertion.
        String key = example + "." + target + "." + channel + "." + fsst;
        assertArrayEquals(key, XML2BIN_GPL_CONFIGTest.bytes(expected.getProperty(key)),
            convert(example(example), target, channel, fsst));
    }

    /** Writes the example with a pattern replaced into the test's folder; returns its path. */
    String edited(String example, String pattern, String replacement) throws Exception {
        String xml = new String(Files.readAllBytes(Paths.get("examples", example + ".xml")), StandardCharsets.UTF_8);
        // A pattern that no longer matches fails here instead of silently converting the unchanged
        // example.
        assertTrue(pattern, xml.matches("(?s).*" + pattern + ".*"));
        File file = new File(dir.getRoot(), example + ".xml");
        // Unlike DataflowTest.edited, every match is replaced; the copy keeps the example's file
        // name in a folder removed after each test.
        Files.write(file.toPath(), xml.replaceAll(pattern, replacement).getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /** Converts the example with a pattern replaced; returns the converter's message. */
    String failure(String example, String pattern, String replacement, TargetPlatform target) throws Exception {
        return failure(example, pattern, replacement, target, FsstMode.st);
    }

    /**
     * Always converts for channel A; a conversion that succeeds fails the test.
     */
    String failure(String example, String pattern, String replacement, TargetPlatform target, FsstMode fsst) throws Exception {
        String path = edited(example, pattern, replacement);
        try {
            convert(path, target, Channel.A, fsst);
        } catch (XML2BIN_execption e) {
            return e.getMessage();
        }
        throw new AssertionError("converted");
    }

    @Test
    public void gplConfigCrc() throws Exception {
        assertConverts("GPL_CONFIG_CRC", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("GPL_CONFIG_CRC", TargetPlatform.PPC, Channel.A, FsstMode.fs);
        // For channel B in fs mode generate2 returns null here, not an empty array.
        assertNull(convert(example("GPL_CONFIG_CRC"), TargetPlatform.x86_PC, Channel.B, FsstMode.fs));
    }

    @Test
    public void psConfigIsBigEndianOnEveryTarget() throws Exception {
        assertConverts("PS_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("PS_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // Every occurrence of temporary becomes volatile, a storage type the converter does not
        // accept.
        assertEquals("unknown storage type volatile", failure("PS_CONFIG", "temporary", "volatile", TargetPlatform.x86_PC));
    }

    @Test
    public void psDdlOfEachModelVersionGoesToItsConverter() throws Exception {
        assertConverts("PS_DDL", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("PS_DDL_v1", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        assertConverts("PS_DDL_v2", TargetPlatform.x86_PC, Channel.B, FsstMode.fs);
        // A schema path of a model version that no converter reads is refused.
        assertTrue(failure("PS_DDL_v2", "v2/PS_DDL.xsd", "v3/PS_DDL.xsd", TargetPlatform.x86_PC)
            .startsWith("no XML2Binary for a document that no model version of this type reads"));
        // a type with a single converter gets the same message
        assertTrue(failure("GPL_CONFIG", "\"GPL_CONFIG.xsd", "\"v1/GPL_CONFIG.xsd", TargetPlatform.x86_PC)
            .startsWith("no XML2Binary for a document that no model version of this type reads"));
        // Changing the channel attribute from 1 to 2 is refused.
        assertTrue(failure("PS_DDL", "chid=\"1\"", "chid=\"2\"", TargetPlatform.PPC)
            .startsWith("at the moment only documents for channel 1 are allowed"));
    }

    @Test
    public void dmConfigOfModelVersion1() throws Exception {
        assertConverts("DM_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("DM_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // The identification algorithm is checked, and BY_SIGNATURE is refused.
        assertTrue(failure("DM_CONFIG", "BY_CONTENT", "BY_SIGNATURE", TargetPlatform.x86_PC).endsWith("is not BY_CONTENT!"));
    }

    @Test
    public void dmConfigWritesEveryPlcTaskAndCountsEverySeGroup() throws Exception {
        // st_user_task_2 takes the slot of priority 5, which st_user_task_5 then claims by its name
        assertEquals("Error: Two PLC Tasks are assigned to the RPL Task st_user_task_5 - please assign it only once!",
            failure("DM_CONFIG", "(?s)<SSPIDName>io_1000</SSPIDName>(.*?)<U16PlcTaskPriority>65535", "<SSPIDName>ST_User_Task_5</SSPIDName>$1<U16PlcTaskPriority>5",
                TargetPlatform.x86_PC));
        // FS_User_Task_1 takes its own slot, which fs_user_task_2 then claims by its priority 1
        assertEquals("Error: Two PLC Tasks are assigned to the RPL Task fs_user_task_1 - please assign it only once!",
            failure("DM_CONFIG", "(?s)<SSPIDName>io_250</SSPIDName>(.*?)<U16PlcTaskPriority>65535", "<SSPIDName>fs_user_task_2</SSPIDName>$1<U16PlcTaskPriority>1",
                TargetPlatform.x86_PC));
        // Priority 10 matches no RPL task, so the PLC task cannot be assigned.
        assertEquals("Error: No RPL Task has the priority 10 of the PLC Task fs_user_task_1 - please correct it!",
            failure("DM_CONFIG", "<U16PlcTaskPriority>1<", "<U16PlcTaskPriority>10<", TargetPlatform.x86_PC));
        // channel 1's second SE group without system entities: the SE group list still counts both
        byte[] bytes = convert(edited("DM_CONFIG", "(?s)(7B</SSPIDMD5></TSEGroupId>).*?(</TSEGroup>)", "$1$2"), TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertEquals(2, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(112));
    }

    @Test
    public void dmProjectRootExtend() throws Exception {
        assertConverts("DM_PROJECT_ROOT_EXTEND", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("DM_PROJECT_ROOT_EXTEND", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // Removing the checksum element makes the FS device project checksum check fail.
        assertEquals("Error: invalid checksum for FS device project without application parameters!",
            failure("DM_PROJECT_ROOT_EXTEND", "<ProjectFSChecksumWithoutApplicationParameters>12648430</ProjectFSChecksumWithoutApplicationParameters>", "",
                TargetPlatform.x86_PC));
    }

    @Test
    public void eventBrokerByFactoryAndByTarget() throws Exception {
        assertConverts("COM_CONFIG_EB", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("COM_CONFIG_EB", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // COM_EventBroker: generate2 builds the converter from the target alone, channel A standard
        byte[] little = convert(example("COM_CONFIG_EB"), TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        byte[] big = convert(example("COM_CONFIG_EB"), TargetPlatform.PPC, Channel.A, FsstMode.st);
        // Channel and fsst make no difference to COM_EventBroker: B fs on x86_PC gives the A st
        // little-endian bytes, and A fs on PPC the big-endian ones.
        assertArrayEquals(little, convert(example("COM_EventBroker"), TargetPlatform.x86_PC, Channel.B, FsstMode.fs));
        assertArrayEquals(big, convert(example("COM_EventBroker"), TargetPlatform.PPC, Channel.A, FsstMode.fs));
        // For ARM and Coldfire generate2 returns null for this document.
        assertNull(convert(example("COM_EventBroker"), TargetPlatform.ARM, Channel.A, FsstMode.st));
        assertNull(convert(example("COM_EventBroker"), TargetPlatform.Coldfire, Channel.A, FsstMode.st));
        // The routing table refuses fs as the fsst attribute of this row.
        assertTrue(failure("COM_CONFIG_EB", "fsst=\"ST\"", "fsst=\"fs\"", TargetPlatform.x86_PC)
            .startsWith("There is an error to generate the Routing Table with the the fsst attribute, row fsst=fs"));
    }

    @Test
    public void opcGnsOfModelVersions1To3() throws Exception {
        assertConverts("OPC_GNS_v1", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("OPC_GNS_v2", TargetPlatform.PPC, Channel.A, FsstMode.fs);
        assertConverts("OPC_GNS_v3", TargetPlatform.ARM, Channel.A, FsstMode.fs);
        // Channel B in fs mode yields no binary for OPC_GNS_v1 on PPC.
        assertNull(convert(example("OPC_GNS_v1"), TargetPlatform.PPC, Channel.B, FsstMode.fs));
    }

    @Test
    public void opcGnsTaskSectionEndsWithTheTaskMember() throws Exception {
        // the children of a sibling that follows the Task member keep their names whole
        String struct = "<Struct><Member><Name>Valve</Name><Variable><IEC61131Type>BOOL</IEC61131Type></Variable></Member></Struct>";
        for (Object[] run : new Object[][] {{"OPC_GNS_v2", TargetPlatform.PPC}, {"OPC_GNS_v3", TargetPlatform.ARM}}) {
            byte[] bytes = convert(edited((String) run[0], "<Shared><RefName>Temp</RefName></Shared>", struct), (TargetPlatform) run[1], Channel.A, FsstMode.fs);
            // ISO-8859-1 maps each byte to one character, so contains finds the exact byte
            // sequence, line breaks and quotes included.
            assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("\r\nRef'NB\r\n Valve'T:10\r\n"));
        }
        byte[] bytes = convert(edited("OPC_GNS_v1", "<IsNotBrowsable>2</IsNotBrowsable>", "$0<SubNamespaceNode><NodeName>Valve</NodeName></SubNamespaceNode>"),
            TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        // The searched text is given character by character for its bytes, matched the same way as
        // above.
        assertTrue(new String(bytes, StandardCharsets.ISO_8859_1).contains("\r\n Hidden\u00c2\u00a7NBW\r\n  Valve\r\n"));
    }

    @Test
    public void opcUaBase() throws Exception {
        assertConverts("OPC_UA_BASE", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("OPC_UA_BASE", TargetPlatform.PPC, Channel.A, FsstMode.fs);
    }

    /**
     * Six target, channel and fsst combinations covering x86_PC, ARM and PPC, both channels and
     * both fsst modes.
     */
    static final Object[][] COMBINATIONS = {
        {TargetPlatform.x86_PC, Channel.A, FsstMode.st}, {TargetPlatform.ARM, Channel.A, FsstMode.fs},
        {TargetPlatform.x86_PC, Channel.B, FsstMode.fs}, {TargetPlatform.PPC, Channel.A, FsstMode.st},
        {TargetPlatform.PPC, Channel.A, FsstMode.fs}, {TargetPlatform.PPC, Channel.B, FsstMode.fs}};

    /** The DSV and DRT converters fix their own byte order and alignment: every combination agrees. */
    static void assertEveryCombination(String example) throws Exception {
        for (Object[] c : COMBINATIONS) {
            // The key holds only the example's name, so every combination must give identical
            // bytes.
            assertArrayEquals(example + " " + Arrays.toString(c), XML2BIN_GPL_CONFIGTest.bytes(expected.getProperty(example)),
                convert(example(example), (TargetPlatform) c[0], (Channel) c[1], (FsstMode) c[2]));
        }
    }

    @Test
    public void dsvConfig() throws Exception {
        assertEveryCombination("DSV_CONFIG");
    }

    @Test
    public void dsvTableDrt() throws Exception {
        assertEveryCombination("DSV_TABLE_DRT");
    }

    @Test
    public void dsvEventlogAssign() throws Exception {
        assertEveryCombination("DSV_EVENTLOG_ASSIGN");
    }

    @Test
    public void dsvMessageAssign() throws Exception {
        assertEveryCombination("DSV_MESSAGE_ASSIGN");
    }

    @Test
    public void dsvActionPack() throws Exception {
        assertEveryCombination("DSV_ACTION_PACK");
    }

    @Test
    public void dsvPriorityList() throws Exception {
        assertEveryCombination("DSV_PRIORITY_LIST");
    }

    @Test
    public void dsvScopeList() throws Exception {
        assertEveryCombination("DSV_SCOPE_LIST");
    }

    @Test
    public void dsvResponsibilityList() throws Exception {
        assertEveryCombination("DSV_RESPONSIBILITY_LIST");
    }

    @Test
    public void dsvLocation() throws Exception {
        assertEveryCombination("DSV_LOCATION");
    }

    @Test
    public void dsvCodeMapping() throws Exception {
        assertEveryCombination("DSV_CODE_MAPPING");
    }

    @Test
    public void dsvParameterMapping() throws Exception {
        assertEveryCombination("DSV_PARAMETER_MAPPING");
    }

    @Test
    public void dsvText() throws Exception {
        assertEveryCombination("DSV_TEXT");
    }

    @Test
    public void drtConfig() throws Exception {
        assertEveryCombination("DRT_CONFIG");
    }

    @Test
    public void drtHrn() throws Exception {
        assertEveryCombination("DRT_HRN");
    }

    @Test
    public void drtData() throws Exception {
        assertEveryCombination("DRT_DATA");
    }

    @Test
    public void dsvListsRefuseToBeEmpty() throws Exception {
        // Each greedy (?s) pattern spans from the first opening tag to the last closing one,
        // removing every entry of the list.
        assertEquals("DSV: No documents in TOC", failure("DSV_CONFIG", "(?s)<TDocumentID>.*</TDocumentID>", "", TargetPlatform.x86_PC));
        assertEquals("DSV: No Runtimes in DRT table", failure("DSV_TABLE_DRT", "(?s)<DRT .*</DRT>", "", TargetPlatform.x86_PC));
        assertEquals("DSV: No priorities defined", failure("DSV_PRIORITY_LIST", "(?s)<Prio .*</Prio>", "", TargetPlatform.x86_PC));
        assertEquals("DSV: No scopes defined", failure("DSV_SCOPE_LIST", "(?s)<Scope .*</Scope>", "", TargetPlatform.x86_PC));
        assertEquals("DSV: No responsibilities defined", failure("DSV_RESPONSIBILITY_LIST", "(?s)<Responsibility .*</Responsibility>", "", TargetPlatform.x86_PC));
        assertEquals("DSV: No texts inside file:dtc_file_de", failure("DSV_TEXT", "(?s)<Text .*</Text>", "", TargetPlatform.x86_PC));
    }

    @Test
    public void dsvMappingsRefuseBadRangesAndDuplicates() throws Exception {
        // Pointing block B2's range at B1 gives B1 two ranges that overlap.
        assertEquals("DSV: code range 5..5 of block B1 overlaps code range 0..9 of block B1",
            failure("DSV_CODE_MAPPING", "idref=\"B2\"", "idref=\"B1\"", TargetPlatform.x86_PC));
        // 4294967296 is 2 to the 32nd, one past the largest unsigned 32-bit value, so the range
        // end no longer fits.
        assertEquals("DSV: code range 10..4294967296 of block B1 exceeds 0..4294967295",
            failure("DSV_CODE_MAPPING", "4294967295", "4294967296", TargetPlatform.x86_PC));
        // Swapping the bounds gives a range that ends before it starts; $1 keeps the whitespace
        // between the two tags.
        assertEquals("DSV: code range 9..0 of block B1 ends before it starts",
            failure("DSV_CODE_MAPPING", "<RangeFrom>0</RangeFrom>(\\s*)<RangeTo>9</RangeTo>", "<RangeFrom>9</RangeFrom>$1<RangeTo>0</RangeTo>", TargetPlatform.x86_PC));
        // Renaming PAR2 to P maps parameter P a second time, and the message names both mappings.
        assertEquals("DSV: parameter P is mapped twice (R, TXT2)",
            failure("DSV_PARAMETER_MAPPING", "id=\"PAR2\"", "id=\"P\"", TargetPlatform.x86_PC));
        // a parameter without replacement text gets an empty one
        assertArrayEquals(XML2BIN_GPL_CONFIGTest.bytes("10 00 00 00 0f 50 00 00 00 50 41 52 32 00 54 58 54 32 00 00"),
            convert(edited("DSV_PARAMETER_MAPPING", "<ReplacementText idref=\"R\"/>", ""), TargetPlatform.x86_PC, Channel.A, FsstMode.st));
    }

    @Test
    public void rioConfigMbusAdress() throws Exception {
        assertConverts("RIO_CONFIG_MBUS_ADRESS", TargetPlatform.x86_PC, Channel.A, FsstMode.fs);
        assertConverts("RIO_CONFIG_MBUS_ADRESS", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // Marking the ST module 1824 as fs is reported with its index in the module list.
        assertTrue(failure("RIO_CONFIG_MBUS_ADRESS", "fsst=\"st\">1824", "fsst=\"fs\">1824", TargetPlatform.x86_PC, FsstMode.fs)
            .startsWith("MbusAddress error: FS attribute for ST module type at module list index 1"));
        // a converter that converted a document with module 0x630 (ST offset 2) gives the next
        // document its own offsets
        String without630 = edited("RIO_CONFIG_MBUS_ADRESS", "<Au16ReferenceModuleNumber fsst=\"st\">1584</Au16ReferenceModuleNumber>", "");
        // Both converters get the same constructor arguments, so only the earlier conversion
        // differs between them.
        renretra.xml2bin_generic.XML2BIN_RIO_CONFIG_MBUS_ADRESS used = new renretra.xml2bin_generic.XML2BIN_RIO_CONFIG_MBUS_ADRESS(1, 1, 1, "fs");
        // The result is discarded; the call only leaves whatever state the converter keeps.
        used.convertFile(example("RIO_CONFIG_MBUS_ADRESS"));
        assertArrayEquals(new renretra.xml2bin_generic.XML2BIN_RIO_CONFIG_MBUS_ADRESS(1, 1, 1, "fs").convertFile(without630), used.convertFile(without630));
    }

    @Test
    public void rioMbusDiag() throws Exception {
        assertConverts("RIO_MBUS_DIAG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("RIO_MBUS_DIAG", TargetPlatform.PPC, Channel.A, FsstMode.fs);
        assertNull(convert(example("RIO_MBUS_DIAG"), TargetPlatform.PPC, Channel.B, FsstMode.fs));
    }

    @Test
    public void rioGenericConfigCarriesTheCrc32OfItsContent() throws Exception {
        assertConverts("RIO_GENERIC_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("RIO_GENERIC_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        byte[] bytes = convert(example("RIO_GENERIC_CONFIG"), TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        CRC32 crc = new CRC32();
        // The checksum covers every byte after the first four, which hold it.
        crc.update(bytes, 4, bytes.length - 4);
        // Masking with 0xFFFFFFFFL reads the stored int as unsigned, to match the long
        // CRC32.getValue returns.
        assertEquals(crc.getValue(), ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt() & 0xFFFFFFFFL);
        // Removing all CycleTimeTicker elements leaves the cycle time list empty.
        assertEquals("no CycleTimeEntry in CycleTime List",
            failure("RIO_GENERIC_CONFIG", "(?s)<CycleTimeTicker>.*</CycleTimeTicker>", "", TargetPlatform.x86_PC));
        // Moving the referenced document to channel 3 breaks its link, and the message ends with
        // an empty name.
        assertEquals("no link for ", failure("RIO_GENERIC_CONFIG", "chid=\"1\"><SSPIDAlgorithm>BY_CONTENT</SSPIDAlgorithm><SSPIDMD5>1111",
            "chid=\"3\"><SSPIDAlgorithm>BY_CONTENT</SSPIDAlgorithm><SSPIDMD5>1111", TargetPlatform.x86_PC));
    }

    @Test
    public void rioSioConfig() throws Exception {
        assertConverts("RIO_SIO_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("RIO_SIO_CONFIG", TargetPlatform.PPC, Channel.A, FsstMode.st);
        try {
            // The fs conversion must be refused because the document's root does not carry the
            // same fsst tag.
            convert(example("RIO_SIO_CONFIG"), TargetPlatform.x86_PC, Channel.A, FsstMode.fs);
            fail();
        } catch (XML2BIN_execption e) {
            assertTrue(e.getMessage().startsWith("fsst tag of converter doesn't match with that of document content root element!"));
        }
    }

    @Test
    public void rioPnioDeviceConfig() throws Exception {
        assertConverts("RIO_PNIODEVICE_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("RIO_PNIODEVICE_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs);
    }

    @Test
    public void rioExtcomConfigAndMbus2ConfigWriteTheirConfigurationTree() throws Exception {
        assertConverts("RIO_EXTCOM_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.st);
        assertConverts("RIO_EXTCOM_CONFIG", TargetPlatform.PPC, Channel.B, FsstMode.fs);
        assertConverts("RIO_MBUS2_CONFIG", TargetPlatform.x86_PC, Channel.A, FsstMode.fs);
        assertConverts("RIO_MBUS2_CONFIG", TargetPlatform.PPC, Channel.A, FsstMode.st);
    }

    /** The values of the nodes of the given name below each node named parent, in tree order. */
    static List<Object> values(BaseNode node, String parent, String name) {
        List<Object> found = new ArrayList<>();
        for (BaseNode child : node.getChildren()) {
            if (node.getName().equals(parent) && child.getName().equals(name)) {
                found.add(child.getValue());
            }
            found.addAll(values(child, parent, name));
        }
        return found;
    }

    @Test
    public void rioExtcomEthercatFsoeWritesTheComputedConnectionsAndCoeObjects() throws Exception {
        byte[] bytes = convert(example("RIO_EXTCOM_ETHERCATFSOE"), TargetPlatform.x86_PC, Channel.A, FsstMode.fs);
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // The first int holds the length of everything after it.
        assertEquals(bytes.length - 4, buffer.getInt(0));
        // Bytes 4 to 11 must be exactly this sequence.
        assertArrayEquals(XML2BIN_GPL_CONFIGTest.bytes("01 02 03 04 05 06 07 08"), Arrays.copyOfRange(bytes, 4, 12));
        // The int at 12 gives the length of the TLV data starting at byte 16, which is decoded
        // little-endian into nodes.
        BaseNode root = new TlvDecoder(new NodeFactory(), Arrays.copyOfRange(bytes, 16, 16 + buffer.getInt(12)), ByteOrder.LITTLE_ENDIAN).decode();
        // The payload is the root's second child.
        BaseNode payload = root.getChildren().toArray(new BaseNode[0])[1];
        assertEquals(Arrays.asList(3L), values(payload, "configuration", "U32NumberFSoEConn"));
        assertEquals(Arrays.asList(49L), values(payload, "configuration", "U32NumberCoEObjects"));
        assertEquals(Arrays.asList(7L, 6L, 7L), values(payload, "TEtherCATFSoEConn", "U32SendLen"));
        assertEquals(Arrays.asList(7L, 6L, 7L), values(payload, "TEtherCATFSoEConn", "U32ReceiveLen"));
        // Send offsets are the running sum of the send lengths: 0, 0 + 7 = 7, 7 + 6 = 13.
        assertEquals(Arrays.asList(0L, 7L, 13L), values(payload, "TEtherCATFSoEConn", "U32SendOffset"));
        List<Object> indices = values(payload, "TCoEObject", "U32Index");
        // All 49 CoE object indices are distinct, and the listed ones must be among them.
        assertEquals(49, indices.stream().distinct().count());
        assertTrue(indices.toString(), indices.containsAll(Arrays.asList(0x1C32L, 0x1C33L, 0x1600L, 0x1A80L, 0x0800L, 0xF980L)));

        byte[] big = convert(example("RIO_EXTCOM_ETHERCATFSOE"), TargetPlatform.PPC, Channel.B, FsstMode.fs);
        // ByteBuffer reads big-endian by default, so the same length read from the PPC binary
        // shows it is written big-endian and is the same size.
        assertEquals(bytes.length - 4, ByteBuffer.wrap(big).getInt(0));
    }

    @Test
    public void ethercatFsoeChecksRefuseABrokenDocument() throws Exception {
        String[][] cases = {
            {"<U8SlotNumber fsst=\"fs\">129</U8SlotNumber>", "<U8SlotNumber fsst=\"fs\">150</U8SlotNumber>",
                "The slotnumber 150 is outside of the valid range for FSoE slave modules 129..144"},
            {"<U16WdgPeriod fsst=\"fs\">100</U16WdgPeriod>", "<U16WdgPeriod fsst=\"fs\">0</U16WdgPeriod>",
                "Invalid watchdog time for FSoE master connection: 0"},
            {"<U16FSoEConnId fsst=\"fs\">2</U16FSoEConnId>", "<U16FSoEConnId fsst=\"fs\">1</U16FSoEConnId>",
                "The following connection IDs have been used more than once: [1]"},
            {"<U16InSafeDataLen fsst=\"fs\">2</U16InSafeDataLen>", "<U16InSafeDataLen fsst=\"fs\">3</U16InSafeDataLen>",
                "An even number of safedata is necessary if greater than 1. InSafeDataLen is 3"}};
        for (String[] c : cases) {
            // (.*)$ takes the rest of the document and $1 puts it back, so even with replaceAll
            // only the first occurrence of each element changes.
            assertEquals(c[2], failure("RIO_EXTCOM_ETHERCATFSOE", "(?s)" + c[0] + "(.*)$", c[1] + "$1", TargetPlatform.x86_PC));
        }
    }
}
