/*
 * Turns one XML document into the byte array for a given target platform, channel and fsst mode.
 * generate2 takes the document type from the file's schema location, picks a converter factory
 * from target, channel and fsst, then a converter from the document type. It then converts the
 * file's text together with the JAXB tree that parseDocument builds from the same path. Some
 * document types also yield a dataflow tree, which writeDataflow saves next to the input file.
 * With debugPasApi set, every content-based output is checked by CRC32 against a conversion made
 * straight from the file, and writeFile stores the final bytes.
 */
package app.converter;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;

import org.apache.log4j.Logger;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.XML2BinaryFactory;
import renretra.XML2BinaryFactoryProviderImpl;
import renretra.util.JaxbUtil;
import renretra.xml2bin_base.XML2BIN_DUMMY;
import renretra.xml2bin_base.XmlVersionReader;
import renretra.xml2bin_exception.XML2BIN_execption;
import renretra.xml2bin_generic.XML2BIN_EB_CONFIG;

public class XmlBinaryGenerator {

    private static final Logger logger = Logger.getLogger(XmlBinaryGenerator.class);

    /**
     * Returns the converted bytes, or null when no converter exists for the target, channel and
     * fsst combination, for the document type or, for the broker types, for the target. An
     * unreadable document raises XML2BIN_execption and a debug CRC mismatch raises a plain
     * Exception. An unknown or missing schema ends the process inside getDocType before anything
     * else is checked.
     */
    public static byte[] generate2(String pathOfXML, TargetPlatform target, Channel channel, FsstMode fsst, boolean debugPasApi) throws Exception {
        // result
        byte[] result = null;

        // XML binary converter factories
        XML2BinaryFactoryProviderImpl converterFactoryProvider = new XML2BinaryFactoryProviderImpl();
        XML2BinaryFactory converterFactory = null;
        // Stays null for document types without a dataflow; step 3 writes a dataflow file only
        // when a case below sets it.
        IXML2BIN_DATAFLOW dataFlowImpl = null;

        // XML binary converter
        XML2Binary converter = null;

        // Document type of pathOfXML
        DocumentType doc = getDocType(pathOfXML);

        // 1. select converter factory
        if (((target == TargetPlatform.x86_PC) || (target == TargetPlatform.ARM)) && (channel == Channel.A) && (fsst == FsstMode.st)) {
            // x86_PC and ARM share the createLit* factories and PPC uses the createBig* ones;
            // channel B is offered only with fs, so B with st, Coldfire or any other combination
            // reaches the error branch.
            converterFactory = converterFactoryProvider.createLitASTConverter();
        } else if (((target == TargetPlatform.x86_PC) || (target == TargetPlatform.ARM)) && (channel == Channel.A) && (fsst == FsstMode.fs)) {
            converterFactory = converterFactoryProvider.createLitAFSConverter();
        } else if (((target == TargetPlatform.x86_PC) || (target == TargetPlatform.ARM)) && (channel == Channel.B) && (fsst == FsstMode.fs)) {
            converterFactory = converterFactoryProvider.createLitBFSConverter();
        } else if ((target == TargetPlatform.PPC) && (channel == Channel.A) && (fsst == FsstMode.st)) {
            converterFactory = converterFactoryProvider.createBigASTConverter();
        } else if ((target == TargetPlatform.PPC) && (channel == Channel.A) && (fsst == FsstMode.fs)) {
            converterFactory = converterFactoryProvider.createBigAFSConverter();
        } else if ((target == TargetPlatform.PPC) && (channel == Channel.B) && (fsst == FsstMode.fs)) {
            converterFactory = converterFactoryProvider.createBigBFSConverter();
        } else {
            logger.error("generate(String, DocumentTypeEnum, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - unknown target or channel or fsst"
                    + target + channel + fsst, null);
            // Callers get null rather than an exception here; writeFile treats a null buffer as
            // empty and writes nothing.
            return null;
        }

        // 2. select concrete converter from converter factory
        switch (doc) {

            case POU_CODE:
                // Factory getters receive debugPasApi; the converter returned for a type comes
                // from whichever factory step 1 chose.
                converter = converterFactory.getPouCodeConverter(debugPasApi);
                break;
            case POU_DATA:
                converter = converterFactory.getPouDataConverter(debugPasApi);
                break;
            case IT:
                converter = converterFactory.getItConverter(debugPasApi);
                break;
            case TCT:
                converter = converterFactory.getTctConverter(debugPasApi);
                break;
            case VC:
                converter = converterFactory.getVcConverter(debugPasApi);
                break;
            case DUMMY:
                // Built directly, ignoring the factory, though step 1 must still have accepted the
                // combination for this line to be reached.
                converter = new XML2BIN_DUMMY();
                break;
            case DM_PROJECT_ROOT:
                converter = converterFactory.getDmProjectRootConverter(debugPasApi);
                break;
            case DM_CONFIG:
                converter = converterFactory.getDmConfigConverter(debugPasApi);
                break;
            case RPL_CONFIG:
                converter = converterFactory.getRplConfigConverter(debugPasApi);
                break;
            case GPL_CONFIG:
                converter = converterFactory.getGplConfigConverter(debugPasApi);
                break;
            case GPL_CONFIG_CRC:
                converter = converterFactory.getGplConfigCrcConverter(debugPasApi);
                break;
            case PS_CONFIG:
                converter = converterFactory.getPsConfigConverter(debugPasApi);
                break;
            case PS_DDL:
                converter = converterFactory.getPsDdlConverter(debugPasApi);
                break;
            case DA_CONFIG_COMMON:
                converter = converterFactory.getDaConfigCommonConverter(debugPasApi);
                break;
            case COM_CONFIG_DB:
                converter = converterFactory.getComConfigDbConverter(debugPasApi);
                break;
            case COM_DataBroker:
                // This type ignores the factory. No converter for it is written (no file holds its
                // layout), so converter stays null on every target and generate2 returns null.
                switch (target) {
                    case x86_PC:
                        break;
                    case PPC:
                        break;
                    case Coldfire:
                        if (logger.isDebugEnabled()) {
                            logger.trace("generate(String, DocumentTypeEnum, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - " + "Coldfire unsupported yet");
                        }
                        break;
                    default:
                        if (logger.isDebugEnabled()) {
                            logger.trace("generate(String, DocumentTypeEnum, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - " + "unsupported target");
                        }
                        break;
                }
                break;
            case NM_CONFIG_SNET:
                // Types that set dataFlowImpl, as here, also produce a dataflow file in step 3
                // besides the byte result; RIO_DPSLAVE_CONFIG and RIO_DPS_FS_CONFIG also pass
                // debugPasApi to their dataflow getter.
                converter = converterFactory.getNmConfigSnetConverter(debugPasApi);

                // select dataflow
                dataFlowImpl = converterFactory.getNmConfigSnetDataflow();
                break;
            case RIO_MBUS_DIAG:
                converter = converterFactory.getRioMbusDiagConverter(debugPasApi);
                break;
            case RIO_GENERIC_CONFIG:
                converter = converterFactory.getRioGenericConfigConverter(debugPasApi);
                // select dataflow
                dataFlowImpl = converterFactory.getRioGenericConfigDataflow();
                break;
            case RIO_CONFIG_MBUS_ADRESS:
                converter = converterFactory.getRioConfigMbusAddressConverter(debugPasApi);
                break;
            case RIO_CONFIG_MBUS_PARAMETER:
                converter = converterFactory.getRioConfigMbusParameterConverter(debugPasApi);
                break;
            case RIO_CONFIG_MBUS_ST:
                converter = converterFactory.getRioConfigMbusStConverter(debugPasApi);
                break;
            case RIO_CONFIG_MBUS_FS:
                converter = converterFactory.getRioConfigMbusFsConverter(debugPasApi);
                break;
            case RIO_MBTCP_CONFIG:
                converter = converterFactory.getRioMbTcpConfigConverter(debugPasApi);
                break;
            case RIO_DPSLAVE_CONFIG:
                converter = converterFactory.getRioDpSlaveConfigConverter(debugPasApi);
                // select dataflow
                dataFlowImpl = converterFactory.getRioDpSlaveConfigDataflow(debugPasApi);
                break;
            case RIO_DPS_FS_CONFIG:
                converter = converterFactory.getRioDpsFsConfigConverter(debugPasApi);
                // select dataflow
                dataFlowImpl = converterFactory.getRioDpsFsConfigDataflow(debugPasApi);
                break;
            case COM_CONFIG_EB:
                converter = converterFactory.getComConfigEbConverter(debugPasApi);
                break;
            case DRT_CONFIG:
                converter = converterFactory.getDrtConfigConverter(debugPasApi);
                break;
            case DRT_HRN:
                converter = converterFactory.getDrtHrnConverter(debugPasApi);
                break;
            case DRT_DATA:
                converter = converterFactory.getDrtDataConverter(debugPasApi);
                break;
            case DSV_CONFIG:
                converter = converterFactory.getDsvConfigConverter(debugPasApi);
                break;
            case DSV_TABLE_DRT:
                converter = converterFactory.getDsvTableDrtConverter(debugPasApi);
                break;
            case DSV_EVENTLOG_ASSIGN:
                converter = converterFactory.getDsvEventlogAssignConverter(debugPasApi);
                break;
            case DSV_MESSAGE_ASSIGN:
                converter = converterFactory.getDsvMessageAssignConverter(debugPasApi);
                break;
            case DSV_ACTION_PACK:
                converter = converterFactory.getDsvActionPackConverter(debugPasApi);
                break;
            case DSV_PRIORITY_LIST:
                converter = converterFactory.getDsvPriorityListConverter(debugPasApi);
                break;
            case DSV_SCOPE_LIST:
                converter = converterFactory.getDsvScopeListConverter(debugPasApi);
                break;
            case DSV_RESPONSIBILITY_LIST:
                converter = converterFactory.getDsvResponsibilityListConverter(debugPasApi);
                break;
            case DSV_LOCATION:
                converter = converterFactory.getDsvLocationConverter(debugPasApi);
                break;
            case DSV_CODE_MAPPING:
                converter = converterFactory.getDsvCodeMappingConverter(debugPasApi);
                break;
            case DSV_PARAMETER_MAPPING:
                converter = converterFactory.getDsvParameterMappingConverter(debugPasApi);
                break;
            case DSV_TEXT:
                converter = converterFactory.getDsvTextConverter(debugPasApi);
                break;
            case COM_EventBroker:
                // Built directly with fixed arguments instead of from the factory, and always with
                // "st" whatever fsst was given; x86_PC and PPC differ only in the first argument.
                // ARM, accepted by step 1, falls to the default branch, leaves converter null and
                // so yields a null result.
                switch (target) {
                    case x86_PC:
                        converter = new XML2BIN_EB_CONFIG(1, 4, 1, "st");
                        break;
                    case PPC:
                        converter = new XML2BIN_EB_CONFIG(0, 4, 1, "st");
                        break;
                    case Coldfire:
                        if (logger.isDebugEnabled()) {
                            logger.trace("generate(String, DocumentTypeEnum, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - " + "Coldfire unsupported yet");
                        }
                        break;
                    default:
                        if (logger.isDebugEnabled()) {
                            logger.trace("generate(String, DocumentTypeEnum, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - " + "unsupported target");
                        }
                        break;
                }
                break;
            case LNS_VAR_ACCESS_TREE:
                converter = converterFactory.getLnsVarAccessTreeConverter(debugPasApi);
                break;
            case OPC_CONFIG:
                converter = converterFactory.getOpcConfigConverter(debugPasApi);
                break;
            case OPC_BASE:
                converter = converterFactory.getOpcBaseConverter(debugPasApi);
                break;
            case OPC_GNS:
                converter = converterFactory.getOpcGnsConverter(debugPasApi);
                break;
            case OPC_UA_CONFIG:
                converter = converterFactory.getOpcUaConfigConverter(debugPasApi);
                break;
            case OPC_UA_BASE:
                converter = converterFactory.getOpcUaBaseConverter(debugPasApi);
                break;
            case RPL_DATAINTERFACE:
                converter = converterFactory.getRplDataInterfaceConverter(debugPasApi);
                // select dataflow
                dataFlowImpl = converterFactory.getRplDataInterfaceDataflow();
                break;
            case FIRMWARE_IMAGE:
                converter = converterFactory.getFirmwareImageConverter(debugPasApi);
                break;
            case FIRMWARE_HEADER:
                converter = converterFactory.getFirmwareHeaderConverter(debugPasApi);
                break;
            case DM_PROJECT_LICENCE:
                converter = converterFactory.getDmProjectLicenceConverter(debugPasApi);
                break;
            case RIO_ETHIP_CONFIG:
                converter = converterFactory.getRioEthIpConfigConverter(debugPasApi);
                dataFlowImpl = converterFactory.getRioEthIpConfigDataflow();
                break;
            case RIO_SIO_CONFIG:
                converter = converterFactory.getRioSioConfigConverter(debugPasApi);
                dataFlowImpl = converterFactory.getRioSioConfigDataflow();
                break;
            case RIO_PNIODEVICE_CONFIG:
                converter = converterFactory.getRioPnioDeviceConfigConverter(debugPasApi);
                dataFlowImpl = converterFactory.getRioPnioDeviceConfigDataflow();
                break;
            case DM_PROJECT_ROOT_EXTEND:
                converter = converterFactory.getDmProjectRootExtendConverter(debugPasApi);
                break;
            case RIO_EXTCOM_CONFIG:
                converter = converterFactory.getRioExtComConfigConverter(debugPasApi);
                break;
            case RIO_EXTCOM_ETHERCATFSOE:
                converter = converterFactory.getRioExtComEtherCatFsoeConverter(debugPasApi);
                dataFlowImpl = converterFactory.getRioExtComEtherCatFsoeDataflow();
                break;
            case RIO_MBUS2_CONFIG:
                converter = converterFactory.getRioMbus2ConfigConverter(debugPasApi);
                dataFlowImpl = converterFactory.getRioMbus2ConfigDataflow();
                break;
            default:
                // An unlisted document type returns null at once and skips step 3.
                converter = null;
                if (logger.isDebugEnabled()) {
                    logger.trace("generate(String, TargetDeviceEnum, ChannelEnum, FSSTEnum, boolean) - " + "unsupported document type !!");
                }
                return null;
        }

        // 3. convert to target byte stream
        if (converter != null) {
            try {
                // generate buffer string content
                String xmlContent = XML2BIN_Broker.generateBuffer(pathOfXML);

                // create xml document
                SSPDocumentType doc4binary = parseDocument(pathOfXML, doc);

                // generate byte stream
                result = converter.convertContent(doc4binary, xmlContent);

                // create dataflow
                if (dataFlowImpl != null) {
                	
                	// Builds the dataflow from the parsed tree and text, writes it beside the
                	// input and returns it as XML text.
                	String dataDocument = convertDataflowContent(pathOfXML, doc4binary, xmlContent, target, channel, fsst, dataFlowImpl, debugPasApi);

                    if(debugPasApi)
                    {
                    	// The file-based dataflow writes to the same output path, so in debug mode
                    	// the file left on disk holds this second tree; both strings become bytes
                    	// with the platform default charset before their CRCs are compared.
                    	String dataFromFile = convertDataflowFile(pathOfXML, target, channel, fsst, dataFlowImpl, debugPasApi);
                    	verifyCrc(dataDocument.getBytes(), dataFromFile.getBytes());
                    }
                }
            } catch (IOException e) {
                // A document that cannot be read ends the conversion with its reason.
                throw new XML2BIN_execption("cannot read " + pathOfXML + ": " + JaxbUtil.reason(e));
            }

            // Converts once more straight from the path and compares that output with result; a
            // mismatch throws before result is returned.
            if (debugPasApi)
            {
            	verifyCrc(result, converter.convertFile(pathOfXML));
            }
        } 

        return result;
    }

