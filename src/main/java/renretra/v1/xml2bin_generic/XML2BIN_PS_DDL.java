/*
 * Converts a document distribution list into binary. It writes a step count, then for each step a
 * device count, then for each device a fixed run of SSP IDs. Each device's run is: project server
 * ID, its one channel-1 configuration document ID, device manager ID, group ID, then a counted
 * list of root document IDs and a counted list of device manager configuration IDs. If validation
 * fails for a device, the conversion is aborted with an exception, but IDs already written for
 * that device stay in the serializer. At the end the content is padded to the configured
 * alignment.
 */
package renretra.v1.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.v1.ps.ddl.DocumentDistributionList;
import com.dravera.ssp.xmlmodel.v1.ps.ddl.ObjectFactory;

import renretra.XML2Binary;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

//------------------------------------------------------------------------------
/**
 This is an entry class!
 **/
//------------------------------------------------------------------------------

@UsageInfo(usage=UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="1", minorVersion="1", revisionNr="$Revision: 89219 $", revisionAuthor="$Author: bmiller $", revisionDate="$Date: 2013-06-11 17:19:49 +0200 (Di, 11 Jun 2013) $", revisionUrl="$HeadURL: https://svn-old.vendor.example/ssp/src/branches/feature/R11_0c_13_downloadrelief/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_PS_DDL.java $")
@SupportedVersionInfo(majorSupVersion="1",lowerVersionBoundary="1",upperVersionBoundary="1")
@DocumentTypeInfo(documentType="ssp.platform.sw_domain::pst.ddl.v1")
public class XML2BIN_PS_DDL extends XML2BIN_ConverterBase	{

	// variables which define binary format
	private final int endianess;
	/**
	 * Used twice: as the serializer's alignment setting and as the final padding boundary.
	 */
	private final int alignment;
	private final int channel;
	private final String fsst;

	public XML2BIN_PS_DDL(int endianes, int alignment, int channel, String fsst)
	{
		super(ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
	}
	/**
	 * Differs from the four-argument constructor only in passing fileOption to the base class.
	 */
	public XML2BIN_PS_DDL(int endianes, int alignment, int channel, String fsst, boolean fileOption)
	{
		super(fileOption, ObjectFactory.class.getPackage());
		this.endianess = endianes;
		this.alignment = alignment;
		this.channel = channel;
		this.fsst = fsst;
	}

	@Override
	public byte[] convertFile(String xmlSourceFile)	{  // for external use
		return(super.convertFile(xmlSourceFile));
	}


	// main function to generate binary content
	protected void generateBinSpecificContent(SSPDocumentType sspDoc)	
        {
		// Must be set before any write, because each write below uses them.
		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianess);

                // write the document distribution list to binary document
                DocumentDistributionList ddl = (DocumentDistributionList) sspDoc.getDocumentContent().getDocumentContentAny().getAny();
                
                // Write to m_serializer...
                int count_steps = ddl.getStep().size();
                // The step count comes first so that a reader knows how many step blocks follow.
                this.m_serializer.write_INT32U(count_steps);
                for (int i= 0; i< count_steps; i++)
                {
                    DocumentDistributionList.Step step = ddl.getStep().get(i);
                    
                    int count_device = step.getDeviceList().getDevice().size();
                    // A step with no devices writes only this zero count.
                    this.m_serializer.write_INT32U(count_device);
                    for (int c=0; c < count_device; c++)
                    {
                        DocumentDistributionList.Step.DeviceList.Device device = step.getDeviceList().getDevice().get(c);
                        
                        /* write related data */
                        SSPIDTypeDC projectServerId = device.getProjectServerId();
                        // This ID is written before the checks below, so if a check throws, it is
                        // already in the output buffer.
                        this.m_serializer.write_SSP_ID(projectServerId.getSSPIDMD5().getValue());

                        // only one project server config document (channel 1) is allowed
                        int count_documents = device.getProjectServerConfigurationDocumentId().getSSPCHID().size();
                        // Exactly one configuration document is required; both zero and two or
                        // more are rejected.
                        if (1 != count_documents)
                        {
                            throw new XML2BIN_execption("there has to be 1 document in the sequenz of docuemnts for the projectserver: "
                                + projectServerId.getSSPIDName());
                        }
                        SSPDocRefDC.SSPCHID sspch = device.getProjectServerConfigurationDocumentId().getSSPCHID().get(0);
                        // The single document must be on channel 1; any other channel aborts the
                        // conversion.
                        if (sspch.getChid() != 1)
                        {
                            throw new XML2BIN_execption("at the moment only documents for channel 1 are allowed. Exception was thrown at: "
                                +projectServerId.getSSPIDName());
                        }
                        // The order here (configuration document, device manager, group) is part
                        // of the format and must match the reader.
                        this.m_serializer.write_SSP_ID(sspch.getSSPIDMD5().getValue());
                        this.m_serializer.write_SSP_ID(device.getDeviceManagerId().getSSPIDMD5().getValue());
                        this.m_serializer.write_SSP_ID(device.getGroupId().getSSPIDMD5().getValue());
                        
                        int count_deviceManager_root_doc_array = device.getDeviceRootDocumentId().getSSPCHID().size();
                        // Count then items, e.g. two root documents give INT32U 2 followed by two
                        // SSP IDs.
                        m_serializer.write_INT32U(count_deviceManager_root_doc_array);
                        for (int item = 0; item < count_deviceManager_root_doc_array; item++)
                        {
                            SSPDocRefDC.SSPCHID deviceManager_root_doc_id = device.getDeviceRootDocumentId().getSSPCHID().get(item);
                            this.m_serializer.write_SSP_ID(deviceManager_root_doc_id.getSSPIDMD5().getValue());
                            
                        }
                        
                        int count_deviceManager_config_array = device.getDeviceManagerConfigId().getSSPCHID().size();
                        m_serializer.write_INT32U(count_deviceManager_config_array);
                        // Same count-then-items pattern; the loop keeps the list order so the IDs
                        // match the count written above.
                        for (SSPDocRefDC.SSPCHID dm_config_id : device.getDeviceManagerConfigId().getSSPCHID())
                        {
                            this.m_serializer.write_SSP_ID(dm_config_id.getSSPIDMD5().getValue());
                        }
                        /* end of write related data */

                    }
                }
              

		m_serializer.setAlignment(alignment);
		m_serializer.setEndianes(endianess);
		// Pads the end of the whole content to the alignment boundary; this runs only once, after
		// all steps.
		m_serializer.adjustIndex(alignment);
	}


	/**
	 * Casts the untyped input to SSPDocumentType and dispatches to the typed overload; any other
	 * object fails at the cast.
	 */
	@Override
	protected void generateBinSpecificContent(Object o) 
	{
		generateBinSpecificContent((SSPDocumentType)o);
	}

	@Override
	protected String getConvParam() {
		// Echoes the constructor arguments as key=value pairs separated by semicolons.
		return("endianes="+endianess+";alignment="+alignment+";channel="+channel+";fsst="+fsst+";");
	}

	@Override
	protected XML2Binary getConverter() {
		return this;
	}
}
