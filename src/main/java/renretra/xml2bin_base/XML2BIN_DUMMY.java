/*
 * Satisfies the converter interface for DUMMY documents.
 */
package renretra.xml2bin_base;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2Binary;

/**
 * Converter of DUMMY documents, which have no content to convert: their binary is empty.
 */
public class XML2BIN_DUMMY implements XML2Binary {

	@Override
	public byte[] convertFile(String filepath) {
		// The path is never opened, so the file need not exist.
		return new byte[0];
	}

	@Override
	public byte[] convertContent(SSPDocumentType document, String xmlContent) {
		return new byte[0];
	}
}