	/**
	 * Compares the CRC32 checksums of the two arrays and throws when they differ; equal checksums
	 * do not prove equal bytes, but different ones prove the outputs differ.
	 */
	private static void verifyCrc(byte[] byContent, byte[] byFile) throws Exception {
		CRC32 crcByFile = new CRC32();
		CRC32 crcByContent = new CRC32();
		
		crcByFile.update(byFile);
		crcByContent.update(byContent);
		
		if (crcByFile.getValue() != crcByContent.getValue())
		{
			throw new Exception("Converting by File and by PAS API results in different byte array outputs!");
		}
	}

    /**
     * Unmarshals the file into the JAXB model package for its document type and version. JAXB
     * failures are printed and give null, as does a root whose unwrapped value is not an
     * SSPDocumentType; other exceptions propagate.
     */
    public static SSPDocumentType parseDocument(String inputPath, DocumentType documentType) {

        try {

            XmlVersionReader versionReader = new XmlVersionReader(inputPath);

            long version = Long.valueOf(versionReader.readVersion());

            String defaultPackage = documentType.getJaxbPackage().getName();

            if (version != 0) { // use the versioned JAXB package if necessary
                // split takes a regular expression, so its dots match any character; token[1] is
                // everything after the prefix, and the package must contain the prefix or token[1]
                // does not exist. For example, a package <prefix>.core.x with version 3 becomes
                // <prefix>.v3.core.x.
                String[] token = defaultPackage.split("com.dravera.ssp.xmlmodel");
                StringBuilder versionedPackage = new StringBuilder();
                versionedPackage.append("com.dravera.ssp.xmlmodel");
                versionedPackage.append(".v");
                versionedPackage.append(version);
                versionedPackage.append(token[1]);
                defaultPackage = versionedPackage.toString();
            }

            // A new context is created on every call; if the chosen package does not hold JAXB
            // classes, newInstance throws a JAXBException and the method returns null.
            JAXBContext context = JAXBContext.newInstance(defaultPackage);

            Unmarshaller unmarshaller = context.createUnmarshaller();

            Object root = unmarshaller.unmarshal(new File(inputPath));

            // Unwraps a JAXBElement root to its value; other roots come back unchanged.
            Object object = (JAXBIntrospector.getValue(root));

            if (!(object instanceof SSPDocumentType)) {
                return null;
            }

            return (SSPDocumentType) object;

        } catch (JAXBException e) {
            e.printStackTrace();
            return null;
        }

    }

