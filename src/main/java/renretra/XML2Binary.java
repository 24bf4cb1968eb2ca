/*
 * Both methods return the whole binary as one byte array; only convertContent declares
 * XML2BIN_execption.
 */
package renretra;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Converts one SSP document into the bytes of its target binary, either from the file or from the
 * document already parsed (with its XML text); both give the same bytes.
 */
public interface XML2Binary extends XML2BinaryMarker {

	/**
	 * Declares no checked exception, so an implementation can signal failure only with an
	 * unchecked one.
	 */
	public byte[] convertFile(String filepath);

	public byte[] convertContent(SSPDocumentType document, String xmlContent) throws XML2BIN_execption;
}
