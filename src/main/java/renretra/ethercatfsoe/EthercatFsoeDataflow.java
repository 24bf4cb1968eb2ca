/*
 * Turns an SSP document of the rio.extcom.ethercatfsoe type into a dataflow block that lists
 * production and consumption elements with their byte and bit offsets. getDataFile checks the
 * annotations, loads the XML file and builds; getDataContent builds straight from a parsed
 * document. Both go through buildDataflowBlock, which resets the shared block and EtherCAT offsets
 * with init, lays out the EtherCAT modules, then lays out the FSoE master and slave connections.
 * The EtherCAT layout keeps its position in the prodBitOffset and consBitOffset fields, while each
 * FSoE group passes its own pair of BitCounter holders through the per-connection and per-element
 * helpers. Each build replaces the block held by the instance, so builds on one instance should
 * not overlap.
 */
package renretra.ethercatfsoe;

import com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory;
import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDAlgorithmTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDAlgorithmTypeEnumDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATMODULE;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATPDO;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ETHERCATPDOELEMENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.EXTCOMETHERCATROOT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.EXTCOMFSOEROOT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.FSOECONNECTION;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.FSOEDATAELEMENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.RIOEXTCOMETHERCATFSOECONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.ModelInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import renretra.IXML2BIN_DATAFLOW;
import renretra.util.JaxbUtil;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The version and document-type annotations are read back by check, and getDataFile fails if any
 * of the three is missing.
 */
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 154717 $", revisionAuthor = "$Author: j.doe $", revisionDate = "$Date: 2021-08-16 13:35:15 +0200 (Mo, 16 Aug 2021) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_dataflow/generic/XML2BIN_RIO_EXTCOM_ETHERCATFSOE_DATAINTERFACE.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.extcom.ethercatfsoe")
public class EthercatFsoeDataflow implements IXML2BIN_DATAFLOW
{
  /**
   * Package of the ethercatfsoe XML model; its name selects the JAXB context used to load files
   * and is handed to the ModelInfo checks.
   */
  private final static Package   modelPackage = com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ObjectFactory.class.getPackage();
  /**
   * Block under construction, replaced by init at construction and at the start of every build,
   * then returned by buildDataflowBlock.
   */
  private SSPDataflowBlockDC     dataflowBlock = null;
  /**
   * Attached to dataflowBlock by init; EtherCAT productions are appended first, FSoE master and
   * slave productions after them.
   */
  private SSPProductionListDC    productionList = null;
  /**
   * Attached to dataflowBlock by init and filled in the same order as productionList.
   */
  private SSPConsumptionListDC   consumptionList = null;
  /**
   * Running EtherCAT production position in bits, reset to 0 by init; element byte offset is value
   * / 8 and bit offset value % 8.
   */
  private int                    prodBitOffset;
  /**
   * Running EtherCAT consumption position in bits, fed by Tx PDOs and reset to 0 by init.
   */
  private int                    consBitOffset;
  /**
   * Copied into each new block by init.
   */
  private final long             endianess;
  private final long             alignment;
  /**
   * Applied to every FSoE part, while EtherCAT parts and a freshly initialized block carry "st".
   */
  private final String           fsst;

  
  
  /**
   * Delegates with fail_on_overlength set to false.
   */
  public EthercatFsoeDataflow(int a_endianess, int a_alignment, int a_RESERVED, String a_FSST) {
    this(a_endianess, a_alignment, a_RESERVED, a_FSST, false);
	
  }

  public EthercatFsoeDataflow(int a_endianess, int a_alignment, int a_RESERVED, String a_FSST, boolean fail_on_overlength) {
	this.endianess = a_endianess;
	this.alignment = a_alignment;
	this.fsst = a_FSST;
    // Running init here means the block and lists exist before the first build.
    this.init();
	
  }
  
  /**
   * Runs check before touching the file, so a class lacking its annotations or not matching the
   * model package fails before any parsing; the built block is then wrapped as a DATAFLOWBLOCK
   * element.
   */
  @Override
  public Object getDataFile(String a_xmlFile, String a_func) {
    check();
    final ObjectFactory objectFac = new ObjectFactory();
    final SSPDocumentType doc = loadDocument(a_xmlFile);
    return objectFac.createDATAFLOWBLOCK(buildDataflowBlock(doc));
 }

