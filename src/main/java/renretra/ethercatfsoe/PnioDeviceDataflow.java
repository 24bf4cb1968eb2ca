/*
 * Turns a RIOPNIODEVICECONFIG document into a dataflow block holding one production and one
 * consumption element list. getDataFile first checks this class's annotations and then unmarshals
 * the file, while getDataContent takes a document that is already parsed; both pass it to
 * buildDataflowBlock and wrap the result with the db ObjectFactory. buildDataflowBlock resets the
 * shared block, the lists and the running byte offsets through init. It then walks the module
 * configs in order, sending even module ids to addProductionElements and odd ones to
 * addConsumptionElements. Those helpers decode the id bits into a type letter, a byte length and
 * an optional array count, append elements at the current offset and then advance it.
 */
package renretra.ethercatfsoe;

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
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.RIOPNIODEVICECONFIG;
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.TAssemblyList;
import com.dravera.ssp.xmlmodel.rio.pniodevice.config.TModuleConfig;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.ModelInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;



import renretra.IXML2BIN_DATAFLOW;
import renretra.util.JaxbUtil;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "1", minorVersion = "0", revisionNr = "$Revision: 156058 $", revisionAuthor = "$Author: j.doe $", revisionDate = "$Date: 2021-10-11 17:17:00 +0200 (Mo, 11 Okt 2021) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_dataflow/generic/XML2BIN_RIO_PNIODEVICE_DATAINTERFACE.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.pnd.config")

public class PnioDeviceDataflow implements IXML2BIN_DATAFLOW
{
  /**
   * Package of the device config JAXB classes: loadDocument reads with it, and check passes its
   * name to the ModelInfo checks.
   */
  private static final Package  configPackage      = com.dravera.ssp.xmlmodel.rio.pniodevice.config.ObjectFactory.class.getPackage();
  /**
   * Replaced by init on every buildDataflowBlock call, so each returned block is a new object.
   * productionList and consumptionList are attached to it and filled in place.
   */
  private SSPDataflowBlockDC    dataflowBlock      = null;
  private SSPProductionListDC   productionList     = null;
  private SSPConsumptionListDC  consumptionList    = null;
  /**
   * Running byte offsets of the next element in each direction within the current build. Their
   * final values become the lengths, and a value of zero leaves that direction out.
   */
  private int                   productionOffset   = 0;
  private int                   consumptionOffset  = 0;
  /**
   * Makes the Input.valid element appear only once per build, before the first production module's
   * elements; init resets it.
   */
  private boolean               inputValidAdded    = false;
  /**
   * Taken from the constructors' int arguments and copied onto the block unchanged at the end of
   * each build.
   */
  private long                  endianess;
  private long                  alignment;


  /**
   * Only endianess and alignment are stored. init prepares an empty block so the instance is in a
   * consistent state before the first build.
   */
  public PnioDeviceDataflow(int endianess, int alignment, int channel, String fsst)
  {
    this.endianess = endianess;
    this.alignment = alignment;
    init();
  }

  /**
   * Behaves like the four-argument constructor; alignAfterUse is not stored.
   */
  public PnioDeviceDataflow(int endianess, int alignment, int channel, String fsst, boolean alignAfterUse)
  {
    this.endianess = endianess;
    this.alignment = alignment;
    init();
  }

  /**
   * The annotation check runs before parsing, so a missing annotation throws XML2BIN_execption
   * before the file is read. target is not consulted.
   */
  @Override
  public Object getDataFile(String fileName, String target)
  {
    check();

    com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory objectFactory = new com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory();
    return objectFactory.createDATAFLOWBLOCK(buildDataflowBlock(loadDocument(fileName)));
  }
  /**
   * Builds straight from the given parsed document. Neither xmlContent nor target is read, and the
   * annotation check done by getDataFile is not run here.
   */
  @Override
  public Object getDataContent(SSPDocumentType sspDocumentType, String xmlContent, String target) throws XML2BIN_execption
  {

    com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory objectFactory = new com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory();
    return objectFactory.createDATAFLOWBLOCK(buildDataflowBlock(sspDocumentType));
  }

