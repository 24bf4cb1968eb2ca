/*
 * Gives its document type a converter by registering a generic XML2BIN_DSV_CODE_MAPPING, set up
 * with endianness 0, alignment 4, channel 2 and "fs", with a broker that belongs to this instance.
 * Both conversion calls then go to that broker alone.
 */
package renretra.xml2bin_big4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Wraps the generic converter of the same name in a broker with fixed settings. Both conversion
 * calls go through the broker.
 */
public class XML2BIN_DSV_CODE_MAPPING implements XML2Binary {
	private final static int endianness = 0; 
	private final static int alignment = 4; 
	private final static int channel = 2; 
	private final static String fsst = "fs";
	private XML2Binary delegate;
	
	/**
	 * Made when the field initialises, before the constructor body, so adding the delegate never
	 * hits null.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();
	
	public XML2BIN_DSV_CODE_MAPPING() {
		// Fully qualified because the generic class has the same simple name as this class.
		this.delegate = new renretra.xml2bin_generic.XML2BIN_DSV_CODE_MAPPING(endianness, alignment, channel, fsst);
		this.broker.add(this.delegate);
	}

	/**
	 * Forwards the test flag; otherwise the same as the default constructor.
	 */
	public XML2BIN_DSV_CODE_MAPPING(boolean isTestVersion) {
		this.delegate = new renretra.xml2bin_generic.XML2BIN_DSV_CODE_MAPPING(endianness, alignment, channel, fsst, isTestVersion);
		this.broker.add(this.delegate);		
	}

	@Override
	public byte[] convertFile(String pathToFile) {
		return this.broker.convertFile(pathToFile);
	}

	/**
	 * Nothing is checked or changed here; the broker's bytes or its XML2BIN_execption go straight
	 * back.
	 */
	@Override
	public byte[] convertContent(SSPDocumentType docType, String docContent) throws XML2BIN_execption {
		return this.broker.convertContent(docType, docContent);
	}
}
