/*
 * Hands the dataflow block of a module bus 2 configuration document to the common dataflow
 * converter. The base class is built with this model's JAXB package. convertDocument takes the
 * block out of the document content, and findDataflow names this converter as its own dataflow.
 */
package renretra.ethercatfsoe;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.rio.mbus2.config.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.mbus2.config.RIOMBUS2CONFIGCONTENT;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;
import com.dravera.ssp.xmlmodel.util.UsageInfo;

import renretra.IXML2BIN_DATAFLOW;
import renretra.common.BaseDataflowConverter;

/**
 * The dataflow of a module bus 2 configuration is the block the document carries beside its
 * configuration (the block the generic converter leaves out of the binary), laid out like the
 * other dataflows.
 */
@UsageInfo(usage = UsageInfo.Use.ENTRYPOINT)
@OwnVersionInfo(majorVersion = "0", minorVersion = "1")
@SupportedVersionInfo(majorSupVersion = "0", lowerVersionBoundary = "1", upperVersionBoundary = "1")
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::rio.mbus2.config.v1")
public class Mbus2ConfigDataflow extends BaseDataflowConverter
{
  public Mbus2ConfigDataflow(int endianess, int alignment, int channel, String fsst)
  {
    // The endianess, alignment, channel and fsst go to the base converter unchanged, along with
    // the package that documents of this model are read with.
    super(endianess, alignment, channel, fsst, ObjectFactory.class.getPackage());
  }

  @Override
  public SSPDataflowBlockDC convertDocument(SSPDocumentType sspDocumentType)
  {
    // The cast throws a ClassCastException if the content is not a module bus 2 configuration. The
    // block is returned as the document holds it.
    return ((RIOMBUS2CONFIGCONTENT) sspDocumentType.getDocumentContent().getDocumentContentAny().getAny())
        .getConfiguration().getDataflow();
  }

  @Override
  public IXML2BIN_DATAFLOW findDataflow()
  {
    // No separate dataflow object is needed: the converter itself serves as one.
    return this;
  }
}
