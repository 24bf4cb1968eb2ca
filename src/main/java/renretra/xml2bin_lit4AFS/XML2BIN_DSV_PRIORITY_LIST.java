/*
 * Puts the generic DSV_PRIORITY_LIST converter behind the XML2Binary interface. The constructor
 * creates it from four static values and adds it to a broker, and convertFile and convertContent
 * just hand their arguments to that broker.
 */
package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_DSV_PRIORITY_LIST implements XML2Binary
{
	//Attributes
	private static final int endianness = 1;
	private static final int alignment = 4;
	private static final int channel = 1;
	private static final String fsst = "fs";
	private XML2Binary genericConverter;
	/**
	 * One broker per instance, created during field initialization, before the constructor adds
	 * the converter.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();

	//Constructors
	public XML2BIN_DSV_PRIORITY_LIST()
	{
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_PRIORITY_LIST(endianness, alignment, channel, fsst);
		broker.add(this.genericConverter);
	}

	public XML2BIN_DSV_PRIORITY_LIST(boolean isTestVersion)
	{
		// Adds isTestVersion to the same arguments.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_PRIORITY_LIST(endianness, alignment, channel, fsst, isTestVersion);
		broker.add(this.genericConverter);
	}

	//Methods
	@Override
	public byte[] convertFile(String xmlFile)
	{
		// Result and errors are the broker's; this class adds no processing of its own.
		return broker.convertFile(xmlFile);
	}

	@Override
	public byte[] convertContent(SSPDocumentType docType, String content) throws XML2BIN_execption
	{
		return broker.convertContent(docType, content);
	}
}
