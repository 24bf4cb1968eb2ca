/*
 * Adapts the generic XML2BIN_DRT_HRN converter to the XML2Binary interface with fixed settings.
 * Each constructor builds that converter and registers it with a private broker. Both conversion
 * methods pass their arguments to the broker and return its byte array unchanged.
 */
package renretra.xml2bin_lit4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;
import renretra.xml2bin_generic.XML2BIN_DRT_HRN;

public class XML2BIN_DRT_EVENTLOG_HRN implements XML2Binary {
	/**
	 * Both constructors pass these four constants unchanged, in this order, to the delegate's
	 * constructor.
	 */
	private final static int endianness = 1; 
	private final static int alignment = 4; 
	private final static int channel = 2; 
	private final static String fsst = "fs";
	private XML2Binary delegate;
	
	/**
	 * This field is initialized at declaration, so the broker exists before either constructor
	 * body calls add on it.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();
	
	public XML2BIN_DRT_EVENTLOG_HRN() {
		this.delegate = new XML2BIN_DRT_HRN(endianness, alignment, channel, fsst);
		this.broker.add(this.delegate);
	}

	/**
	 * Forwards the test flag; otherwise the same as the default constructor.
	 */
	public XML2BIN_DRT_EVENTLOG_HRN(boolean isTestVersion) {
		this.delegate = new XML2BIN_DRT_HRN(endianness, alignment, channel, fsst, isTestVersion);
		this.broker.add(this.delegate);		
	}

	@Override
	public byte[] convertFile(String pathToFile) {
		return this.broker.convertFile(pathToFile);
	}

	@Override
	public byte[] convertContent(SSPDocumentType docType, String docContent) throws XML2BIN_execption {
		return this.broker.convertContent(docType, docContent);
	}
}