  /**
   * Casts the document's any-content to RIOPNIODEVICECONFIG, so any other content type fails with
   * ClassCastException. init runs after the assembly list is read and discards the previous block
   * and offsets, so repeated builds on one instance do not accumulate elements.
   */
  protected SSPDataflowBlockDC buildDataflowBlock(SSPDocumentType sspDocumentType)
  {
    TAssemblyList assemblyList = ((RIOPNIODEVICECONFIG) sspDocumentType.getDocumentContent().getDocumentContentAny().getAny()).getAssemblyList();
    init();

    SSPConsumptionDC.ListOfElements consListOfElements = new SSPConsumptionDC.ListOfElements();
    SSPConsumptionDC consumption = new SSPConsumptionDC();
    SSPProductionDC.ListOfElements prodListOfElements = new SSPProductionDC.ListOfElements();
    SSPProductionDC production = new SSPProductionDC();

    // prodIndex and consIndex number the elements of each direction separately. m counts every
    // module, so module names follow the position in the assembly list rather than the order
    // within one direction.
    int prodIndex = 0;
    int consIndex = 0;
    int m = 0;

    if (!assemblyList.getModuleConfig().isEmpty())
    {
      for (TModuleConfig moduleConfig : assemblyList.getModuleConfig())
      {
        // even module ids describe inputs (production), odd ones outputs (consumption)
        if ((moduleConfig.getU16ModuleId().getValue() & 1) == 0)
        {
          // Because init has just zeroed the offset, the valid flag always gets production index 0
          // and offset 0. An assembly list without even ids gets no valid element.
          if (!inputValidAdded)
          {
            prodIndex = addInputValidElement(prodListOfElements, assemblyList.getFsst(), prodIndex);
            inputValidAdded = true;
          }
          prodIndex = addProductionElements(prodListOfElements, moduleConfig, prodIndex, m);
        }
        else
        {
          consIndex = addConsumptionElements(consListOfElements, moduleConfig, consIndex, m);
        }
        m++;
      }
    }

    // A direction with zero bytes is left out, so its list stays empty instead of holding a
    // zero-length entry. The lists and entries are tagged st, while the module elements carry each
    // module's own fsst.
    if (this.consumptionOffset != 0)
    {
      // Length is the total byte count collected in consumptionOffset; for example, a one-byte B
      // module followed by a four-byte D module gives 5.
      consumption.setLength(createInt32DC(this.consumptionOffset, "st"));
      consumption.setListOfElements(consListOfElements);
      consumption.setFsst("st");
      consumption.setTConsumptionID(createSSPIDDC("ssp.platform.sw_domain::rio.pnd.consumption_indata", "st"));
      consumptionList.getConsumption().add(consumption);
    }
    if (productionOffset != 0)
    {
      production.setLength(createInt32DC(productionOffset, "st"));
      production.setListOfElements(prodListOfElements);
      production.setFsst("st");
      production.setTProductionID(createSSPIDDC("ssp.platform.sw_domain::rio.pnd.production_outdata", "st"));
      productionList.getProduction().add(production);
    }

    // No padding is added between elements in this class: offsets are consecutive, and alignment
    // is only recorded on the block.
    dataflowBlock.setEndianes(this.endianess);
    dataflowBlock.setAlignment(this.alignment);

    return dataflowBlock;
  }

  /**
   * The six values tested under mask 0xf3 all differ, so at most one branch sets nameType and
   * length. If none matches, nameType stays null and createTypeDC throws as soon as an element is
   * built. Returns the next free index and advances consumptionOffset by the bytes used.
   */
  private int addConsumptionElements(SSPConsumptionDC.ListOfElements consListOfElements, TModuleConfig moduleConfig, int index, int m)
  {
    String nameType = null;
    int length = 0;

    // Example: id 0x0093 is odd, and 0x0093 & 0xf3 is 0x93, so the module is X with 4 bytes; with
    // bit 8 clear it expands to 32 BOOL elements.
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x73)
    {
      nameType = "X"; length = 1;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x83)
    {
      nameType = "X"; length =2;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x93)
    {
      nameType = "X"; length = 4;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x71)
    {
      nameType = "B"; length = 1;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x81)
    {
      nameType = "W"; length = 2;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x91)
    {
      nameType = "D"; length = 4;
    }

