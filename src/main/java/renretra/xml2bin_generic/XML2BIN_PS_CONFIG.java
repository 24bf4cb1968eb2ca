/*
 * Converts a project server configuration document into a binary record: a content version word of
 * 1, the local project server ID, the remote one (or an invalid ID loaded from a properties file),
 * then a count followed by one entry per referenced document. convertFile defers to the base
 * class. The typed generateBinSpecificContent writes the body through the inherited m_serializer.
 * The count is written as a label before the entries and filled in only after the loop has counted
 * them, so the label and its resolve call must stay paired.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.ps.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.ps.config.ProjectServerConfiguration;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import java.util.HashMap;

import renretra.SerializerTypes;
import renretra.XML2Binary;
import renretra.label;
import renretra.xml2bin_base.SspIdEntry;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage=Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="0", minorVersion="1", 
		revisionNr = "$Revision: 102306 $" , 
		revisionAuthor = "$Author: jdoe $", 
		revisionDate = "$Date: 2014-12-17 09:46:36 +0100 (Mi, 17 Dez 2014) $",
		revisionUrl = "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_PS_CONFIG.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary="1", upperVersionBoundary="1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::pst.config.v1")
public class XML2BIN_PS_CONFIG extends XML2BIN_ConverterBase {
    /**
     * Settings kept for the serializer and for getConvParam; channel and fsstMode are used only in
     * getConvParam here.
     */
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsstMode;
    
	public XML2BIN_PS_CONFIG(int endianness, int alignment, int channel, String fsstMode) {
		super(ObjectFactory.class.getPackage());
	    this.endianness=endianness;
	    this.alignment=alignment;
	    this.channel=channel;
	    this.fsstMode=fsstMode;
	}

    /**
     * Same as the four-argument constructor, but passes the validate flag on to the base class.
     */
    public XML2BIN_PS_CONFIG(int endianness, int alignment, int channel,
			String fsstMode, boolean validate) {
	    super(validate, ObjectFactory.class.getPackage());
	    this.endianness=endianness;
	    this.alignment=alignment;
	    this.channel=channel;
	    this.fsstMode=fsstMode;
	}

    

	@Override
    public byte[] convertFile(String xmlFileName) {
		return super.convertFile(xmlFileName);
    }

    protected void generateBinSpecificContent(SSPDocumentType content) {
        m_serializer.setAlignment(alignment);
        // The body is written with endianness 0 whatever value was configured; the configured
        // endianness is only set again after the body.
        m_serializer.setEndianes(0);
    	
        ProjectServerConfiguration config = (ProjectServerConfiguration)content.getDocumentContent().getDocumentContentAny().getAny();
        
        //write content header version
        m_serializer.write_INT32U(1);

        //write local project server ID
        m_serializer.write_SSP_ID(config.getProjectServerId().getSSPIDMD5().getValue());
        
        
       //write remote project server ID if available else write invalid
        if (null != config.getRemoteProjectServerId()) {
        	m_serializer.write_SSP_ID(config.getRemoteProjectServerId().getSSPIDMD5().getValue());
        	
        } else {
			//load file
			HashMap<String, SspIdEntry> ssp_ids = new HashMap<String, SspIdEntry>();
			// Fills ssp_ids from sfw.properties, asking for the SSP_INVALID_SSP_ID key, which is
			// then read back by that same key.
			SspIdEntry.load("sfw.properties", ssp_ids, "SSP_INVALID_SSP_ID");
			SspIdEntry projectServerInvalidSspIdEntry = ssp_ids.get("SSP_INVALID_SSP_ID");
			m_serializer.write_SSP_ID(projectServerInvalidSspIdEntry.getId());
        }
        
        // The entry count is not known until every document has been visited, so a placeholder
        // INT32U is reserved here and patched later.
        label countlabel = new label(m_serializer);
        m_serializer.set_INT32ULabel(countlabel);
        
        //now we iterate over document list to get all doc ids and their storage type
        int nbrOfDocRefContent = 0;
        // Each CHID of each description becomes one entry. For example, two descriptions with 3
        // and 2 CHIDs give 5 entries, and the label resolves to 5.
        for (int i = 0; i < config.getDocumentList().getDocumentDescription().size(); i++) {
        	ProjectServerConfiguration.DocumentList.DocumentDescription docDesc = config.getDocumentList().getDocumentDescription().get(i);
        	for (int j = 0; j < docDesc.getDocumentId().getSSPCHID().size();j++) {
        		nbrOfDocRefContent++;
        		//write sspid
        		m_serializer.write_SSP_ID(docDesc.getDocumentId().getSSPCHID().get(j).getSSPIDMD5().getValue());
        		//check if document is temporary or remanent
        		if (docDesc.getStorageType().equals("temporary")) {
        			m_serializer.write_INT32U(0);
        		} else if (docDesc.getStorageType().equals("remanent")) {
        			m_serializer.write_INT32U(1);
        		} else {
        			// An unrecognised type aborts the conversion partway through the body.
        			throw new XML2BIN_execption("unknown storage type " + docDesc.getStorageType()); 
        		}
        	}
        }
        
        countlabel.resolveLabelAsValue(nbrOfDocRefContent, SerializerTypes.INT32U);
        
        // Restores the configured alignment and endianness, then calls adjustIndex with that
        // alignment, so whatever follows the body uses them.
        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);
        m_serializer.adjustIndex(this.alignment);
    }

	@Override
    protected void generateBinSpecificContent(Object documentTypeToConvert) {
    	// Non-SSPDocumentType input fails here with a ClassCastException.
    	generateBinSpecificContent((SSPDocumentType)documentTypeToConvert);
    }

	
	@Override
    protected String getConvParam() {
	    // For endianness 1, alignment 4, channel 1 and fsst "fs", this yields
	    // "endianes=1;alignment=4;channel=1;fsst=fs;".
	    return "endianes=" + this.endianness + ";" + "alignment=" + this.alignment + ";" + "channel=" + this.channel
				+ ";" + "fsst=" + this.fsstMode + ";";
	}

	@Override
    protected XML2Binary getConverter() {
		return this;
	}
	

}
