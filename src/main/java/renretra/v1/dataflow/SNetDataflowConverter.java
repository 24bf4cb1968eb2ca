package renretra.v1.dataflow;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionListDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v1.nm.config.snet.ObjectFactory;
import com.dravera.ssp.xmlmodel.v1.nm.config.snet.SSPNMCONFIGSNET;

import java.util.Collection;
import java.util.HashSet;


import renretra.IXML2BIN_DATAFLOW;
import renretra.common.BaseDataflowConverter;
import renretra.common.DataType;
import renretra.util.JaxbUtil;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Entry-point converter for the SNet NM config document. It picks the dataflow block for target
 * "st" or "fs", then writes byte and bit offsets and lengths into its consumptions and
 * productions.
 */
@OwnVersionInfo(majorVersion = "1", minorVersion = "0", revisionNr = "$Revision: 108529 $", revisionAuthor = "$Author: jdoe $", revisionDate = "$Date: 2015-10-23 16:19:15 +0200 (Fr, 23 Okt 2015) $", revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/v1/xml2bin_dataflow/generic/XML2BIN_NM_CONFIG_SNET.java $")
@SupportedVersionInfo(majorSupVersion = "1", lowerVersionBoundary = "0", upperVersionBoundary = "0")
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::nm.snet.document.config.v1")
public class SNetDataflowConverter extends BaseDataflowConverter {

    /**
     * Non-null only after convertDocument ran for "fs" with both FS and ST parts present. It holds
     * the ST lists that were merged into the FS block so getDataContent can take them out again.
     */
    private Collection m_sharedConsumptions = null;
    private Collection m_sharedProductions = null;
    private SSPNMCONFIGSNET.SSPNMSTCONFIGURATION.SSPNMPDOCONFIGURATION stPdoConfig = null;
    private SSPNMCONFIGSNET.SSPNMFSCONFIGURATION.SSPNMFSSPDOCONFIGURATION fsPdoConfig = null;
    /**
     * SSP ID names of rx PDOs flagged as external. Their productions get a first BOOL on a byte of
     * its own.
     */
    private HashSet externalProductionIds = new HashSet<>();
    private SSPDataflowBlockDC dataflowBlock = null;


    public SNetDataflowConverter(int cpuId, int nofChannels, int targetVersion, String targetName)
    {
        // The base converter is always given a channel count of 1.
        super(cpuId, 1, targetVersion, targetName, ObjectFactory.class.getPackage());
        m_sharedConsumptions = null;
        m_sharedProductions = null;
        dataflowBlock = null;
    }

    
    /**
     * creates an INT32UDC
     * @param value value of the UDC
     * @param fsst safetyAndStandard attribute of the UDC
     * @return newly created UDC
     */
    private INT32UDC newInt32Udc(long value, String fsst)
    {
        INT32UDC udc = new INT32UDC();
        udc.setFsst(fsst);
        udc.setValue(value);
        return udc;
    }

    /**
     * unmarshals the document from the xml file and converts it
     * @return configured dataflowblock; a file that does not unmarshal throws XML2BIN_execption
     */
    @Override
    public SSPDataflowBlockDC unmarshalDataflowBlock()
    {
        // A file that does not unmarshal with the model package ends the conversion with its reason.
        return convertDocument(JaxbUtil.readDocument(xmlPath, modelPackage));
    }

    
    /**
     * copies the consumptions and productions to the member list, so that we can get the data
     * passed to the body converter afterwards
     * @param document document to read data from
     * @return dataflowblock valid configured dataflowblock
     */
    @Override
    public SSPDataflowBlockDC convertDocument(SSPDocumentType document)
    {
        // Resets the state left by an earlier call, so stale shared lists are never removed from a
        // new block, and stale PDO configs and external IDs never reach it.
        m_sharedConsumptions = null;
        m_sharedProductions = null;
        stPdoConfig = null;
        fsPdoConfig = null;
        externalProductionIds.clear();

        SSPNMCONFIGSNET config = (SSPNMCONFIGSNET) document.getDocumentContent().getDocumentContentAny().getAny();
        
        dataflowBlock = null;

        // handle targets ST and FS
        if (targetName.equals("st")) {
            // Target "st" requires the ST part of the document.
            dataflowBlock = config.getSSPNMSTCONFIGURATION().getSSPNMCOMFRAMEWORKINTERFACE().getDATAFLOWBLOCK();
            stPdoConfig = config.getSSPNMSTCONFIGURATION().getSSPNMPDOCONFIGURATION();
        }
        else if (targetName.equals("fs")) {
            // For "fs" the FS part is optional. Without it the ST block is used as-is and nothing
            // is shared.
            if (config.getSSPNMFSCONFIGURATION() != null) {
                dataflowBlock = config.getSSPNMFSCONFIGURATION().getSSPNMFSCOMFRAMEWORKINTERFACE().getDATAFLOWBLOCK();
                fsPdoConfig = config.getSSPNMFSCONFIGURATION().getSSPNMFSSPDOCONFIGURATION();
            }
            
            if (config.getSSPNMSTCONFIGURATION() != null)
            {
                // in case the dataflowblock is null (no fs) we have to use this one!
                if (dataflowBlock == null) {
                    dataflowBlock = config.getSSPNMSTCONFIGURATION().getSSPNMCOMFRAMEWORKINTERFACE().getDATAFLOWBLOCK();
                } else {
                    
                    // get the data flow block:
                    SSPDataflowBlockDC dataflowblock = config.getSSPNMSTCONFIGURATION().getSSPNMCOMFRAMEWORKINTERFACE().getDATAFLOWBLOCK();
                    // store the consumption and production list from the ST part including addition elements from the FS part
                    m_sharedConsumptions = dataflowblock.getConsumptionList().getConsumption();
                    // The ST entries are appended after the FS block's own entries as the same
                    // objects. The offsets assigned below are therefore written into the ST
                    // block's entries too.
                    m_sharedProductions = dataflowblock.getProductionList().getProduction();
                    // add this to the acutal dataflowblock
                    dataflowBlock.getConsumptionList().getConsumption().addAll(m_sharedConsumptions);
                    dataflowBlock.getProductionList().getProduction().addAll(m_sharedProductions);
                }
            
                // evaluate st pdo configuration as well
                stPdoConfig = config.getSSPNMSTCONFIGURATION().getSSPNMPDOCONFIGURATION();
            }
        }
        else
        {
            // Only the tags "st" and "fs" are accepted.
            throw (new XML2BIN_execption("Unknown FS/ST Tag: " + targetName));
        }
        
        // Must run before assignOffsets, because production offsets depend on the external IDs.
        collectExternalIds();
        // assign offsets of the elements and update the length
        assignOffsets();
        
        return dataflowBlock;
    }

    /**
     * converts the document and removes the shared ST consumptions and productions again
     * @param document the document which should be converted
     * @param targetName Name of the converter target
     * @return JAXB Object representing the output xml file
     * @throws XML2BIN_execption if an error occurred
     */
    @Override
    public Object getDataContent(SSPDocumentType document, String targetName, String domain) throws XML2BIN_execption {
        // The base conversion reads the merged block, so the ST entries may only be removed
        // afterwards.
        Object ret = super.getDataContent(document, targetName, domain);

        // then remove the unused st again
        if (m_sharedConsumptions != null) {
            // Takes the appended ST entries back out, leaving the FS lists with their own entries.
            dataflowBlock.getConsumptionList().getConsumption().removeAll(m_sharedConsumptions);
        }

        if (m_sharedProductions != null) {
            dataflowBlock.getProductionList().getProduction().removeAll(m_sharedProductions);
        }

        m_sharedConsumptions = null;
        m_sharedProductions = null;
        // The block is dropped, so each getDataContent call must follow its own convertDocument
        // call.
        dataflowBlock = null;

        return ret;
    }

    /**
     * returns itself as dataflow object, needed for further configuration
     * @return itself as dataflow object
     */
    @Override
    public IXML2BIN_DATAFLOW findDataflow() {
        return this;
    }


    /* some helper methods */

    /**
     * assign the offsets of the production and consumption list and update the array sizes afterwards
     */
    private void assignOffsets() {
        assignConsumptionOffsets();
        assignProductionOffsets();
    }

    /**
     * assign the offsets of the consumption list and update the array sizes afterwards
     */
    private void assignConsumptionOffsets() {

        SSPConsumptionListDC list = dataflowBlock.getConsumptionList();

        SSPConsumptionDC consumption;
        SSPConsumptionDC.ListOfElements.Element element;

        SSPProductionDC lastProduction = null;
        
        // Offsets restart at 0 for every consumption. BOOLs pack eight to a byte, and other types
        // take their full size. For example, 9 BOOLs get offsets 0/bits 0-7 and 1/bit 0, giving
        // length 2.
        for (int i = 0; i < list.getConsumption().size(); i++) {
            
            consumption = (SSPConsumptionDC) list.getConsumption().get(i);

            // -1 means no byte is open for BOOLs. An open byte stays open across non-BOOL
            // elements, so BOOL, X, BOOL puts both BOOLs in byte 0 at bits 0 and 1, and X at byte
            // 1.
            long boolOffset = -1L;// offset for bool sized zu 1 byte
            long byteOffset = 0L;// offset for byte values
            long bitOffset = 0L;// offset for bit within bool
            
            for (int j = 0; j < consumption.getListOfElements().getElement().size(); j++) {
                element = (SSPConsumptionDC.ListOfElements.Element) consumption.getListOfElements().getElement().get(j);

                // on bool, we have to calculate with bit offsets
                if ( ((TYPESIEC61131)element.getType().getValue() ).compareTo( TYPESIEC61131.BOOL ) == 0)
                {
                    // if there is an old boolOffset, use this, otherwise use the current byte offset
                    if (boolOffset == -1) {
                        boolOffset = byteOffset;
                    }

                    // set the bool offset to the element
                    element.setOffset(newInt32Udc(boolOffset, element.getFsst()));

                    // in case this byte offset is the active one, increase the value for the next element
                    if (boolOffset == byteOffset) {
                        // Only the BOOL that opens a fresh byte advances byteOffset. Later BOOLs
                        // reuse that byte.
                        byteOffset += 1L;
                    }
                    
                    // set the bit offset
                    element.setBitOffset(newInt32Udc(bitOffset, element.getFsst()));

                    // in case there is an overflow
                    if (bitOffset == 7L)
                    {
                        // Bit 7 fills the byte, so the next BOOL opens a new one at the current
                        // byteOffset.
                        boolOffset = -1L; // next bool will be in the next byte
                        bitOffset = 0L; // so start new bit offset with zero
                    }
                    else
                    {
                        bitOffset += 1L;// else increase the bit for the next element
                    }
                }
                // on byte we just increase the byte offset and set the value
                else
                {
                    element.setOffset(newInt32Udc(byteOffset, element.getFsst()));

                    // get the size of our datatype and increase by size
                    long size = DataType.valueOf(element.getType().getValue().value()).getSize();
                    byteOffset += size;
                }
            }

            // in case there is no length tag, we have to create one
            if (consumption.getLength() == null) {
                // A created length takes the target name as its fsst. The length is set to the
                // bytes used, that is the final byteOffset.
                consumption.setLength(new INT32UDC());
                consumption.getLength().setFsst(targetName);
            }
            
            // set the length
            consumption.getLength().setValue(byteOffset);

        }
    }

    /**
     * assign the offsets of the production list and update the array sizes afterwards
     */
    private void assignProductionOffsets() {
        SSPProductionListDC list = dataflowBlock.getProductionList();
        SSPProductionDC production;
        SSPProductionDC.ListOfElements.Element element;

        SSPProductionDC lastProduction = null;

        for (int i = 0; i < list.getProduction().size(); i++) {
            
            production = (SSPProductionDC) list.getProduction().get(i);

            long boolOffset = -1L;// offset for bool sized zu 1 byte
            long byteOffset = 0L;// offset for byte values
            long bitOffset = 0L;// offset for bit within bool
            
            // in case this is a external production we have to place the first byte inside a full byte!
            int firstNonExternal = 0;
            // An external production needs at least one element, because get(0) is read. If that
            // element is a BOOL, it alone takes byte 0 at bit 0. For example, BOOL, BOOL gives 0/0
            // and 1/0 with length 2, instead of 0/0 and 0/1 with length 1.
            if (externalProductionIds.contains(production.getTProductionID().getSSPIDName().getValue()))
            {
                element = (SSPProductionDC.ListOfElements.Element) production.getListOfElements().getElement().get(0);
                if (((TYPESIEC61131)element.getType().getValue()).compareTo( TYPESIEC61131.BOOL)==0)
                {
                    element.setOffset(newInt32Udc(byteOffset, element.getFsst()));
                    element.setBitOffset(newInt32Udc(0, element.getFsst()));
                    
                    byteOffset ++; // now the next element starts in the next byte
                    // The loop below skips the element already placed and continues from byte 1
                    // with bit 0.
                    firstNonExternal = 1;
                }
                else
                {
                    // there is no else, as non bool generate byte aligned areas anyway :(
                }
            }

            // from here on, the first element is handled as if it starts anywhere inside the IO Area of the pdos, as
            // before
            for (int j = firstNonExternal; j < production.getListOfElements().getElement().size(); j++) {
                element = (SSPProductionDC.ListOfElements.Element) production.getListOfElements().getElement().get(j);

                // on bool, we have to calculate with bit offsets
                if ( ((TYPESIEC61131)element.getType().getValue() ).compareTo( TYPESIEC61131.BOOL ) == 0)
                {
                    // if there is an old boolOffset, use this, otherwise use the current byte offset
                    if (boolOffset == -1) {
                        boolOffset = byteOffset;
                    }

                    // set the bool offset to the element
                    element.setOffset(newInt32Udc(boolOffset, element.getFsst()));

                    // in case this byte offset is the active one, increase the value for the next element
                    if (boolOffset == byteOffset) {
                        byteOffset += 1L;
                    }
                    
                    // set the bit offset
                    element.setBitOffset(newInt32Udc(bitOffset, element.getFsst()));

                    // in case there is an overflow
                    if (bitOffset == 7L) {
                        // next bool will be in the next byte
                        boolOffset = -1L;
                        // so start new bit offset with zero
                        bitOffset = 0L;
                    } else {
                        // else increase the bit for the next element
                        bitOffset += 1L;
                    }
                }
                // on byte we just increase the byte offset and set the value
                else
                {
                    element.setOffset(newInt32Udc(byteOffset, element.getFsst()));

                    // get the size of our datatype and increase by size
                    long size = DataType.valueOf(element.getType().getValue().value()).getSize();
                    byteOffset += size;
                }

            }

            // in case there is no length tag, we have to create one
            if (production.getLength() == null) {
                // A created length takes the target name as its fsst. The length is set to the
                // final byteOffset.
                production.setLength(new INT32UDC());
                production.getLength().setFsst(targetName);
            }
            
            // set the length
            production.getLength().setValue(byteOffset);
        }
    }

    /**
     * collects all received external ids
     */
    private void collectExternalIds()
    {
        SSPNMCONFIGSNET.SSPNMSTCONFIGURATION.SSPNMPDOCONFIGURATION.STRXPDOList stRxPdoList;
        int numSTRx;
        SSPNMCONFIGSNET.SSPNMFSCONFIGURATION.SSPNMFSSPDOCONFIGURATION.FSRXSPDOlist fsrxspdOlist;
        int numFSRx;


        if (null != stPdoConfig) {
            stRxPdoList = stPdoConfig.getSTRXPDOList();
            // Iterates by the declared RX PDO count, not the list size, so the count must not
            // exceed the list. Only the value 1 marks a PDO as external.
            numSTRx = stRxPdoList.getU16NumberRXPDOs().getValue();
            for (int i = 0; i < numSTRx; i++) {
                if (1 == stRxPdoList.getRXPDO().get(i).getBoIsExternal().getValue()) {
                    externalProductionIds.add(stRxPdoList.getRXPDO().get(i).getTProductionID().getSSPIDName().getValue());
                }
            }
        }
        if (null != fsPdoConfig) {
            fsrxspdOlist = fsPdoConfig.getFSRXSPDOlist();
            // Same rule for FS rx SPDOs: the declared count bounds the loop, and only 1 means
            // external.
            numFSRx = fsrxspdOlist.getU16NumberRXSPDOs().getValue();
            for (int i = 0; i < numFSRx; i++) {
                if (1 == fsrxspdOlist.getRXSPDO().get(i).getBoIsExternal().getValue()) {
                    externalProductionIds.add(fsrxspdOlist.getRXSPDO().get(i).getTProductionID().getSSPIDName().getValue());
                }
            }
        }
    }
}