    private static String convertDataflowFile(String pathOfXML, TargetPlatform target, Channel channel, FsstMode fsst, IXML2BIN_DATAFLOW dataFlowImpl, boolean debugPasApi) {

        // The cast is unchecked only in its type argument, so a result that is not a JAXBElement
        // fails here with a ClassCastException rather than in the marshaller.
        @SuppressWarnings("unchecked") JAXBElement<Object> root = (JAXBElement<Object>) dataFlowImpl.getDataFile(pathOfXML, "DBConfig");

        return writeDataflow(pathOfXML, target, channel, fsst, root, debugPasApi);

    }
    
    private static String convertDataflowContent(String pathOfXML, SSPDocumentType document, String xmlContent, TargetPlatform target, Channel channel, FsstMode fsst, IXML2BIN_DATAFLOW dataFlowImpl, boolean debugPasApi) {

        // Same as convertDataflowFile, but builds the tree from the already parsed document and
        // its text instead of rereading the path.
        @SuppressWarnings("unchecked") JAXBElement<Object> root = (JAXBElement<Object>) dataFlowImpl.getDataContent(document, xmlContent, "DBConfig");

        return writeDataflow(pathOfXML, target, channel, fsst, root, debugPasApi);
    }
    
    
    /**
     * Writes "<input without extension>-DATAFLOW-<target><channel><fsst>.xml" and returns the same
     * tree as a string. An error ends the conversion with an XML2BIN_execption.
     */
    private static String writeDataflow(String pathOfXML, TargetPlatform target, Channel channel, FsstMode fsst, @SuppressWarnings("rawtypes") JAXBElement root, boolean debugPasApi) {

       String result = null;
        
        try {
            String absolutePath = new File(pathOfXML).getAbsolutePath();
            // strip only the extension of the file name, not dots in directory names
            int extensionStart = absolutePath.lastIndexOf('.');
            // Example with / as separator: /work/in.d/cfg.xml becomes /work/in.d/cfg, while
            // /work/in.d/cfg keeps its full path because its last dot lies before the last
            // separator.
            String file = extensionStart > absolutePath.lastIndexOf(File.separatorChar) ? absolutePath.substring(0, extensionStart) : absolutePath;
            // PrintStream truncates an existing file, so each call replaces the earlier dataflow
            // output; the file is closed once written.
            try (OutputStream outputStreamfile = new PrintStream(file + "-DATAFLOW-" + target + channel + fsst + ".xml")) {
                JaxbUtil.marshal(root, outputStreamfile);
            }
            
            // The tree is marshalled a second time for the returned string, so the file and the
            // string come from two separate marshal calls.
            result = JaxbUtil.marshalToString(root);
            
            if (debugPasApi) {
                // Debug mode also echoes the dataflow XML to standard output.
                System.out.println(result);
            }
        } catch (JAXBException | IOException e) {
            // writeDataflow declares no checked exceptions, so XML2BIN_execption is unchecked and
            // passes through generate2's IOException handler to its caller.
            throw new XML2BIN_execption("cannot write the dataflow of " + pathOfXML + ": " + JaxbUtil.reason(e));
        }
        
        return result;

    }


