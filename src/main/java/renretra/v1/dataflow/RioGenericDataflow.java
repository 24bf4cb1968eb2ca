package renretra.v1.dataflow;

import com.dravera.ssp.xmlmodel.com.config.db.ObjectFactory;
import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.generic.RioGenericConfiguration;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import renretra.IXML2BIN_DATAFLOW;
import renretra.v1.transform.RioGenericTransformer;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Provides the dataflow block of a rio generic configuration document.
 */
@OwnVersionInfo(majorVersion = "1", minorVersion = "1", revisionNr = "$Revision: 49607 $", revisionAuthor = "$Author: asmith $", revisionDate = "$Date: 2009-08-03 11:42:49 +0200 (Mo, 03 Aug 2009) $", revisionUrl = "$HeadURL: https://svn-legacy.example/ssp/src/trunk/platform/compiler/src/renretra/renretra/xml2bin_generic/XML2BIN_RIO_GENERIC.java $")
@SupportedVersionInfo(majorSupVersion = "1", lowerVersionBoundary = "3", upperVersionBoundary = "3")
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.generic.config.v1")
public class RioGenericDataflow implements IXML2BIN_DATAFLOW {

    /**
     * These four values are handed to a new RioGenericTransformer on every call.
     */
    private final int slotId;
    private final int versionNr;
    private final int channelNr;
    private final String fsStTag;

    /**
     * Constructor.
     *
     * @param slotId slot id of target
     * @param versionNr the version nr
     * @param channelNr channel number
     * @param fsStTag the FS/ST tag
     */
    public RioGenericDataflow(int slotId, int versionNr, int channelNr, String fsStTag) {
        this.versionNr = versionNr;
        this.slotId = slotId;
        this.channelNr = channelNr;
        this.fsStTag = fsStTag;
    }

    /**
     * Generate data part for rio v1 generic configuration doc.
     *
     * @param document the configuration document (rio generic v1)
     * @param targetName targetName
     * @return JAXB Object representing the output xml file
     */
    @Override
    public Object getDataFile(String document, String targetName) {
        // Transforms the document text and requires its content root to be a
        // RioGenericConfiguration, otherwise the cast throws. Only the data flow part is returned,
        // wrapped as a DATAFLOWBLOCK element.
        RioGenericConfiguration config = (RioGenericConfiguration) new RioGenericTransformer(slotId, versionNr, channelNr, fsStTag).transform(document).getDocumentContent().getDocumentContentAny().getAny();
        ObjectFactory factory = new ObjectFactory();
        return factory.createDATAFLOWBLOCK(config.getDataFlow());
    }

    /**
     * Generate data part for rio v1 generic configuration doc.
     *
     * @param document the rio generic configuration doc
     * @param targetName the tagetname of the conversion
     * @param version version
     * @return JAXB Object representing the output xml file
     */
    @Override
    public Object getDataContent(SSPDocumentType document, String targetName,
        String version) throws XML2BIN_execption {
        // Same as getDataFile, but starts from an already parsed document. The result is the data
        // flow of the transformed configuration, wrapped as a DATAFLOWBLOCK element.
        RioGenericConfiguration config = (RioGenericConfiguration) new RioGenericTransformer(slotId, versionNr, channelNr, fsStTag).transform(document).getDocumentContent().getDocumentContentAny().getAny();
        ObjectFactory factory = new ObjectFactory();
        return factory.createDATAFLOWBLOCK(config.getDataFlow());
    }
}
