/*
 * Declares data lookup by file path and target, or by parsed document, XML text and target.
 */
package renretra;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.xml2bin_exception.XML2BIN_execption;

public interface IXML2BIN_DATAFLOW extends XML2BinaryMarker {
	public Object getDataFile(String path,String target);
	public Object getDataContent(SSPDocumentType document, String xmlContent, String target)throws XML2BIN_execption;
}