    /**
     * writes the byte stream into the given file
     *
     * @param buffer input value from {@link #generate2(String, TargetPlatform, Channel, FsstMode, boolean)}
     * @param pathOfPAS path of the file to write
     */
    @SuppressWarnings("resource")
    public static void writeFile(byte[] buffer, String pathOfPAS) {

        // Nothing is written for a null or empty buffer, so an existing file at the path is left
        // untouched.
        if (buffer == null || buffer.length == 0) {
            logger.debug("write(byte[], String) - empty byte stream !!");
            return;
        }

        try {

            File f = new File(pathOfPAS);

            // The old file is removed first because RandomAccessFile in "rw" mode does not
            // truncate: a shorter buffer would otherwise leave the old file's trailing bytes
            // behind.
            if (f.exists()) {

                f.delete();

            }
            try (RandomAccessFile file = new RandomAccessFile(pathOfPAS, "rw")) {
                // The whole buffer is written from offset 0 of the newly created file.
                file.write(buffer);
            }

            logger.info("- byte stream ready for - " + pathOfPAS + " !!");

        } catch (IOException e) {

            // Write failures become an unchecked XML2BIN_execption, as the method declares no
            // exceptions.
            throw new XML2BIN_execption("cannot write " + pathOfPAS + ": " + e.getMessage());

        }

    }