    // Names take the form Module:<m>.O:<type>:<k>, for example Module:2.O:W:0 for the third module
    // in the list.
    String sfullName = "Module:" + m + ".O:" + nameType + ":";

    if ((moduleConfig.getU16ModuleId().getValue() & 0x100) == 0)
    {
      // Plain X modules expand to one BOOL per bit. With length 2, k runs from 0 to 15, giving
      // byte offset +0 for k below 8 and +1 from k = 8 on, with bit offset k % 8.
      if ("X".equals(nameType))
      {
        for (int k = 0; k < length * 8; k++)
        {
          SSPConsumptionDC.ListOfElements.Element paramElement = new SSPConsumptionDC.ListOfElements.Element();
          paramElement.setFsst(moduleConfig.getFsst());
          paramElement.setName(createStringDC(sfullName + k, moduleConfig.getFsst()));
          paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
          paramElement.setOffset(createInt32DC(consumptionOffset + k / 8, moduleConfig.getFsst()));
          paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
          paramElement.setBitOffset(createInt32DC(k % 8, moduleConfig.getFsst()));

          consListOfElements.getElement().add(paramElement);
        }
      }
      else
      {
        // B, W and D modules without bit 8 become a single element at the current offset with bit
        // offset 0.
        SSPConsumptionDC.ListOfElements.Element paramElement = new SSPConsumptionDC.ListOfElements.Element();
        paramElement.setFsst(moduleConfig.getFsst());
        paramElement.setName(createStringDC(sfullName + "0", moduleConfig.getFsst()));
        paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
        paramElement.setOffset(createInt32DC(consumptionOffset, moduleConfig.getFsst()));
        paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
        paramElement.setBitOffset(createInt32DC(0, moduleConfig.getFsst()));

        consListOfElements.getElement().add(paramElement);
      }
    }
    else
    {
      // with bit 8 set, bits 8..14 minus one give the number of array elements
      int paramCount = ((moduleConfig.getU16ModuleId().getValue() >> 8) & 0x7f) - 1;
      // Example: id 0x0381 gives (0x03 & 0x7f) - 1 = 2 W elements at offsets +0 and +2, and length
      // then becomes 4. Array items are not split into bits, even for X.
      for (int k = 0; k < paramCount; k++)
      {
        SSPConsumptionDC.ListOfElements.Element paramElement = new SSPConsumptionDC.ListOfElements.Element();
        paramElement.setFsst(moduleConfig.getFsst());
        paramElement.setName(createStringDC(sfullName + k, moduleConfig.getFsst()));
        paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
        paramElement.setOffset(createInt32DC(consumptionOffset + k * length, moduleConfig.getFsst()));
        paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
        paramElement.setBitOffset(createInt32DC(0, moduleConfig.getFsst()));

        consListOfElements.getElement().add(paramElement);

      }
      length = paramCount * length;
    }
    // The offset advances only after all of the module's elements are built, so their offsets are
    // relative to the module's start.
    this.consumptionOffset += length;

