/*
 * Produces a dataflow block for a RIOSIOCONFIGCONTENT document, with a fixed production layout and
 * a consumption layout taken from the document when it has a data flow section. The base class is
 * built with the package of this config ObjectFactory and alignment 1. convertDocument picks the
 * st or fs tag from the inherited targetName. buildBlock gets an empty block from
 * DataflowObjectBuilder and adds one production and one consumption. Each generated layout covers
 * 64 entries for each of 17 IEC 61131 types, and every entry is followed by a BOOL valid-bit
 * element.
 */
package renretra.ethercatfsoe;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDAlgorithmTypeEnumDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;
import com.dravera.ssp.xmlmodel.rio.sio.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.sio.config.RIOSIOCONFIGCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import java.util.ArrayList;
import java.util.List;

import renretra.IXML2BIN_DATAFLOW;
import renretra.common.BaseDataflowConverter;
import renretra.common.DataflowObjectBuilder;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1", revisionNr = "$Revision: 161081 $", revisionAuthor = "$Author: j.doe $", revisionDate = "$Date: 2022-05-05 20:04:39 +0200 (Do, 05 Mai 2022) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_dataflow/generic/XML2BIN_RIO_SIO_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.sio.config")
public class SioConfigDataflow extends BaseDataflowConverter
{
  /**
   * Shared builder that supplies the block, the IDs, the elements and the factory for the element
   * lists.
   */
  private DataflowObjectBuilder blockBuilder;
  /**
   * The order of this raw list sets the element order and indexes in both generated layouts.
   */
  private List dataTypes;
  /**
   * Entries per type: with 17 types this gives 1088 data elements plus as many valid bits, 2176
   * elements in all per generated list.
   */
  private final int elementsPerType = 64;

  public SioConfigDataflow(int endianess, int alignment, int channel, String fsst)
  {
    // Alignment is fixed at 1 here; the alignment argument is not passed on.
    super(endianess, 1, channel, fsst,
          ObjectFactory.class.getPackage());

    blockBuilder = new DataflowObjectBuilder();

    dataTypes = new ArrayList();
    dataTypes.add(TYPESIEC61131.BOOL);
    dataTypes.add(TYPESIEC61131.BYTE);
    dataTypes.add(TYPESIEC61131.WORD);
    dataTypes.add(TYPESIEC61131.DWORD);
    dataTypes.add(TYPESIEC61131.LWORD);
    dataTypes.add(TYPESIEC61131.SINT);
    dataTypes.add(TYPESIEC61131.INT);
    dataTypes.add(TYPESIEC61131.DINT);
    dataTypes.add(TYPESIEC61131.LINT);
    dataTypes.add(TYPESIEC61131.USINT);
    dataTypes.add(TYPESIEC61131.UINT);
    dataTypes.add(TYPESIEC61131.UDINT);
    dataTypes.add(TYPESIEC61131.ULINT);
    dataTypes.add(TYPESIEC61131.REAL);
    dataTypes.add(TYPESIEC61131.LREAL);
    dataTypes.add(TYPESIEC61131.FIXED);
    dataTypes.add(TYPESIEC61131.LFIXED);
  }

  @Override
  public SSPDataflowBlockDC convertDocument(SSPDocumentType sspDocumentType)
  {
       // Any other content type fails the cast with ClassCastException. Without a data flow
       // section, consumptionList stays null, which selects the generated consumption layout.
       RIOSIOCONFIGCONTENT cfgContent = (RIOSIOCONFIGCONTENT)sspDocumentType.getDocumentContent().getDocumentContentAny().getAny();
       List consumptionList = null;
       if (cfgContent.getDataFlow() != null)
       {
           consumptionList = cfgContent.getDataFlow().getConsumptionList().getConsumption();
       }
       SSPDataflowBlockDC sspDataflowBlockDC = null;

       // Only st and fs are accepted. Both build the same structure and differ only in the fsst
       // tag on its parts.
       if (targetName.equals("st"))
       {
         sspDataflowBlockDC = buildBlock("st", consumptionList);
       }
       else if (targetName.equals("fs"))
       {
         sspDataflowBlockDC = buildBlock("fs", consumptionList);
       }
       else
       {
         throw new XML2BIN_execption("Unknown FS/ST Tag: " + targetName);
       }
       return sspDataflowBlockDC;
  }

