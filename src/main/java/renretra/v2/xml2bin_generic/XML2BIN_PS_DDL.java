/*
 * Serializes a document distribution list into a fixed binary layout of counts and SSP IDs. The
 * output is the step count, then for each step a device count, then for each device its
 * project-server ID, one configuration document ID, the device-manager and group IDs, two counted
 * ID lists and a BindToSd value. Validation runs in the middle of writing, so a rejected device
 * throws after earlier bytes have already been written. The output ends with padding to the
 * configured alignment.
 */
package renretra.v2.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC.SSPCHID;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;
import com.dravera.ssp.xmlmodel.v2.ps.ddl.DocumentDistributionList;
import com.dravera.ssp.xmlmodel.v2.ps.ddl.DocumentDistributionList.Step;
import com.dravera.ssp.xmlmodel.v2.ps.ddl.DocumentDistributionList.Step.DeviceList.Device;
import com.dravera.ssp.xmlmodel.v2.ps.ddl.ObjectFactory;

import renretra.XML2Binary;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage = Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "2", minorVersion = "1", revisionNr = "$Revision: 140943 $", revisionAuthor = "$Author: asmith $", revisionDate = "$Date: 2019-07-11 09:45:36 +0200 (Do, 11 Jul 2019) $", revisionUrl = "$HeadURL: https://svn01.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/v2/xml2bin_generic/XML2BIN_PS_DDL.java $")
@SupportedVersionInfo(majorSupVersion = "2", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::pst.ddl.v1")
public class XML2BIN_PS_DDL extends XML2BIN_ConverterBase {

    /**
     * Endianness and alignment configure the serializer; channel and fsst are read only by
     * getConvParam.
     */
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsst;

    /**
     * The base class receives the package of the DDL ObjectFactory.
     */
    public XML2BIN_PS_DDL(int endianness, int alignment, int channel, String fsst) {
        super(ObjectFactory.class.getPackage());
        this.endianness = endianness;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
    }

    /**
     * Same as the other constructor, but also forwards usingJavaMapping to the base class.
     */
    public XML2BIN_PS_DDL(int endianness, int alignment, int channel, String fsst, boolean usingJavaMapping) {
        super(usingJavaMapping, ObjectFactory.class.getPackage());
        this.endianness = endianness;
        this.alignment = alignment;
        this.channel = channel;
        this.fsst = fsst;
    }

    /** {@inheritDoc} */
    @Override
    public byte[] convertFile(String fileName) {
        return super.convertFile(fileName);
    }

    protected void generateBinSpecificContent(SSPDocumentType content) {
        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);
        DocumentDistributionList ddl = (DocumentDistributionList) content.getDocumentContent().getDocumentContentAny().getAny();
        
        int numberOfStepsEntrys = ddl.getStep().size(); //XS_uint32 = 4Bytes
        // Each count is written before its elements, so a reader knows how many records follow; an
        // empty list writes only a zero count.
        m_serializer.write_INT32U(numberOfStepsEntrys);
        
        for (int iterSteps = 0; iterSteps < numberOfStepsEntrys; iterSteps++) {
        	Step stepI = ddl.getStep().get(iterSteps);

        	int numberOfDeviceListEntrys = stepI.getDeviceList().getDevice().size(); //XS_uint32 = 4Bytes
        	m_serializer.write_INT32U(numberOfDeviceListEntrys);
        	
	        for (int iterDL = 0; iterDL < numberOfDeviceListEntrys; iterDL++) {
	        	Device deviceI = stepI.getDeviceList().getDevice().get(iterDL);

	        	SSPIDTypeDC projectServerId = deviceI.getProjectServerId(); //XS_ID: 16Bytes
	        	m_serializer.write_SSP_ID(projectServerId.getSSPIDMD5().getValue());    //XS_ID = XS_hexBinary[16]
	        	
	        	//Sequenz of documents for the projectserver:
	        	if (1 != deviceI.getProjectServerConfigurationDocumentId().getSSPCHID().size()) throw new XML2BIN_execption("there has to be 1 document in the sequenz of docuemnts for the projectserver: " + projectServerId.getSSPIDName());
	        	SSPCHID sspDocRefDC_SSPCHID = deviceI.getProjectServerConfigurationDocumentId().getSSPCHID().get(0);
	        	// Only channel 1 is accepted here, whatever value the channel field holds.
	        	if (1 != sspDocRefDC_SSPCHID.getChid()) throw new XML2BIN_execption("at the moment only documents for channel 1 are allowed. Exception was thrown at: " + projectServerId.getSSPIDName());
	        		
	        	// Only the MD5 of the document reference is written; its name is not stored in the
	        	// output.
	        	m_serializer.write_SSP_ID(sspDocRefDC_SSPCHID.getSSPIDMD5().getValue());    //XS_ID = XS_hexBinary[16]
	        		
	        	m_serializer.write_SSP_ID(deviceI.getDeviceManagerId().getSSPIDMD5().getValue());  
	        	m_serializer.write_SSP_ID(deviceI.getGroupId().getSSPIDMD5().getValue());
	        	
	        	//Sequenz of DeviceRootDocumentID
	        	int numberOfDeviceRootDocumentIDs = deviceI.getDeviceRootDocumentId().getSSPCHID().size(); //XS_uint32 = 4Bytes
	        	m_serializer.write_INT32U(numberOfDeviceRootDocumentIDs);
	        	for (int iterID = 0; iterID < numberOfDeviceRootDocumentIDs; iterID++) {
	        		SSPDocRefDC.SSPCHID sspchid = deviceI.getDeviceRootDocumentId().getSSPCHID().get(iterID);
	        		m_serializer.write_SSP_ID(sspchid.getSSPIDMD5().getValue());
	        	}

	        	//Sequenz of DeviceManagerConfigIds:
	        	int numberOfDMCIDs = deviceI.getDeviceManagerConfigId().getSSPCHID().size(); //uint32_t 4Bytes
	        	// This list may be empty, in which case only the count 0 is written for it.
	        	m_serializer.write_INT32U(numberOfDMCIDs);
	        	for (SSPCHID vsspCHID : deviceI.getDeviceManagerConfigId().getSSPCHID()) {
	        		m_serializer.write_SSP_ID(vsspCHID.getSSPIDMD5().getValue());
	        	}
	        	
	        	//BindToSD
	        	m_serializer.write_INT32U(deviceI.getBindToSd().getValue());	//XS_integer
	        }
        }
        
        // Alignment and endianness are applied again right before the final padding.
        m_serializer.setAlignment(this.alignment);
        m_serializer.setEndianes(this.endianness);
        m_serializer.adjustIndex(this.alignment); //add padding bytes
    }

    @Override
    protected void generateBinSpecificContent(Object contentObj) {
        generateBinSpecificContent((SSPDocumentType)contentObj);
    }

    @Override
    protected String getConvParam() {
        return "endianes=" + this.endianness + ";alignment=" + this.alignment + ";channel=" + this.channel + ";fsst=" + this.fsst + ";";
    }
    
    @Override
    protected XML2Binary getConverter() {
        return this;
    }

}
