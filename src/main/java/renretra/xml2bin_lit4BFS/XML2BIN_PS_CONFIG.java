/*
 * The generic converter is renretra.xml2bin_generic.XML2BIN_PS_CONFIG. Whichever constructor runs
 * builds it from the four static constants and adds it to this instance's own broker.
 */
package renretra.xml2bin_lit4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Forwarding wrapper. A broker with only the generic converter does all the work, and its output
 * is returned as is.
 */
public class XML2BIN_PS_CONFIG implements XML2Binary{

    /**
     * Read only by the constructors, which pass them to the generic converter.
     */
    private static final int endianness = 1;
    private static final int alignment = 4;
    private static final int channel = 2;
    private static final String fsst = "fs";
	private XML2Binary genericConverter;
	
    private XML2BIN_Broker broker = new XML2BIN_Broker();

    /**
     * The broker, set by its field initializer, exists before this body adds the converter, and
     * the converter is assigned first so add never receives null.
     */
    public XML2BIN_PS_CONFIG(){
    	this.genericConverter = new renretra.xml2bin_generic.XML2BIN_PS_CONFIG(endianness, alignment, channel, fsst);
		this.broker.add(this.genericConverter);    	
    }

    public XML2BIN_PS_CONFIG(boolean isTestVersion){
        // Same constants as the no-arg constructor, with the test flag passed to the converter.
        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_PS_CONFIG(endianness, alignment, channel, fsst, isTestVersion);
        this.broker.add(this.genericConverter);
    }

    @Override
    public byte[] convertFile(String fileName) {
        // Result and failures come from the broker unchanged.
        return broker.convertFile(fileName);
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        // XML2BIN_execption from the broker propagates to the caller.
        return broker.convertContent(fileType, xmldata);
    }
	
}
