/*
 * Converts DSV text XML to binary through an XML2BIN_Broker that holds one generic converter. The
 * constructor builds that converter from the four fixed constants and registers it, and
 * convertFile and convertContent return the broker's result with no check.
 */
package renretra.xml2bin_big4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_DSV_TEXT implements XML2Binary{

    /**
     * These static settings go unchanged into the generic converter, so every instance shares
     * them.
     */
    private static final int endianness = 0;
    private static final int alignment = 4;
    private static final int channel = 2;
    private static final String fsst = "fs";
	private XML2Binary genericConverter;
	
    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_DSV_TEXT(){
    	this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_TEXT(endianness, alignment, channel, fsst);
		this.broker.add(this.genericConverter);    	
    }

    /**
     * This constructor matches the no-argument chain except that it forwards isTestVersion, so any
     * edit has to be made in both constructors.
     */
    public XML2BIN_DSV_TEXT(boolean isTestVersion){
        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_TEXT(endianness, alignment, channel, fsst, isTestVersion);
        this.broker.add(this.genericConverter);
    }

    @Override
    public byte[] convertFile(String fileName) {
        return broker.convertFile(fileName);
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        return broker.convertContent(fileType, xmldata);
    }
	
}