  /**
   * Builds directly from an already unmarshalled document, skipping check and file loading.
   */
  @Override
  public Object getDataContent(SSPDocumentType a_SSPDocumentType, String a_xmlContent, String a_func) throws XML2BIN_execption {
    ObjectFactory objectFac = new ObjectFactory();
    return objectFac.createDATAFLOWBLOCK(buildDataflowBlock(a_SSPDocumentType));
  }
  
  
  /**
   * The document's any-content must be a RIOEXTCOMETHERCATFSOECONTENT, otherwise the cast throws
   * ClassCastException; either section may be null, in which case its add method returns without
   * adding anything.
   */
  protected SSPDataflowBlockDC buildDataflowBlock(SSPDocumentType a_SSPDocument){

    RIOEXTCOMETHERCATFSOECONTENT rioExtcomEthercatFsoeRoot = ((RIOEXTCOMETHERCATFSOECONTENT) a_SSPDocument.getDocumentContent().getDocumentContentAny().getAny());
    EXTCOMETHERCATROOT extcomEthercatRoot = rioExtcomEthercatFsoeRoot.getEXTCOMETHERCAT();
    EXTCOMFSOEROOT extcomFsoeRoot = rioExtcomEthercatFsoeRoot.getEXTCOMFSOE();

    // init must precede the add calls: without it a second build would append to the previous
    // lists and start EtherCAT offsets where the last build stopped.
    init();
    // EtherCAT goes first so its production and consumption entries precede the FSoE ones.
    this.addEthercatElements(extcomEthercatRoot);
    this.addFsoeElements(extcomFsoeRoot);
    
	return this.dataflowBlock;
  }
  
  //Functions which bridge XML model sound with user-API sound
  private INT32UDC createInt32(long a_val, String a_FSST){
    INT32UDC retval = new INT32UDC();
    retval.setFsst(a_FSST);
    retval.setValue(a_val);
    return retval;
  }
  
  private StringDC createString(String a_value, String a_fsst) {
    StringDC retval = new StringDC();
    retval.setFsst(a_fsst);
    retval.setValue(a_value);
    return retval;
  }
  
  private SSPTypesIEC61131DC createDatatype(TYPESIEC61131 datatype, String a_fsst) {
    SSPTypesIEC61131DC retval = new SSPTypesIEC61131DC();
    retval.setFsst(a_fsst);
    retval.setValue(datatype);
    return retval;
  }
  
  /**
   * Builds a by-signature ID carrying the given name; the MD5 field is set to a fixed eight-byte
   * array, not computed here.
   */
  private SSPIDTypeDC createSspId(String name, String fsst) {
    SSPIDTypeDC retval = new SSPIDTypeDC();
    SSPIDAlgorithmTypeDC algorithmType = new SSPIDAlgorithmTypeDC();
    SSPTSSPIDDC xmlSspId = new SSPTSSPIDDC();
    
    xmlSspId.setFsst(fsst);
    xmlSspId.setValue(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0});
    
    algorithmType.setFsst(fsst);
    algorithmType.setValue(SSPIDAlgorithmTypeEnumDC.BY_SIGNATURE);
    
