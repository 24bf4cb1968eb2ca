package renretra.v2.xml2bin_generic;

import com.dravera.ssp.xmlmodel.v2.rpl.tct.SSPTBLOCKTASKCONFIGTABLECONSUMPTION;
import com.dravera.ssp.xmlmodel.v2.rpl.tct.SSPTBLOCKTASKCONFIGTABLEPRODUCTION;

import java.util.ArrayList;
import java.util.List;

import renretra.label;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Write the data object configuration for the RPL. Productions and consumptions are collected
 * (duplicates by ID are skipped) and then written as the data objects part of the TCT.
 */
/*package*/  class RplTaskConfigTableWriter {
    
    public RplTaskConfigTableWriter(final XML2BIN_RPL_TCT tct) {
        this.rplTct = tct;
        this.productionConfigs = new ArrayList();
        this.consumptionConfigs = new ArrayList();
    }
    
    /**
     * @brief addProduction
     * 
     * Add a producer in the writer list,
     * LEFT SIDE of data flow
     */
    public void addProduction(final SSPTBLOCKTASKCONFIGTABLEPRODUCTION tBlockConfig) {
        
        // check if the production is registered
        final byte[] idProduction = tBlockConfig.getTDataItemID().getTProductionID().getSSPIDMD5().getValue();
        // Linear scan, so adding n productions costs about n*n/2 comparisons. The first entry with
        // a given ID wins, and a later one with the same ID is dropped even if its offset or
        // length differ.
        for(final SSPTBLOCKTASKCONFIGTABLEPRODUCTION crtProduction : productionConfigs) {
            final byte[] crtID = crtProduction.getTDataItemID().getTProductionID().getSSPIDMD5().getValue();
            // compare the production IDs
            if(idsMatch(idProduction, crtID) == true) {
                // stop adding the new production
                return;
            }
        }
        // finally add the producer
        productionConfigs.add(tBlockConfig);
    }
    
    /**
     * @brief addConsumption
     * 
     * Add a consumer in the writer list,
     * RIGHT SIDE of data flow
     */
    public void addConsumption(final SSPTBLOCKTASKCONFIGTABLECONSUMPTION tBlockConfig) {
        
        // check if the consumption is registered
        final byte[] idConsumption = tBlockConfig.getTDataItemID().getTConsumptionID().getSSPIDMD5().getValue();
        // Same first-wins rule as for productions. Consumption IDs are checked only against other
        // consumptions, so one ID may appear once on each side.
        for(final SSPTBLOCKTASKCONFIGTABLECONSUMPTION crtConsumption : consumptionConfigs) {
            
            final byte[] crtID = crtConsumption.getTDataItemID().getTConsumptionID().getSSPIDMD5().getValue();
            
            // compare the consumption IDs
            if(idsMatch(idConsumption, crtID) == true) {
                // stop adding the new consumption
                return;
            }
        }
        // finally add the consumer
        consumptionConfigs.add(tBlockConfig);
    }
    
    /**
     * @brief writeTable
     * 
     * Write the RPL TCT in the output binary file.
     */
    public void writeTable() {
        
        // fill the header information
        // the total length of this structure will be written later, using this label
        final label total_len = new label(rplTct.m_serializer);
        // Reserves a 32-bit placeholder for the total length. Its value is only known once all
        // entries are written, so it stays open until the end of writeTable.
        rplTct.m_serializer.set_INT32ULabel(total_len);
        
        // write the data interface ID for the table
        rplTct.m_serializer.write_SSP_ID(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_ID").getId());
        rplTct.m_serializer.write_INT32U(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_ID").getClassAttribute());


        // the data flow is completely described by the number of producer/consumers, namely the number of TCT
        // for producers and the number of TCT for consumers
        final int nrProducers = this.productionConfigs.size();
        // Both counts go out before any entry. They match the number of entries written because
        // duplicates were already dropped in addProduction and addConsumption. With empty lists
        // the table holds just the header and two zero counts.
        rplTct.m_serializer.write_INT32U(nrProducers);
        final int nrConsumers = this.consumptionConfigs.size();
        rplTct.m_serializer.write_INT32U(nrConsumers);
        
        // write now all the production entries, with label allocation
        for(final SSPTBLOCKTASKCONFIGTABLEPRODUCTION crtProduction : this.productionConfigs) {
            // write the production
            writeProductionEntry(crtProduction);
        }
        
        // write now all the consumption entries, with label allocation
        for(final SSPTBLOCKTASKCONFIGTABLECONSUMPTION crtConsumption : this.consumptionConfigs) {
            // write the consumer
            writeConsumptionEntry(crtConsumption);
        }
                
        // write the length of the structure
        rplTct.m_serializer.adjustIndex(rplTct.alignment);
        // Resolved only after the alignment padding, so the size fills the placeholder from line
        // 81 and covers the header, every entry and the trailing padding.
        total_len.resolveLabelAsSize();
    }
    
    /**
     * @brief writeProductionEntry
     * @param productionTCT
     * 
     * Write one production entry of the TCT
     */
    private void writeProductionEntry(final SSPTBLOCKTASKCONFIGTABLEPRODUCTION productionTCT) {
        // this production entry requires a pointer to write the bytes of data
        final label entrySize = new label(rplTct.m_serializer);
        // Each entry carries its own size label ahead of its fields. A reader can use it to step
        // to the next entry without knowing the layout.
        rplTct.m_serializer.set_INT32ULabel(entrySize);
        
        // write the data interface ID
        rplTct.m_serializer.write_SSP_ID(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_PRODUCTION_ID").getId());
        // Field order is fixed: size, interface ID, interface version, item ID, offset, length.
        // Consumption entries use the same order.
        rplTct.m_serializer.write_INT32U(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_PRODUCTION_ID").getClassAttribute());
        
        // write the production ID of the output block
        rplTct.m_serializer.write_SSP_ID(productionTCT.getTDataItemID().getTProductionID().getSSPIDMD5().getValue());
        
        // write the offset and length in byes of the production
        rplTct.m_serializer.write_INT32U(productionTCT.getU32OffsetOfDataPointerInIOArea().getValue());
        rplTct.m_serializer.write_INT32U(productionTCT.getU32LengthOfDataInIOArea().getValue());        

        // write the length of the structure
        rplTct.m_serializer.adjustIndex(rplTct.alignment);
        entrySize.resolveLabelAsSize();
    }
    
    /**
     * @param consumpTct
     * 
     * Write one consumption entry of the TCT
     */
    private void writeConsumptionEntry(final SSPTBLOCKTASKCONFIGTABLECONSUMPTION consumpTct) {
        
        // this consumption entry requires a pointer to write the bytes of data
        final label entrySize = new label(rplTct.m_serializer);
        rplTct.m_serializer.set_INT32ULabel(entrySize);
        
        // write the data interface ID, specifying that this is a consumption
        rplTct.m_serializer.write_SSP_ID(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_CONSUMPTION_ID").getId());
        rplTct.m_serializer.write_INT32U(rplTct.dataInterfaceIds.get("SSP_TBLOCK_DATA_INTERFACE_CONSUMPTION_ID").getClassAttribute());
        
        // write the consumption ID
        rplTct.m_serializer.write_SSP_ID(consumpTct.getTDataItemID().getTConsumptionID().getSSPIDMD5().getValue());
        
        // write the offset and length in byes of the consumption
        rplTct.m_serializer.write_INT32U(consumpTct.getU32OffsetOfDataPointerInIOArea().getValue());
        rplTct.m_serializer.write_INT32U(consumpTct.getU32LengthOfDataInIOArea().getValue());
        
        // restore the default
        rplTct.m_serializer.setEndianes(rplTct.defaultEndianness);
        // Pads the entry to the alignment before its size is resolved, so the stored size includes
        // the padding.
        rplTct.m_serializer.adjustIndex(rplTct.alignment);
        entrySize.resolveLabelAsSize();
    }
    
    /**
     * @brief idsMatch
     * 
     * Compare two 8-byte IDs; throws if either ID has another length.
     */
    private boolean idsMatch(final byte[] a, final byte[] b) {
        
        // both ids should be of 8 bytes length
        if(b.length != 8 || a.length != 8) {
            // While a list is empty, no comparison runs. So an ID with the wrong length is only
            // reported once a second entry reaches this check.
            throw new XML2BIN_execption("Invalid IDs found!");
        }
        
        // check every byte, breaking out only if they mismatch
        for(int i=0;i<a.length;i++) {
            // Byte-by-byte equality. Signed bytes compare correctly here because both sides have
            // the same type.
            if(a[i] != b[i]) {
                // simply quit the matching routine and return false
                return false;
            }
        }
        // all bytes matched, so return true
        return true;
    }
    
    // list in which the data production details are read
    List<SSPTBLOCKTASKCONFIGTABLEPRODUCTION> productionConfigs;
    // list in which the data consumption details are read
    List<SSPTBLOCKTASKCONFIGTABLECONSUMPTION> consumptionConfigs;
    
    // reference to the main class that does the parsing
    final XML2BIN_RPL_TCT rplTct;
}