  private SSPDataflowBlockDC buildBlock(String fsst, List consumptionList)
  {
       SSPDataflowBlockDC sspDataflowBlockDC = blockBuilder.buildDataflowBlock(fsst);

       sspDataflowBlockDC.getProductionList().getProduction().add(buildProductionDC(fsst));
       sspDataflowBlockDC.getConsumptionList().getConsumption().add(buildConsumptionDC(fsst, consumptionList));

       return sspDataflowBlockDC;
  }

  private SSPProductionDC buildProductionDC(String fsst)
  {
       long index = 0L;
       SSPIDTypeDC sspidTypeDC = blockBuilder.buildSSPIDType(fsst, "ssp.platform.sw_domain::rio.simu.pio", SSPIDAlgorithmTypeEnumDC.BY_SIGNATURE);
       SSPProductionDC.ListOfElements listOfElements = blockBuilder.getFactory().createSSPProductionDCListOfElements();

       listOfElements.setId("p0");

       // Indexes alternate between data and valid bit: prod.bool_0 gets 0 and refers to its valid
       // bit at 1, prod.bool_1 gets 2 and 3, and so on up to 2175. Each valid-bit element passes
       // 4294967295L in that same argument position.
       for (TYPESIEC61131 type : (List<TYPESIEC61131>) this.dataTypes) {

           for (int i = 0; i < this.elementsPerType; ++i) {
               String name = "prod." + type.value().toLowerCase() + "_" + String.valueOf(i);
               long validIndex = index + 1L;
               listOfElements.getElement().add(this.blockBuilder.buildProductionElement(fsst, name, index, type, validIndex));
               listOfElements.getElement().add(this.blockBuilder.buildProductionElement(fsst, name + "_validbit", validIndex, TYPESIEC61131.BOOL, 4294967295L));
               index = validIndex + 1L;
           }
       }
       return this.blockBuilder.buildProduction(fsst, sspidTypeDC, listOfElements);
  }
  private SSPConsumptionDC buildConsumptionDC(String fsst, List consumptionStList)
  {
       long index = 0L;
       SSPIDTypeDC sspidTypeDC = this.blockBuilder.buildSSPIDType(fsst, "ssp.platform.sw_domain::rio.simu.pii", SSPIDAlgorithmTypeEnumDC.BY_SIGNATURE);
       SSPConsumptionDC.ListOfElements listOfElements = this.blockBuilder.getFactory().createSSPConsumptionDCListOfElements();
       listOfElements.setId("c0");
       // The generated consumption uses the same naming with cons. and the same alternating
       // indexes, but passes 0L as the last builder argument for every element.
       if (consumptionStList == null)
       {
         for (TYPESIEC61131 type : (List<TYPESIEC61131>) this.dataTypes) {

            for (int i = 0; i < this.elementsPerType; ++i) {
               String name = "cons." + type.value().toLowerCase() + "_" + String.valueOf(i);
               listOfElements.getElement().add(this.blockBuilder.buildConsumptionElement(fsst, name, index, type, 0L));
               index++;
               listOfElements.getElement().add(this.blockBuilder.buildConsumptionElement(fsst, name + "_validbit", index, TYPESIEC61131.BOOL, 0L));
               index++;
            }
         }
       }
       else
       {
         // Each pass replaces listOfElements, so only the last consumption entry's elements are
         // used. An empty list keeps the new empty c0 list built above.
         for (SSPConsumptionDC consumptionSt : (List<SSPConsumptionDC>) consumptionStList) {

           listOfElements = consumptionSt.getListOfElements();

         }
       }

       return this.blockBuilder.buildConsumption(fsst, sspidTypeDC, listOfElements);
  }

  /**
   * The converter acts as its own dataflow, so callers get this instance back.
   */
  @Override
  public IXML2BIN_DATAFLOW findDataflow()
  {
      return this;
  }

}