    /**
     * gets the document type from the XSD referenced by the given XML file
     *
     * @param path path of xml
     * @return DocumentType
     */
    public static DocumentType getDocType(String path) {
        // Takes the document type from the file name at the end of the schema location; a location
        // that does not end in ".xsd", or whose name is unknown, ends the process with status -1
        // instead of returning.
        String schemaLocation = SchemaLocationReader.readSchemaLocationFromPath(path);
        // A Document without a schema location gives null, and an empty location then.
        File xsdLocation = new File(null == schemaLocation ? "" : schemaLocation);

        if (xsdLocation.toString().endsWith(".xsd")) {
            // Only the last path element, trimmed, is looked up: a location schemas/a.xsd is
            // looked up as a.xsd. The suffix check runs before the trim, so trailing spaces after
            // ".xsd" fail it.
            DocumentType docType = DocumentType.fromName(xsdLocation.getName().trim());

            // compareTo on enum constants compares declaration order, so a non-zero result only
            // means the name did not map to UNKNOWN.
            if (docType.compareTo(DocumentType.UNKNOWN) != 0)
                return docType;
            else {
                logger.error("getDocType(String) - schema unknown " + xsdLocation.getName());
                System.exit(-1);
            }
        } else {
            logger.error("getDocType(String) - no XSD refernce in XML " + xsdLocation.getName() + " found!");
            System.exit(-1);
        }

        // Reached only if System.exit does not halt the JVM; no other path returns UNKNOWN.
        return DocumentType.UNKNOWN;
    }
}
