/*
 * Delegates GPL_CONFIG_CRC conversions to an XML2BIN_Broker that holds one generic converter. Each
 * constructor builds that converter from the four static settings and registers it before any
 * conversion can run.
 */
package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Registers only the generic GPL_CONFIG_CRC converter; like GPL_CONFIG, no v1 converter is
 * added.
 */
public class XML2BIN_GPL_CONFIG_CRC implements XML2Binary
{
	//Attributes
	private static final int endianness = 1;
	private static final int alignment = 4;
	private static final int channel = 1;
	private static final String fsst = "fs";
	private XML2Binary genericConverter;
	/**
	 * Per-instance broker, initialized before either constructor body executes.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();

	//Constructors
	public XML2BIN_GPL_CONFIG_CRC()
	{
		// Fully qualified because the generic converter's simple name matches this class.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG_CRC(endianness, alignment, channel, fsst);
		broker.add(this.genericConverter);
	}

	public XML2BIN_GPL_CONFIG_CRC(boolean isTestVersion)
	{
		// Adds isTestVersion to the same arguments.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG_CRC(endianness, alignment, channel, fsst, isTestVersion);
		broker.add(this.genericConverter);
	}

	//Methods
	@Override
	public byte[] convertFile(String xmlFile)
	{
		return broker.convertFile(xmlFile);
	}

	@Override
	public byte[] convertContent(SSPDocumentType docType, String content) throws XML2BIN_execption
	{
		// Any XML2BIN_execption thrown here comes from the broker.
		return broker.convertContent(docType, content);
	}
}
