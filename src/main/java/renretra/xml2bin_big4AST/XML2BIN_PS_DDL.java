/*
 * Exposes three PS_DDL converters through XML2Binary: one from the renretra.xml2bin_generic
 * package, one from v1 and one from v2. Each constructor creates all three from the same constants
 * and adds them to this instance's broker. The conversion methods then forward to that broker. The
 * three fields are read only during construction, so after that the broker alone carries the
 * state.
 */
package renretra.xml2bin_big4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The broker holds three converters for this type: generic, v1 and v2. Calls pass straight through
 * with no extra checks.
 */
public class XML2BIN_PS_DDL implements XML2Binary{

    /**
     * Shared by all three converters, so a change here applies equally to the generic, v1 and v2
     * converters.
     */
    private static final int endianness = 0;
    private static final int alignment = 4;
    private static final int channel = 1;
    private static final String fsst = "st";
	private XML2Binary genericConverter;
	private XML2Binary v1Converter;
	private XML2Binary v2Converter;
    
    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_PS_DDL(){
    	// The three classes share one simple name and differ only by package, so each must be
    	// written fully qualified.
    	this.genericConverter = new renretra.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst);
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst);
        this.v2Converter = new renretra.v2.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst);
        
		// Both constructors add generic, v1 and v2 in this order. Keep them matching when a
		// version is added or removed.
		this.broker.add(this.genericConverter);
		this.broker.add(this.v1Converter);
		this.broker.add(this.v2Converter);    	
    }

    public XML2BIN_PS_DDL(boolean isTestVersion){
        // Builds the same three converters as the default constructor, passing the test flag to
        // each.
        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst, isTestVersion);
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst, isTestVersion);
        this.v2Converter = new renretra.v2.xml2bin_generic.XML2BIN_PS_DDL(endianness, alignment, channel, fsst, isTestVersion);
        
        this.broker.add(this.genericConverter);
        this.broker.add(this.v1Converter);
        this.broker.add(this.v2Converter);
    }

    @Override
    public byte[] convertFile(String fileName) {
        // The broker receives the name exactly as given and works with all three registered
        // converters. Its result and any failure come back unchanged.
        return broker.convertFile(fileName);
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        return broker.convertContent(fileType, xmldata);
    }
	
}
