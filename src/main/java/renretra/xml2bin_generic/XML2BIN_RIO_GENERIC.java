/*
 * Serializes an RIO generic configuration document into one channel's binary block. The block
 * holds a CRC label, a version word and the cycle-time list. Channels 1 and 2 then add an enable
 * word and an SSP ID. Next come the document translation pairs for the channel, then the
 * production and the consumption records. The channel given to the constructor selects which
 * SSPCHID entries are used, and on channel 2 it drops every st record. Each variable-length list
 * is preceded by a 32-bit count label that is resolved once its loop ends. The CRC label is
 * resolved last, over the bytes written after it.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPConsumptionDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPProductionDC;
import com.dravera.ssp.xmlmodel.rio.generic.Consumption;
import com.dravera.ssp.xmlmodel.rio.generic.CycleTimeEntry;
import com.dravera.ssp.xmlmodel.rio.generic.DocumentTranslationEntry;
import com.dravera.ssp.xmlmodel.rio.generic.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.generic.Production;
import com.dravera.ssp.xmlmodel.rio.generic.RioGenericConfiguration;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "4", 
        revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $", 
        revisionAuthor = "$Author: devuser $", 
        revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_GENERIC.java $", 
        revisionNr = "$Revision: 102306 $")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "4", upperVersionBoundary = "4")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.generic.config.v1")
public class XML2BIN_RIO_GENERIC extends XML2BIN_ConverterBase
{
	/**
	 * Kept for generateBinSpecificContent, the record writers and getConvParam; fsst is read only
	 * by getConvParam.
	 */
	private final int endianness;
	private final int alignment;
	private final int channel;
	private final String fsst;
	
	/**
	 * Raw map from key name to SspIdEntry, loaded from sfw.properties; its one entry supplies the
	 * ID written on channel 2.
	 */
	private HashMap sspIdMap = new HashMap();

	private final String propertiesFile = "sfw.properties";
	private final String sspIdKeys [] =
	{
			"SSP_INVALID_SSP_ID"
	};
	
	/**
	 * Upper bound for the cycle-time list; a list of three entries aborts before its count is
	 * written.
	 */
	private final int maxCycleTimeEntries = 2;
		
	public XML2BIN_RIO_GENERIC (int endianes, int alignment, int channel, String fsst)
	{
		super(ObjectFactory.class.getPackage());
		endianness = endianes;
		this.alignment = alignment;
		
		this.channel = channel;
		this.fsst = fsst;
		
		SspIdEntry.load( propertiesFile, sspIdMap, sspIdKeys );
	}
			
	/**
	 * Same as the four-argument constructor, except that the validation flag is passed on to the
	 * base class.
	 */
	public XML2BIN_RIO_GENERIC (int endianes, int alignment, int channel, String fsst, boolean validation)
	{
		super(validation, ObjectFactory.class.getPackage());
		endianness = endianes;
		this.alignment = alignment;
		
		this.channel = channel;
		this.fsst = fsst;
		
		SspIdEntry.load( propertiesFile, sspIdMap, sspIdKeys );
	}

	public byte [] convertFile(String fileName)
	{
		return super.convertFile(fileName);
	}

	protected void generateBinSpecificContent(SSPDocumentType sspDocumentType)
    {
		// The configured alignment is applied from the start, unlike in the ExtCom converters,
		// which write their header with alignment 1.
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);

		// There is no null check: a document without content fails at the first getter call below
		// with NullPointerException.
		final RioGenericConfiguration rioGenericConfiguration = (RioGenericConfiguration) sspDocumentType.
		                                                        getDocumentContent().getDocumentContentAny().getAny();
		
		// crcStartIndex is read after the CRC label is reserved, so the checksum range starts at
		// the version word, not at the CRC slot itself.
		final label label32BitCrc = new label(m_serializer);
        m_serializer.set_INT32ULabel(label32BitCrc);
        final int crcStartIndex = m_serializer.getIndex();
        // Format version word, the constant 3.
        m_serializer.write_INT32U(3L);	// Version
        
		// Both limits are checked before the count is written: 0 entries or more than
		// maxCycleTimeEntries abort with XML2BIN_execption.
		final int nbrCycleTime = rioGenericConfiguration.getCycleTimeList().getCycleTimeTicker().size();
		if( nbrCycleTime == 0 )
		{
			throw new XML2BIN_execption ("no CycleTimeEntry in CycleTime List");
		}

		if( nbrCycleTime > maxCycleTimeEntries )
		{
			throw new XML2BIN_execption ("max nbr entries in CycleTimeList exceeded, actual nbr = " + nbrCycleTime);
		}

		m_serializer.write_INT32U(nbrCycleTime);
		for( int i=0;  i<nbrCycleTime; i++)
		{
			CycleTimeEntry cycleTimeEntry = rioGenericConfiguration.getCycleTimeList().getCycleTimeTicker().get(i);

			m_serializer.write_SSP_ID( cycleTimeEntry.getInternalId().getSSPIDMD5().getValue() );
			// Integer division truncates: a value of 20000 is written as 20, and 999 as 0.
			m_serializer.write_INT32U( cycleTimeEntry.getValue().getValue() / 1000L );
		}

		// Fetched for every channel but written only on channel 2.
		byte[] invalidSspIdMD5 = ((SspIdEntry)sspIdMap.get("SSP_INVALID_SSP_ID")).getId();

		// channel 1: VW enable flag and the VW document link of this channel
		if( channel == 1 )
		{
		    m_serializer.write_INT32U( rioGenericConfiguration.getVWenable().getValue() );
		    
            byte[] vwDoc = null;
	        // Only the first SSPCHID whose chid equals the channel is used; if none matches,
	        // conversion aborts after the enable word has already been written.
	        for( int i=0;  i< rioGenericConfiguration.getVWDocLink().getSSPCHID().size(); i++)
	        {
	            SSPDocRefDC.SSPCHID sspChId = rioGenericConfiguration.getVWDocLink().getSSPCHID().get(i);
	            
	            if( sspChId.getChid() == channel )
	            {
	                vwDoc = sspChId.getSSPIDMD5().getValue();
	                break;
	            }
	        }
			
	        if( vwDoc == null )
		    {
		        throw new XML2BIN_execption ("no link for ");
		    }
	        
	        m_serializer.write_SSP_ID( vwDoc );
		}

		// channel 2: always write ENABLE == FALSE (0) and the invalid SSP ID
        if( channel == 2 )
        {
            // Channels other than 1 and 2 write nothing between the cycle-time list and the
            // document reference count.
            m_serializer.write_INT32U( 0L );
            m_serializer.write_SSP_ID( invalidSspIdMD5 );
        }
        
        // Counts only the pairs actually written below, because one translation entry can yield
        // zero or several pairs.
        int nbrDocRefs = 0;
        final label labelNbrOfDocRefs = new label(m_serializer);
        m_serializer.set_INT32ULabel(labelNbrOfDocRefs);
        
		// Each translation entry adds one pair (external ID, then internal ID) for every SSPCHID
		// whose chid equals the channel. For example, two entries that each list chid 1 and chid 2
		// give a count of 2 on either channel.
		for( int i = 0; i < rioGenericConfiguration.getDocumentTranslationList().getDocumentTranslation().size(); i++)    
		{
		    DocumentTranslationEntry translationEntry =
		            rioGenericConfiguration.getDocumentTranslationList().getDocumentTranslation().get(i);
		            
		    for( int j=0; j<translationEntry.getExternalId().getSSPCHID().size(); j++ )
		    {
		        SSPDocRefDC.SSPCHID  sspChId = translationEntry.getExternalId().getSSPCHID().get(j);

		        if( sspChId.getChid() == channel )
                {
		            nbrDocRefs++;
		            
	                m_serializer.write_SSP_ID( sspChId.getSSPIDMD5().getValue()                              );
		            m_serializer.write_SSP_ID( translationEntry.getInternalId().getSSPIDMD5().getValue() );
                }
		    }
		}
		
		// Fills the count label with the number of pairs; it stays 0 when no SSPCHID matches the
		// channel.
		labelNbrOfDocRefs.resolveLabelAsValue(nbrDocRefs, SerializerTypes.INT32U);
		
		// Productions are written before consumptions, and each writer emits its own count label
		// followed by its records.
		writeProductions   ( rioGenericConfiguration.getDataFlow().getProductionList().getProduction(),
                			 rioGenericConfiguration.getDataFlowMapping().getProductionList().getProduction()   );
		writeConsumptions  ( rioGenericConfiguration.getDataFlow().getConsumptionList().getConsumption(),
                             rioGenericConfiguration.getDataFlowMapping().getConsumptionList().getConsumption() );
		
		// The CRC is computed from crcStartIndex up to the current index, before the closing
		// padding, so the padding bytes fall outside the checksummed range.
		label32BitCrc.resolveLabelAsCRC32(crcStartIndex, m_serializer.getIndex());
		// The alignment and endianness are re-applied before the final adjustIndex pads the block
		// to the configured alignment.
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianness);
		m_serializer.adjustIndex(alignment);
	}

	/**
	 * For each dataflow consumption, writes one record for every mapping consumption whose
	 * external MD5 has the same bytes; Arrays.equals compares content, not references. The inner
	 * loop does not break, so a mapping list that holds the same ID twice yields two records. A
	 * record holds the external ID, the internal ID, the length, 0 for st or 1 for any other fsst,
	 * and the grace time or 0. Mapping entries that match no dataflow entry are never written.
	 */
	private void writeConsumptions( List dataFlowConsumptionLt, List dataFlowMappingConsumptionLt )
	{
	    boolean bFoundEntry;

	    label nbrOfEntriesLabel = new label(m_serializer);
	    m_serializer.set_INT32ULabel(nbrOfEntriesLabel);
	    
	    int nbrEntries = 0;
	    
	    for(int dataFlowIndex = 0; dataFlowIndex<dataFlowConsumptionLt.size(); dataFlowIndex++)
	    {
	        final SSPIDTypeDC dataFlowSSpId = ((SSPConsumptionDC)dataFlowConsumptionLt.get(dataFlowIndex)).getTConsumptionID();
	        
	        bFoundEntry = false;
	        for(int mappingLtIndex = 0; mappingLtIndex<dataFlowMappingConsumptionLt.size(); mappingLtIndex++)
	        {
	            Consumption mappingConsumption =
	                    (Consumption)dataFlowMappingConsumptionLt.get(mappingLtIndex);

	            final boolean doIdsMatch = Arrays.equals(dataFlowSSpId.getSSPIDMD5().getValue(),
	                                                     mappingConsumption.getExternal().getSSPIDMD5().getValue());
	            
	            if(doIdsMatch)
                {
	                bFoundEntry = true;

	                // A matching pair must carry equal fsst strings in both lists, or conversion
	                // aborts before anything of the pair is written.
	                if(!mappingConsumption.getFsst().equals( ((SSPConsumptionDC)dataFlowConsumptionLt.get(dataFlowIndex)).getFsst() ))
	                {
	                    throw new XML2BIN_execption("the fs st attribute is not equal in the dataflow and dataflwomapping lists for production"+dataFlowSSpId.getSSPIDName().getValue());
	                }

		            // on channel 2, ST entries are not written
	                if( channel == 2 &&
	                    mappingConsumption.getFsst().equals("st")  )
	                {
	                    // skip entry
	                }
	                else
	                {
	                    // Incremented only when a record is written, so the st entries skipped on
	                    // channel 2 do not enter the count.
	                    nbrEntries++;
	                    m_serializer.write_SSP_ID( mappingConsumption.getExternal().getSSPIDMD5().getValue() );
	                    m_serializer.write_SSP_ID( mappingConsumption.getInternal().getSSPIDMD5().getValue() );
	                    // length in byte
	                    m_serializer.write_INT32U( mappingConsumption.getLength().getValue() );
	                    if(mappingConsumption.getFsst().equals("st") )
	                    {
	                        // standard
	                        m_serializer.write_INT32U( 0L );
	                    }
	                    else
	                    {
	                        // safety
	                        m_serializer.write_INT32U( 1L );
	                    }
	                    // grace time, 0 if not configured
	                    if( null != ((SSPConsumptionDC)dataFlowConsumptionLt.get(dataFlowIndex)).getGraceTime())
	                    {
	                        m_serializer.write_INT32U( ((SSPConsumptionDC)dataFlowConsumptionLt.get(dataFlowIndex)).getGraceTime().getValue() );
	                    }
	                    else
	                    {
	                        m_serializer.write_INT32U( 0L );
	                    }
	                }
                }
	        }

	        // Checked only after the whole mapping list has been scanned; a match skipped on
	        // channel 2 still counts as found.
	        if(bFoundEntry==false)
	        {
	            throw new XML2BIN_execption("we found no dataflow mapping for the consumption " + dataFlowSSpId.getSSPIDName().getValue());
	        }
	    }
	    // Fills the count label with the records written; it is 0 for an empty dataflow list.
	    nbrOfEntriesLabel.resolveLabelAsValue(nbrEntries, SerializerTypes.INT32U);
	}

	/**
	 * Works like writeConsumptions, matching dataflow productions to mapping productions by
	 * external MD5 bytes. Any mismatch in fsst aborts, and so does a dataflow entry without a
	 * match. The record's last word is the default valid time instead of a grace time.
	 */
	private void writeProductions( List dataFlowProductionLt, List dataFlowMappingProductionLt )
	{
	    boolean bFoundEntry;

        
        label nbrOfEntriesLabel = new label(m_serializer);
        m_serializer.set_INT32ULabel(nbrOfEntriesLabel);

        int nbrEntries = 0;
        
        for(int dataFlowIndex = 0; dataFlowIndex<dataFlowProductionLt.size(); dataFlowIndex++)
        {
            final SSPIDTypeDC dataFlowSSpId = ((SSPProductionDC)dataFlowProductionLt.get(dataFlowIndex)).getTProductionID();

            bFoundEntry = false;
            for(int mappingLtIndex = 0; mappingLtIndex<dataFlowMappingProductionLt.size(); mappingLtIndex++)
            {
                Production mappingProduction = (Production)dataFlowMappingProductionLt.get(mappingLtIndex);

                final boolean doIdsMatch = Arrays.equals(dataFlowSSpId.getSSPIDMD5().getValue(),
                                                         mappingProduction.getExternal().getSSPIDMD5().getValue());

                if( doIdsMatch )
                {
                    bFoundEntry = true;
                    if(!mappingProduction.getFsst().equals( ((SSPProductionDC)dataFlowProductionLt.get(dataFlowIndex)).getFsst() ))
                    {
                        throw new XML2BIN_execption("the fs st attribute is not equal in the dataflow and dataflwomapping lists for production"+dataFlowSSpId.getSSPIDName().getValue());
                    }

	                // on channel 2, ST entries are not written
	                if( channel == 2 &&
	                    mappingProduction.getFsst().equals("st")  )
	                {
	                    // skip entry
	                }
	                else
	                {
	                    nbrEntries++;
	                    m_serializer.write_SSP_ID( mappingProduction.getExternal().getSSPIDMD5().getValue() );
	                    m_serializer.write_SSP_ID( mappingProduction.getInternal().getSSPIDMD5().getValue() );
	                    // lenght in byte
	                    m_serializer.write_INT32U( mappingProduction.getLength().getValue() );
	                    if(mappingProduction.getFsst().equals("st") )
	                    {
	                        // standard
	                        m_serializer.write_INT32U( 0L );
	                    }
	                    else
	                    {
	                        // safety
	                        m_serializer.write_INT32U( 1L );
	                    }
	                    // A missing default valid time is written as 0xFFFFFFFF, whereas a missing
	                    // grace time in writeConsumptions is written as 0.
	                    if( null != ((SSPProductionDC)dataFlowProductionLt.get(dataFlowIndex)).getDefaultValidTime())
	                    {
	                        m_serializer.write_INT32U( ((SSPProductionDC)dataFlowProductionLt.get(dataFlowIndex)).getDefaultValidTime().getValue() );
	                    }
	                    else
	                    {
	                        m_serializer.write_INT32U( 0xFFFFFFFFL );
	                    }
	                }
                }
            }
            // Checked only after every mapping entry has been compared; matches skipped on channel
            // 2 still count as found.
            if(bFoundEntry==false)
            {
                throw new XML2BIN_execption("we found no dataflow mapping for the production " + dataFlowSSpId.getSSPIDName().getValue());
            }
        }
        
        // Fills the count label with the records written; it is 0 for an empty dataflow list.
        nbrOfEntriesLabel.resolveLabelAsValue(nbrEntries, SerializerTypes.INT32U);
	}

	protected String getConvParam()
	{
		// Joins the four constructor values as key=value pairs, e.g.
		// endianes=1;alignment=8;channel=2;fsst=null; for a null fsst.
		return "endianes=" + endianness + ";alignment=" + alignment + ";channel=" + channel + ";fsst=" + fsst + ";";
	}
	
	@Override
	protected XML2Binary getConverter()
	{
		return this;
	}
	
	/**
	 * A document that is not an SSPDocumentType fails the cast with ClassCastException.
	 */
	@Override
	protected void generateBinSpecificContent(Object sspDocumentType)
	{
		generateBinSpecificContent((SSPDocumentType)sspDocumentType);
	}
}
