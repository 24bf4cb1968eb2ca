/*
 * Builds the binary through an XML2BIN_Broker, then cross-checks it with a SafetyLoop created from
 * the same four constants. The bytes are returned only after that check completes without
 * exception. convertFile gives SafetyLoop the path and convertContent the XML string, each paired
 * with the bytes just produced, and both turn a SafetyloopException into an XML2BIN_execption. The
 * broker's own failures are not caught and propagate as they are.
 */
package renretra.xml2bin_lit4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.safetyloop.SafetyLoop;
import com.dravera.ssp.xmlmodel.safetyloop.SafetyloopException;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The generic converter sits behind the broker (no v1 converter is written). Unlike the plain
 * wrappers, every binary is checked by SafetyLoop before it is returned.
 */
public class XML2BIN_RIO_CONFIG_MBUS_ADRESS implements XML2Binary{

    private static final int endianness = 1;
    /**
     * alignment is 1 here. The SafetyLoop check uses the same constant as the converters, so
     * changing it affects both.
     */
    private static final int alignment = 1;
    /**
     * Channel and fsst, like endianness, go both to the converter and to every SafetyLoop.
     */
    private static final int channel = 2;
    private static final String fsst = "fs";
	private XML2Binary genericConverter;
	
    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_RIO_CONFIG_MBUS_ADRESS(){
    	// The broker is ready from its field initializer, and the generic converter is assigned
    	// before it is added.
    	this.genericConverter = new renretra.xml2bin_generic.XML2BIN_RIO_CONFIG_MBUS_ADRESS(endianness, alignment, channel, fsst);
		this.broker.add(this.genericConverter);
    }

    public XML2BIN_RIO_CONFIG_MBUS_ADRESS(boolean isTestVersion){
        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_RIO_CONFIG_MBUS_ADRESS(endianness, alignment, channel, fsst, isTestVersion);
        this.broker.add(this.genericConverter);
    }

    @Override
    public byte[] convertFile(String fileName) {
        // Conversion runs before the check; if the broker throws, no SafetyLoop is created and
        // that exception leaves the method as is.
        byte[] binary = broker.convertFile(fileName);
        // A new SafetyLoop is built per call. If the comparison fails, no binary reaches the
        // caller.
        SafetyLoop sl = new SafetyLoop(endianness, alignment, channel, fsst);
        try {
			// compareFile gets the same path the broker read, together with the broker's bytes.
			sl.compareFile(fileName, binary);
        	return binary;
		} catch (SafetyloopException e) {
			// Only the exception's class name and message are kept. XML2BIN_execption must be
			// unchecked, since no throws clause is declared.
			throw new XML2BIN_execption("Catched Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
		}
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        byte[] binary =  broker.convertContent(fileType, xmldata);
        // A fresh SafetyLoop on each call, as in convertFile.
        SafetyLoop sl = new SafetyLoop(endianness, alignment, channel, fsst);
        try {
			// The check sees only xmldata; fileType is used by the broker alone.
			sl.compareContent(xmldata, binary);
        	return binary;
		} catch (SafetyloopException e) {
			// Wrapped exactly as in convertFile, so callers see the same exception type on both
			// paths.
			throw new XML2BIN_execption("Catched Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
		}
    }
}
