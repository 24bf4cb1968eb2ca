/*
 * Builds a new destination-format document from an EtherCAT/FSoE source document. Both converters
 * fill the same destination content object in turn, and the result is a new SSP document that
 * carries only that content.
 */
package renretra.xml2bin_base.fsoe;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.ObjectFactory;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.RIOEXTCOMETHERCATFSOECONTENT;
import com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT;

import renretra.util.JaxbUtil;

/**
 * Turns an EtherCAT/FSoE document of the source format into one of the destination format, which
 * the generic converter writes: FsoeConverter lays out the FSoE connections, XML2BinDefaultFactory
 * builds the EtherCAT connection list and CoE object dictionary (it relies on FsoeConverter's
 * checks, so it runs second).
 */
public class EthercatFsoeTransformer {

  /**
   * The cycle time in microseconds that the sync manager objects take is the EtherCAT slave cycle:
   * its multiplier times the 1 ms base cycle, the minimum cycle time those objects name.
   */
  private static final long baseCycleUs = 1000;

  public SSPDocumentType transform(final String path) {
    // Reads with the source model's package; a file of another model fails in readDocument.
    return transform(JaxbUtil.readDocument(path, ObjectFactory.class.getPackage()));
  }

  public SSPDocumentType transform(final SSPDocumentType source) {
    // A document whose content is not of the source type fails here with a ClassCastException.
    final RIOEXTCOMETHERCATFSOECONTENT content = (RIOEXTCOMETHERCATFSOECONTENT) source
        .getDocumentContent().getDocumentContentAny().getAny();
    final RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT dest =
        new com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat.ObjectFactory()
            .createRIOEXTCOMETHERCATFSOEDESTFORMATCONTENT();
    new FsoeConverter().convert(content, dest);
    // For example, a multiplier of 4 gives a cycle time of 4 × 1000 = 4000 µs.
    new XML2BinDefaultFactory().convert(content, dest,
        baseCycleUs * content.getU32EtherCATSlaveCycleMultiplier().getValue());

    // Only the content is set on the new document; nothing else from the source document is
    // copied.
    final SSPDocumentType.DocumentContentAny any = new SSPDocumentType.DocumentContentAny();
    any.setAny(dest);
    final SSPDocumentType.DocumentContent documentContent = new SSPDocumentType.DocumentContent();
    documentContent.setDocumentContentAny(any);
    final SSPDocumentType document = new SSPDocumentType();
    document.setDocumentContent(documentContent);
    return document;
  }
}