    return index;
  }

  /**
   * Mirrors addConsumptionElements for even ids, with the patterns 0x70/0x80/0x90 and
   * 0x72/0x82/0x92, .I: in the names and the production offset. That offset already includes the
   * one byte of Input.valid.
   */
  private int addProductionElements(SSPProductionDC.ListOfElements prodListOfElements, TModuleConfig moduleConfig, int index, int m)
  {
    String nameType = null;
    int length = 0;

    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x72)
    {
      nameType = "X"; length = 1;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x82)
    {
      nameType = "X"; length = 2;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x92)
    {
      nameType = "X"; length = 4;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x70)
    {
      nameType = "B"; length = 1;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x80)
    {
      // Example: if the first input module has id 0x0080, it becomes one W element at index 1 and
      // offset 1, right after Input.valid.
      nameType = "W"; length = 2;
    }
    if ((moduleConfig.getU16ModuleId().getValue() & 0xf3) == 0x90)
    {
      nameType = "D"; length = 4;
    }

    String sfullName = "Module:" + m + ".I:" + nameType + ":";

    if ((moduleConfig.getU16ModuleId().getValue() & 0x100) == 0)
    {
      if ("X".equals(nameType))
      {
        for (int k = 0; k < length * 8; k++)
        {
          SSPProductionDC.ListOfElements.Element paramElement = new SSPProductionDC.ListOfElements.Element();
          paramElement.setFsst(moduleConfig.getFsst());
          paramElement.setName(createStringDC(sfullName + k, moduleConfig.getFsst()));
          paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
          paramElement.setOffset(createInt32DC(productionOffset + k / 8, moduleConfig.getFsst()));
          paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
          paramElement.setBitOffset(createInt32DC(k % 8, moduleConfig.getFsst()));

          prodListOfElements.getElement().add(paramElement);
        }
      }
      else
      {
        SSPProductionDC.ListOfElements.Element paramElement = new SSPProductionDC.ListOfElements.Element();
        paramElement.setFsst(moduleConfig.getFsst());
        paramElement.setName(createStringDC(sfullName + "0", moduleConfig.getFsst()));
        paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
        paramElement.setOffset(createInt32DC(productionOffset, moduleConfig.getFsst()));
        paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
        paramElement.setBitOffset(createInt32DC(0, moduleConfig.getFsst()));

        prodListOfElements.getElement().add(paramElement);
      }
    }
    else
    {
      // with bit 8 set, bits 8..14 minus one give the number of array elements
      int paramCount = ((moduleConfig.getU16ModuleId().getValue() >> 8) & 0x7f) - 1;
      // Bit 8 is set here, so the masked field is odd and paramCount is at least 0. A count of 0
      // adds no elements and gives the module length 0.
      for (int k = 0; k < paramCount; k++)
      {
        SSPProductionDC.ListOfElements.Element paramElement = new SSPProductionDC.ListOfElements.Element();
        paramElement.setFsst(moduleConfig.getFsst());
        paramElement.setName(createStringDC(sfullName + k, moduleConfig.getFsst()));
        paramElement.setIndex(createInt32DC(index++, moduleConfig.getFsst()));
        paramElement.setOffset(createInt32DC(productionOffset + k * length, moduleConfig.getFsst()));
        paramElement.setType(createTypeDC(nameType, moduleConfig.getFsst()));
        paramElement.setBitOffset(createInt32DC(0, moduleConfig.getFsst()));

        prodListOfElements.getElement().add(paramElement);
      }
      length = paramCount * length;
    }
    this.productionOffset += length;

    return index;
  }

  /**
   * Creates a new block with st-tagged production and consumption lists already attached, and
   * zeroes both offsets and the valid flag. buildDataflowBlock depends on this reset at its start.
   */
  private void init()
  {
    this.dataflowBlock = new SSPDataflowBlockDC();
    this.dataflowBlock.setFsst("st");
    this.productionList = new SSPProductionListDC();
    this.productionList.setFsst("st");
    this.dataflowBlock.setProductionList(this.productionList);
    this.consumptionList = new SSPConsumptionListDC();
    this.consumptionList.setFsst("st");
    this.dataflowBlock.setConsumptionList(this.consumptionList);

    this.consumptionOffset  = 0;
    this.productionOffset   = 0;
    this.inputValidAdded    = false;
  }
  /**
   * Unmarshals with the JAXB context of the config package. A JAXBException ends the conversion
   * with its reason.
   */
  private SSPDocumentType loadDocument(String fileName)
  {
    return JaxbUtil.readDocument(fileName, configPackage);
  }

  /**
   * Throws XML2BIN_execption if any of the three annotations is missing, then passes the config
   * package name and this class to ModelInfo's document type and version checks.
   */
  private void check()
  {
    if (!this.getClass().isAnnotationPresent(OwnVersionInfo.class)) throw new XML2BIN_execption("Annotation \" OwnVersionInfo\" is not present!");
    if (!this.getClass().isAnnotationPresent(SupportedVersionInfo.class)) throw new XML2BIN_execption("Annotation \" SupportedVersionInfo\" is not present!");
    if (!this.getClass().isAnnotationPresent(DocumentTypeInfo.class)) throw new XML2BIN_execption("Annotation \" DocumentTypeInfo\" is not present!");
    ModelInfo.checkPackageDocType(configPackage.getName(), getClass());
    ModelInfo.checkPackageVersions(configPackage.getName(), getClass());
  }

  /**
   * Builds an ID from the given name, the BY_SIGNATURE algorithm and an eight-byte MD5 field,
   * tagging every part with the same fsst.
   */
  private SSPIDTypeDC createSSPIDDC(String idName, String fsst)
  {

    SSPIDTypeDC sspidTypeDC = new SSPIDTypeDC();
    SSPIDAlgorithmTypeDC algorithm = new SSPIDAlgorithmTypeDC();
    SSPTSSPIDDC md5 = new SSPTSSPIDDC();
    byte md5Byte[] = new byte[8];

    for (int i = 0; i < md5Byte.length; i++)
    {
      md5Byte[i] = 0x00;
    }
    md5.setFsst(fsst);
    md5.setValue(md5Byte);

    algorithm.setFsst(fsst);
    algorithm.setValue(SSPIDAlgorithmTypeEnumDC.BY_SIGNATURE);

    sspidTypeDC.setFsst(fsst);
    sspidTypeDC.setSSPIDName(createStringDC(idName, fsst));
    sspidTypeDC.setSSPIDAlgorithm(algorithm);
    sspidTypeDC.setSSPIDMD5(md5);

    return sspidTypeDC;
  }
  private StringDC createStringDC(String value, String fsst)
  {
    StringDC stringDC = new StringDC();
    stringDC.setFsst(fsst);
    stringDC.setValue(value);

    return stringDC;
  }
  /**
   * Maps the one-letter codes case-insensitively: X to BOOL, B to BYTE, W to WORD, D to DWORD. Any
   * other letter, or none, throws XML2BIN_execption.
   */
  private SSPTypesIEC61131DC createTypeDC(String type, String fsst)
  {
    SSPTypesIEC61131DC typesIEC61131DC = new SSPTypesIEC61131DC();
    typesIEC61131DC.setFsst(fsst);
    if ("x".equalsIgnoreCase(type))
      typesIEC61131DC.setValue(TYPESIEC61131.BOOL);
    else if ("b".equalsIgnoreCase(type))
      typesIEC61131DC.setValue(TYPESIEC61131.BYTE);
    else if ("w".equalsIgnoreCase(type))
      typesIEC61131DC.setValue(TYPESIEC61131.WORD);
    else if ("d".equalsIgnoreCase(type))
      typesIEC61131DC.setValue(TYPESIEC61131.DWORD);
    else
      throw new XML2BIN_execption("PnioDevice: invalid Module-Type: " + type);

    return typesIEC61131DC;
  }
  /**
   * Used for every length, index, offset and bit offset, so each value carries the fsst of the
   * element it belongs to.
   */
  private INT32UDC createInt32DC(int value, String fsst)
  {
    INT32UDC int32UDC = new INT32UDC();
    int32UDC.setFsst(fsst);
    int32UDC.setValue(value);
    return int32UDC;
  }

  /**
   * Appends a BOOL named Input.valid:x:0 at the current production offset and bit 0, tagged with
   * the assembly list's fsst. It then reserves a whole byte, so later inputs start one byte
   * further on. Returns the next index.
   */
  private int addInputValidElement(SSPProductionDC.ListOfElements prodListOfElements, String fsst, int index)
  {
    SSPProductionDC.ListOfElements.Element paramElement = new SSPProductionDC.ListOfElements.Element();
    paramElement.setFsst(fsst);
    paramElement.setName(createStringDC("Input.valid:x:0", fsst));
    paramElement.setIndex(createInt32DC(index++, fsst));
    paramElement.setType(createTypeDC("X", fsst));
    paramElement.setOffset(createInt32DC(productionOffset, fsst));
    paramElement.setBitOffset(createInt32DC(0, fsst));

    prodListOfElements.getElement().add(paramElement);
    this.productionOffset += 1;

    return index;
  }


}
