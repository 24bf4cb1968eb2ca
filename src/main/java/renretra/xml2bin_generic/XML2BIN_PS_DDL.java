/*
 * Converts a document distribution list into a binary record. It writes the step count, then for
 * each step a device count and each device's project server ID, configuration document ID, device
 * manager ID, group ID and root document IDs. Every count comes from a list size known up front,
 * so it is written directly before its items, not through a label. Unlike the configuration
 * converter, the body uses the configured endianness throughout. A device whose configuration
 * reference is not a single channel-1 document aborts the conversion.
 */
package renretra.xml2bin_generic;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.ps.ddl.DocumentDistributionList;
import com.dravera.ssp.xmlmodel.ps.ddl.ObjectFactory;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo.Use;

import renretra.XML2Binary;
import renretra.xml2bin_base.XML2BIN_ConverterBase;
import renretra.xml2bin_exception.XML2BIN_execption;

@UsageInfo(usage=Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion="0", minorVersion="1",
        revisionNr = "$Revision: 140943 $" ,
        revisionAuthor = "$Author: jdoe $",
        revisionDate = "$Date: 2019-07-11 09:45:36 +0200 (Do, 11 Jul 2019) $",
        revisionUrl= "$HeadURL: https://svn.example/svn/ssp_src/branches/release/R24_0s/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_PS_DDL.java $")
@SupportedVersionInfo(majorSupVersion="0", lowerVersionBoundary="1", upperVersionBoundary="1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::pst.ddl.v1")
public class XML2BIN_PS_DDL extends XML2BIN_ConverterBase {

    /**
     * Settings kept for the serializer and for getConvParam; channel and fsstMode are used only in
     * getConvParam here.
     */
    private final int endianness;
    private final int alignment;
    private final int channel;
    private final String fsstMode;

    public XML2BIN_PS_DDL(int endianness, int alignment, int channel, String fsstMode) {
        super(ObjectFactory.class.getPackage());
        this.endianness = endianness;
        this.alignment = alignment;
        this.channel = channel;
        this.fsstMode = fsstMode;
    }

    /**
     * Same as the four-argument constructor, but passes the validate flag on to the base class.
     */
    public XML2BIN_PS_DDL(int endianness, int alignment, int channel, String fsstMode, boolean validate) {
       super(validate, ObjectFactory.class.getPackage());
       this.endianness = endianness;
       this.alignment = alignment;
       this.channel = channel;
       this.fsstMode = fsstMode;
    }

    @Override
    public byte[] convertFile(String xmlFileName) {
        return super.convertFile(xmlFileName);
    }

    protected void generateBinSpecificContent(SSPDocumentType content) {
        m_serializer.setAlignment(alignment);
        m_serializer.setEndianes(endianness);

        DocumentDistributionList ddl = (DocumentDistributionList)content.getDocumentContent().getDocumentContentAny().getAny();

        // For example, one step with two devices, each with three root IDs, writes INT32U 1,
        // INT32U 2, then per device four SSP IDs, INT32U 3 and three more IDs.
        int nbrOfSteps = ddl.getStep().size();

        m_serializer.write_INT32U(nbrOfSteps);

        for (int i = 0; i < nbrOfSteps; i++) {
            DocumentDistributionList.Step step = ddl.getStep().get(i);
            int nbrOfDevices = step.getDeviceList().getDevice().size();
            m_serializer.write_INT32U(nbrOfDevices);

            for (int j = 0; j < nbrOfDevices; j++) {
                DocumentDistributionList.Step.DeviceList.Device device =
                    step.getDeviceList().getDevice().get(j);
                // Its MD5 value is written, and its name labels the error messages below.
                SSPIDTypeDC psId = device.getProjectServerId();

                m_serializer.write_SSP_ID(psId.getSSPIDMD5().getValue());
                //exactly one project server configuration document is allowed
                if (device.getProjectServerConfigurationDocumentId().getSSPCHID().size() != 1) {
                	// Raised for an empty list as well as for more than one entry.
                	throw new XML2BIN_execption("there has to be 1 document in the " +
                			"sequenz of docuemnts for the projectserver: " +
                			psId.getSSPIDName());
                }
                SSPDocRefDC.SSPCHID refContCHID =
                		device.getProjectServerConfigurationDocumentId().getSSPCHID().get(0);
                // A single reference on channel 2 is still rejected; only channel 1 passes.
                if (refContCHID.getChid() != 1) {
                	throw new XML2BIN_execption("at the moment only documents for channel 1 are allowed. " +
                			"Exception was thrown at: " + psId.getSSPIDName());
                }
                
                // Only the MD5 of the reference is written; the channel number itself is not part
                // of the output.
                m_serializer.write_SSP_ID(refContCHID.getSSPIDMD5().getValue());

                m_serializer.write_SSP_ID(device.getDeviceManagerId().getSSPIDMD5().getValue());
                m_serializer.write_SSP_ID(device.getGroupId().getSSPIDMD5().getValue());

                // A device with no root documents writes a count of 0 and no IDs after it.
                int nbrOfDeviceRootIds = device.getDeviceRootDocumentId().getSSPCHID().size();
                //number of root document ids followed by the ids
                m_serializer.write_INT32U(nbrOfDeviceRootIds);
                for (int k = 0; k < nbrOfDeviceRootIds; k++) {
                    SSPDocRefDC.SSPCHID deviceChId = device.getDeviceRootDocumentId().getSSPCHID().get(k);
                    m_serializer.write_SSP_ID(deviceChId.getSSPIDMD5().getValue());
                }
            }

        }

        // Resets the configured alignment and endianness, then calls adjustIndex with that
        // alignment, matching the other converters.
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
        // The key spelling "endianes" must stay as it is, since the same format is produced by the
        // other converters.
        return "endianes=" + this.endianness + ";" + "alignment=" + this.alignment + ";" + "channel=" + this.channel
                     + ";" + "fsst=" + this.fsstMode + ";";
    }

    @Override
    protected XML2Binary getConverter() {
        // The converter itself serves as the XML2Binary instance.
        return this;
    }
}