    retval.setFsst(fsst);
    retval.setSSPIDName(this.createString(name, fsst));
    retval.setSSPIDAlgorithm(algorithmType);
    retval.setSSPIDMD5(xmlSspId);
    return retval;
  }
  
  
  /**
   * Rounds up to the next multiple by integer division, e.g. value 13, alignment 8: (13 + 7) / 8 =
   * 2, times 8 gives 16; 16 stays 16.
   */
  private long alignUp(long value, long a_alignment) {
    return ((value + a_alignment - 1) / a_alignment) * a_alignment;
  }
  
  
  /**
   * Returns with nothing added when the section or its plain module list is missing or empty, even
   * if master or slave modules exist.
   */
  private void addEthercatElements(EXTCOMETHERCATROOT a_ecRoot) {
    
    if (null == a_ecRoot) return;
    
    if (null == a_ecRoot.getTModule()) return;
    if (0 == a_ecRoot.getTModule().size()) return;
    
    // check if slotnumbers are in acending order:
    List<Integer> slotIds = new ArrayList<>();
    // Master, slave and plain module slot numbers are concatenated in that order and the whole
    // sequence must be non-decreasing: masters 1, 2, slave 3, modules 4, 5 pass, a module on slot
    // 2 after slave 3 throws, and repeated numbers pass.
    slotIds.addAll(a_ecRoot.getTFSoEMasterModule().stream().mapToInt(x -> x.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    slotIds.addAll(a_ecRoot.getTFSoESlaveModule().stream().mapToInt(x -> x.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    slotIds.addAll(a_ecRoot.getTModule().stream().mapToInt(x -> x.getU8SlotNumber().getValue()).boxed().collect(Collectors.toList()));
    
    if (! slotIds.stream().sorted().collect(Collectors.toList()).equals(slotIds)) {
      throw new XML2BIN_execption("Wrong slot number order");
    }
    
    SSPProductionDC.ListOfElements sspProdList = new SSPProductionDC.ListOfElements();
    sspProdList.setFsst("st");
    SSPConsumptionDC.ListOfElements sspConsList = new SSPConsumptionDC.ListOfElements();
    sspConsList.setFsst("st");

    // The valid element is created first, at index 0 and byte 0, only if some module has at least
    // one Rx PDO.
    if (a_ecRoot.getTModule().stream().anyMatch(x -> ! x.getTRxPDO().isEmpty())) {
      this.addEthercatValidBit(sspProdList);
    }
    
    
    // Modules are handled in document order, each appending Rx then Tx elements and advancing the
    // shared offset fields.
    for (ETHERCATMODULE ecModule : a_ecRoot.getTModule()) {
      this.addModuleElements(ecModule, sspProdList, sspConsList);
    }
    // A production entry is written only when elements exist; its length rounds the bit position
    // up to whole bytes, e.g. 35 bits gives (35 + 7) / 8 = 5 bytes.
    if (!sspProdList.getElement().isEmpty()) {
      SSPProductionDC sspProduction = new SSPProductionDC();
      sspProduction.setFsst("st");
      sspProduction.setTProductionID(this.createSspId("ssp.platform.sw_domain::rio.extcom.ethercat_production", "st"));
      sspProduction.setLength(this.createInt32((prodBitOffset + 7) / 8, "st"));
      sspProduction.setListOfElements(sspProdList);
      this.productionList.getProduction().add(sspProduction);
    }
    // Consumption entry follows the same rule with its own offset.
    if (!sspConsList.getElement().isEmpty()) {
      SSPConsumptionDC sspConsumption = new SSPConsumptionDC();
      sspConsumption.setFsst("st");
      sspConsumption.setTConsumptionID(this.createSspId("ssp.platform.sw_domain::rio.extcom.ethercat_consumption", "st"));
      sspConsumption.setLength(this.createInt32((consBitOffset + 7) / 8, "st"));
      sspConsumption.setListOfElements(sspConsList);
      this.consumptionList.getConsumption().add(sspConsumption);
    }
  }
  
  /**
   * Places a BOOL at the current byte, bit 0, indexed by the current list size, and reserves 32
   * bits, so with an empty list the first PDO element starts at byte 4.
   */
  private void addEthercatValidBit(SSPProductionDC.ListOfElements a_prodList) {
    SSPProductionDC.ListOfElements.Element element = new SSPProductionDC.ListOfElements.Element();
    element.setFsst("st");
    element.setName(this.createString("EtherCAT:X:valid", "st"));
    element.setIndex(this.createInt32(a_prodList.getElement().size(), "st"));
    element.setType(this.createDatatype(TYPESIEC61131.BOOL, "st"));
    element.setOffset(this.createInt32(prodBitOffset / 8, "st"));
    element.setBitOffset(this.createInt32(0, "st"));
    a_prodList.getElement().add(element);
    prodBitOffset += 32;
    
  }
  
  /**
   * Rx PDOs feed production and Tx PDOs consumption; the slot number only goes into element names.
   */
  private void addModuleElements(ETHERCATMODULE a_ecMod, SSPProductionDC.ListOfElements a_prodList, SSPConsumptionDC.ListOfElements a_consList ) {
   // Rx-PDO -> Production
   for (ETHERCATPDO element : a_ecMod.getTRxPDO()) {
     this.addProductionPdo(element, a_prodList, a_ecMod.getU8SlotNumber().getValue());
   }
   // Tx-PDO -> Consumption
   for (ETHERCATPDO element : a_ecMod.getTTxPDO()) {
     this.addConsumptionPdo(element, a_consList, a_ecMod.getU8SlotNumber().getValue());
   }
    
  }
  
  /**
   * Each PDO element becomes one entry named Slot<slot>.Subindex<sub>.<type value>, indexed by its
   * list position, then the offset advances by its bit length; e.g. a 1-bit BOOL at position 33
   * gets byte 4, bit 1, and leaves the position at 34.
   */
  private void addProductionPdo(ETHERCATPDO a_ecPdo, SSPProductionDC.ListOfElements a_prodList, short a_slot) {
    for (ETHERCATPDOELEMENT pdoelement : a_ecPdo.getTPdoElement()) {
      // add one production element
      SSPTypesIEC61131DC sspdatatype = pdoelement.getSspDatatype();
      String elementName = 
          "Slot" + a_slot + ".Subindex" + pdoelement.getU32SubIndex().getValue() + "." + sspdatatype.getValue().value();
      // Only BOOLs may start mid-byte; at position 35 an INT throws, so earlier elements must fill
      // up to a byte boundary.
      if ((TYPESIEC61131.BOOL != sspdatatype.getValue()) && (0 != prodBitOffset % 8)) {
        throw new XML2BIN_execption("Tried to add non-BOOL element with m_EtherCATProdBitOffset % 8 != 0");
      }
      
      SSPProductionDC.ListOfElements.Element retval = new SSPProductionDC.ListOfElements.Element();
      retval.setFsst("st");
      retval.setName(this.createString(elementName, "st"));
      retval.setIndex(this.createInt32(a_prodList.getElement().size(), "st"));
      retval.setType(this.createDatatype(sspdatatype.getValue(), "st"));
      retval.setOffset(this.createInt32(prodBitOffset / 8, "st"));
      retval.setBitOffset(this.createInt32(prodBitOffset % 8, "st"));
      a_prodList.getElement().add(retval);
      prodBitOffset += pdoelement.getU32BitLen().getValue();
    }
  }
  
  /**
   * Mirrors addProductionPdo on the consumption position; no valid element is involved.
   */
  private void addConsumptionPdo(ETHERCATPDO a_ecPdo, SSPConsumptionDC.ListOfElements a_consList, short a_slot) {
    for (ETHERCATPDOELEMENT pdoelement : a_ecPdo.getTPdoElement()) {
      // add one Consumption element
      SSPTypesIEC61131DC sspdatatype = pdoelement.getSspDatatype();
      String elementName = 
          "Slot" + a_slot + ".Subindex" + pdoelement.getU32SubIndex().getValue() + "." + sspdatatype.getValue().value();
      if ((TYPESIEC61131.BOOL != sspdatatype.getValue()) && (0 != consBitOffset % 8)) {
        throw new XML2BIN_execption("Tried to add non-BOOL element with m_EtherCATConsBitOffset % 8 != 0");
      }
      
      SSPConsumptionDC.ListOfElements.Element retval = new SSPConsumptionDC.ListOfElements.Element();
      retval.setFsst("st");
      retval.setName(this.createString(elementName, "st"));
      retval.setIndex(this.createInt32(a_consList.getElement().size(), "st"));
      retval.setType(this.createDatatype(sspdatatype.getValue(), "st"));
      retval.setOffset(this.createInt32(consBitOffset / 8, "st"));
      retval.setBitOffset(this.createInt32(consBitOffset % 8, "st"));
      a_consList.getElement().add(retval);
      consBitOffset += pdoelement.getU32BitLen().getValue();
    }
    
  }
  
  private void addFsoeElements(EXTCOMFSOEROOT a_fsoeRoot) {
    if (null == a_fsoeRoot) return;
    if (null == a_fsoeRoot.getTFSoEMasterConnection() && null == a_fsoeRoot.getTFSoESlaveConnection()) return;
    if (0 == a_fsoeRoot.getTFSoEMasterConnection().size() && 0 == a_fsoeRoot.getTFSoESlaveConnection().size()) return;
    
    // From here on the block, and each list once an FSoE group is written, carries the configured
    // fsst instead of "st".
    dataflowBlock.setFsst(fsst);
    
    // All master connections share one production and one consumption area whose bit counters
    // start at 0, independent of the EtherCAT offsets.
    if (!a_fsoeRoot.getTFSoEMasterConnection().isEmpty()) {
      // Master: Rx -> production, Tx -> consumption
      // Production and consumption elements
      SSPProductionDC.ListOfElements sspProd = new SSPProductionDC.ListOfElements();
      sspProd.setFsst(fsst);
      SSPConsumptionDC.ListOfElements sspCons = new SSPConsumptionDC.ListOfElements();
      sspCons.setFsst(fsst);
      
      BitCounter prodBits = new BitCounter(0); //accumulated sizes
      BitCounter consBits = new BitCounter(0);
      for (FSOECONNECTION fsoeConnection : a_fsoeRoot.getTFSoEMasterConnection()) {
        addFsoeConnection(fsoeConnection, sspProd, sspCons, prodBits, consBits);
      }
      // Group totals are rounded up to 64 bits before converting to bytes, e.g. 72 bits becomes
      // 128 bits, length 16; both entries are added even if one side is empty, with length 0.
      prodBits.value = this.alignUp(prodBits.value, 64);
      consBits.value = this.alignUp(consBits.value, 64);

      SSPProductionDC sspProduction = new SSPProductionDC();
      sspProduction.setFsst(fsst);
      sspProduction.setTProductionID(
          this.createSspId("ssp.platform.sw_domain::rio.extcom.fsoe_mst_production", fsst));
      sspProduction.setLength(this.createInt32(prodBits.value / 8, fsst));
      sspProduction.setListOfElements(sspProd);
      this.productionList.getProduction().add(sspProduction);
      this.productionList.setFsst(fsst);

      SSPConsumptionDC sspConsumption = new SSPConsumptionDC();
      sspConsumption.setFsst(fsst);
      sspConsumption.setTConsumptionID(
          this.createSspId("ssp.platform.sw_domain::rio.extcom.fsoe_mst_consumption", fsst));
      sspConsumption.setLength(this.createInt32(consBits.value / 8, fsst));
      sspConsumption.setListOfElements(sspCons);
      this.consumptionList.getConsumption().add(sspConsumption);
      this.consumptionList.setFsst(fsst);
    }
    
    // Slave connections get a separate area laid out by the same rules, with counters starting
    // again at 0 and their own IDs.
    if (!a_fsoeRoot.getTFSoESlaveConnection().isEmpty()) {
      // Slave: Rx -> production, Tx -> consumption
      // Production and consumption elements
      SSPProductionDC.ListOfElements sspProd = new SSPProductionDC.ListOfElements();
      sspProd.setFsst(fsst);
      SSPConsumptionDC.ListOfElements sspCons = new SSPConsumptionDC.ListOfElements();
      sspCons.setFsst(fsst);
      
      BitCounter prodBits = new BitCounter(0);
      BitCounter consBits = new BitCounter(0);
      for (FSOECONNECTION fsoeConnection : a_fsoeRoot.getTFSoESlaveConnection()) {
        addFsoeConnection(fsoeConnection, sspProd, sspCons, prodBits, consBits);
      }
      prodBits.value = this.alignUp(prodBits.value, 64);
      consBits.value = this.alignUp(consBits.value, 64);
      
      SSPProductionDC sspProduction = new SSPProductionDC();
      sspProduction.setFsst(fsst);
      sspProduction.setTProductionID(
          this.createSspId("ssp.platform.sw_domain::rio.extcom.fsoe_slv_production", fsst));
      sspProduction.setLength(this.createInt32(prodBits.value / 8, fsst));
      sspProduction.setListOfElements(sspProd);
      this.productionList.getProduction().add(sspProduction);
      this.productionList.setFsst(fsst);

      SSPConsumptionDC sspConsumption = new SSPConsumptionDC();
      sspConsumption.setFsst(fsst);
      sspConsumption.setTConsumptionID(
          this.createSspId("ssp.platform.sw_domain::rio.extcom.fsoe_slv_consumption", fsst));
      sspConsumption.setLength(this.createInt32(consBits.value / 8, fsst));
      sspConsumption.setListOfElements(sspCons);
      this.consumptionList.getConsumption().add(sspConsumption);
      this.consumptionList.setFsst(fsst);
    }
  }
  
  /**
   * Lays out one connection: Rx data elements into production, Tx data elements into consumption,
   * then a valid element after the production data; name indexes restart for each connection and
   * direction.
   */
  private void addFsoeConnection(FSOECONNECTION a_fsoeCon,
      SSPProductionDC.ListOfElements a_sspProd, SSPConsumptionDC.ListOfElements a_sspCons, BitCounter a_prodBits,
      BitCounter a_consBits) {
    int prodElementCount = 0;
    int consElementCount = 0;

    // Only non-alignment Rx elements create entries, so firstValidIndex is the index the valid
    // element will get and every production data element stores it as its validBit; e.g. 4
    // existing entries and Rx elements BOOL, alignment, INT give a count of 2 and index 6.
    long nonAlignmentElementCount = a_fsoeCon.getTRxDataElement().stream().filter(de -> de.getBoIsAlignment().getValue() == 0).count();
    long firstValidIndex = a_sspProd.getElement().size() + nonAlignmentElementCount;

    String conName = "Con" + a_fsoeCon.getU16FSoEAddr().getValue();
    
    for (FSOEDATAELEMENT rxElement : a_fsoeCon.getTRxDataElement()) {
      prodElementCount = addFsoeProductionElement(rxElement, a_sspProd, conName, prodElementCount, firstValidIndex, a_prodBits);
    }
    
    // check the valid index:
    if (a_sspProd.getElement().size() != firstValidIndex) {
      throw new XML2BIN_execption("Invalid production element index after processing FSoE Rx elements");
    }
    
    for (FSOEDATAELEMENT txElement : a_fsoeCon.getTTxDataElement()) {
      consElementCount= addFsoeConsumptionElement(txElement, a_sspCons, conName, consElementCount, a_consBits);
    }
    
    // Both counters must end on a byte boundary, so BOOL bits in a connection, alignment elements
    // included, must add up to whole bytes; three BOOLs alone leave 3 bits and throw.
    if (a_prodBits.value % 8 != 0) {
      throw new XML2BIN_execption("Invalid production bit offset after processing FSoE connection");
    }
    if (a_consBits.value % 8 != 0) {
      throw new XML2BIN_execption("Invalid consumption bit offset after processing FSoE connection");
    }
    
    // add production valid bit:
    if (0 < nonAlignmentElementCount) {
      addFsoeValidBit(a_sspProd, fsst, conName, a_prodBits);
      a_prodBits.value += 8;
    }

  }


  /**
   * Returns the next name index, which grows only for non-alignment elements; alignment elements
   * create no entry but still move the counter, repeated by their count.
   */
  private int addFsoeConsumptionElement(FSOEDATAELEMENT a_ce, SSPConsumptionDC.ListOfElements a_sspCons, String a_conName, int a_nameIndex, BitCounter a_consBits) {
    if (a_ce.getBoIsAlignment().getValue() == 0 && a_ce.getU32Count().getValue() != 1) {
      throw new XML2BIN_execption("Non-Alignment elements may not have a count unequal to 1");
    }

    // size handling:
    if (a_ce.getSspDatatype().getValue() == TYPESIEC61131.BOOL) {
      if (a_ce.getBoIsAlignment().getValue() == 0) {
        SSPConsumptionDC.ListOfElements.Element element = new SSPConsumptionDC.ListOfElements.Element();
        element.setFsst(fsst);
        element.setName(this.createString(a_conName + ".DataElement" + a_nameIndex + "." + a_ce.getSspDatatype().getValue().name(), "st"));
        element.setIndex(this.createInt32(a_sspCons.getElement().size(), fsst));
        element.setType(this.createDatatype(a_ce.getSspDatatype().getValue(), fsst));
        element.setOffset(this.createInt32(a_consBits.value / 8, fsst));
        element.setBitOffset(this.createInt32(a_consBits.value % 8, fsst));
        element.setSize(this.createInt32(1, fsst)); // BOOL size
        // Consumption elements made here always carry invalidity reaction 0.
        element.setInvalidityReaction(this.createInt32(0, fsst));
        
        a_sspCons.getElement().add(element);
        a_nameIndex = a_nameIndex + 1;
      }
      
      long byteLen = 1; // size per bool
      a_consBits.value = a_consBits.value + (byteLen * a_ce.getU32Count().getValue());
    }
    else {
      // non-BOOL datatype
      if (0 != a_consBits.value % 8) {
        throw new XML2BIN_execption("Tried to add non-BOOL element with m_consBitOffset % 8 != 0");
      }
      // force alignment:
      a_consBits.value = alignUp(a_consBits.value, 8 * a_ce.getU16DataLenByte().getValue());
      
      if (a_ce.getBoIsAlignment().getValue() == 0) {
        SSPConsumptionDC.ListOfElements.Element element = new SSPConsumptionDC.ListOfElements.Element();
        element.setFsst(fsst);
        element.setName(this.createString(a_conName + ".DataElement" + a_nameIndex + "." + a_ce.getSspDatatype().getValue().name(), "st"));
        element.setIndex(this.createInt32(a_sspCons.getElement().size(), fsst));
        element.setType(this.createDatatype(a_ce.getSspDatatype().getValue(), fsst));
        element.setOffset(this.createInt32(a_consBits.value / 8, fsst));
        element.setBitOffset(this.createInt32(0, fsst));
        element.setSize(this.createInt32(a_ce.getU16DataLenByte().getValue(), fsst));
        element.setInvalidityReaction(this.createInt32(0, fsst));
        
        a_sspCons.getElement().add(element);                
        a_nameIndex = a_nameIndex + 1;
      }
      
      
      // Advances by 8 * byte length * count, e.g. a 4-byte element with count 1 moves the counter
      // from 32 to 64.
      a_consBits.value = a_consBits.value + 8 * a_ce.getU16DataLenByte().getValue() * a_ce.getU32Count().getValue(); 
    }
    
    
    return a_nameIndex;
  }
  
  /**
   * BOOL at the current byte, bit 0, size 1, with ValidBit 0xffffffff while data elements hold
   * this element's index; the counter is advanced by the caller.
   */
  private void addFsoeValidBit(SSPProductionDC.ListOfElements a_prodList, String a_fsst, String a_conName, BitCounter a_prodBits) {
    SSPProductionDC.ListOfElements.Element element = new SSPProductionDC.ListOfElements.Element();
    element.setFsst(a_fsst);
    element.setName(this.createString(a_conName + ":X:valid", "st"));
    element.setIndex(this.createInt32(a_prodList.getElement().size(), a_fsst));
    element.setType(this.createDatatype(TYPESIEC61131.BOOL, a_fsst));
    element.setOffset(this.createInt32(a_prodBits.value / 8, a_fsst));
    element.setBitOffset(this.createInt32(0, a_fsst));
    element.setSize(this.createInt32(1, a_fsst)); // BOOL size
    element.setValidBit(this.createInt32(0xffffffffL, a_fsst));
    
    a_prodList.getElement().add(element);    
  }
  
  /**
   * Same layout rules as addFsoeConsumptionElement, but each created element records a_validBit,
   * the index of the connection's valid element, instead of an invalidity reaction.
   */
  private int addFsoeProductionElement(FSOEDATAELEMENT a_de, SSPProductionDC.ListOfElements a_sspProd, String a_conName, int a_nameIndex, long a_validBit, BitCounter a_prodBits) {
    if (a_de.getBoIsAlignment().getValue() == 0 && a_de.getU32Count().getValue() != 1) {
      throw new XML2BIN_execption("Non-Alignment elements may not have a count unequal to 1");
    }
    
    // size handling:
    if (a_de.getSspDatatype().getValue() == TYPESIEC61131.BOOL) {
      if (a_de.getBoIsAlignment().getValue() == 0) {
        SSPProductionDC.ListOfElements.Element element = new SSPProductionDC.ListOfElements.Element();
        element.setFsst(fsst);
        element.setName(this.createString(a_conName + ".DataElement" + a_nameIndex + "." + a_de.getSspDatatype().getValue().name(), "st"));
        element.setIndex(this.createInt32(a_sspProd.getElement().size(), fsst));
        element.setType(this.createDatatype(a_de.getSspDatatype().getValue(), fsst));
        element.setOffset(this.createInt32(a_prodBits.value / 8, fsst));
        element.setBitOffset(this.createInt32(a_prodBits.value % 8, fsst));
        element.setSize(this.createInt32(1, fsst)); // BOOL size
        element.setValidBit(this.createInt32(a_validBit, fsst));
        
        a_sspProd.getElement().add(element);
        a_nameIndex = a_nameIndex + 1;
      }
      
      long byteLen = 1; // size per bool
      a_prodBits.value = a_prodBits.value + (byteLen * a_de.getU32Count().getValue());
    }
    else {
      // non-BOOL datatype
      if (0 != a_prodBits.value % 8) {
        throw new XML2BIN_execption("Tried to add non-BOOL element with m_prodBitOffset % 8 != 0");
      }
      // force alignment:
      a_prodBits.value = alignUp(a_prodBits.value, 8 * a_de.getU16DataLenByte().getValue());
      
      if (a_de.getBoIsAlignment().getValue() == 0) {
        SSPProductionDC.ListOfElements.Element element = new SSPProductionDC.ListOfElements.Element();
        element.setFsst(fsst);
        element.setName(this.createString(a_conName + ".DataElement" + a_nameIndex + "." + a_de.getSspDatatype().getValue().name(), "st"));
        element.setIndex(this.createInt32(a_sspProd.getElement().size(), fsst));
        element.setType(this.createDatatype(a_de.getSspDatatype().getValue(), fsst));
        element.setOffset(this.createInt32(a_prodBits.value / 8, fsst));
        element.setBitOffset(this.createInt32(0, fsst));
        element.setSize(this.createInt32(a_de.getU16DataLenByte().getValue(), fsst));
        element.setValidBit(this.createInt32(a_validBit, fsst));
        
        a_sspProd.getElement().add(element);                
        a_nameIndex = a_nameIndex + 1;
      }
      
      
      a_prodBits.value = a_prodBits.value + 8 * a_de.getU16DataLenByte().getValue() * a_de.getU32Count().getValue(); 
    }
    
    
    return a_nameIndex;
  }

  
  
  
  /**
   * Creates a new block and lists, attaches them, applies endianess and alignment and zeroes the
   * EtherCAT offsets; FSoE counters are local to each build and need no reset.
   */
  private void init(){
    this.dataflowBlock = new SSPDataflowBlockDC();
    dataflowBlock.setFsst("st");
    this.dataflowBlock.setEndianes(this.endianess);
    this.dataflowBlock.setAlignment(alignment);
          
    productionList = new SSPProductionListDC();
    productionList.setFsst("st");
    this.dataflowBlock.setProductionList(productionList);
          
    consumptionList = new SSPConsumptionListDC();
    consumptionList.setFsst("st");
    this.dataflowBlock.setConsumptionList(consumptionList);
    
    this.prodBitOffset = 0;
    this.consBitOffset = 0;
  }
  
  /**
   * Parses without external entities or an external DTD, and namespace-aware so JAXB can map the
   * elements. A parse or JAXB error ends the conversion with its reason.
   */
  private SSPDocumentType loadDocument(String a_filename) {
    try {
      JAXBContext jc = JAXBContext.newInstance(modelPackage.getName());
      Unmarshaller unmarshaller = jc.createUnmarshaller();
      File file = new File(a_filename);
      // parse without resolving external entities or external DTDs
      SAXParserFactory parserFactory = SAXParserFactory.newInstance();
      parserFactory.setNamespaceAware(true);
      parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // The file is handed over as a URI string, so the parser opens it itself.
      SAXSource source = new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(file.toURI().toString()));
      // The unmarshalled root is a JAXBElement wrapping the document; another root type throws
      // ClassCastException, which is not converted below.
      JAXBElement<?> root = (JAXBElement<?>) unmarshaller.unmarshal(source);
      return (SSPDocumentType) root.getValue();
    } catch (JAXBException | ParserConfigurationException | SAXException e) {
      // Parse and binding errors are rethrown with the file name and the reason from JaxbUtil.
      throw new XML2BIN_execption("cannot read " + a_filename + ": " + JaxbUtil.reason(e));
    }
  }
  
  /**
   * Checks the three annotations on the runtime class before the model checks run.
   */
  private void check(){
    if (!this.getClass().isAnnotationPresent(OwnVersionInfo.class)) throw new XML2BIN_execption("Annotation \" OwnVersionInfo\" is not present!");
    if (!this.getClass().isAnnotationPresent(SupportedVersionInfo.class)) throw new XML2BIN_execption("Annotation \" SupportedVersionInfo\" is not present!");
    if (!this.getClass().isAnnotationPresent(DocumentTypeInfo.class)) throw new XML2BIN_execption("Annotation \" DocumentTypeInfo\" is not present!");
    
    // Passes the model package name and this class to ModelInfo's document-type and version
    // checks; their failures propagate to the caller.
    ModelInfo.checkPackageDocType(modelPackage.getName(), getClass());
    ModelInfo.checkPackageVersions(modelPackage.getName(), getClass());
  }
}
