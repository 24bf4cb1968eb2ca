/*
 * Serves DSV_RESPONSIBILITY_LIST conversions by forwarding them to an XML2BIN_Broker that holds
 * one generic converter. That converter is created in the constructor with the same endianness,
 * alignment, channel and fsst values every time.
 */
package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_DSV_RESPONSIBILITY_LIST implements XML2Binary
{
	//Attributes
	private static final int endianness = 1;
	private static final int alignment = 4;
	private static final int channel = 1;
	private static final String fsst = "fs";
	private XML2Binary genericConverter;
	/**
	 * Must exist before the constructor body runs, which the declaration initializer guarantees.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();

	//Constructors
	public XML2BIN_DSV_RESPONSIBILITY_LIST()
	{
		// The generic package's class has this class's simple name, hence the fully qualified
		// reference.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_RESPONSIBILITY_LIST(endianness, alignment, channel, fsst);
		broker.add(this.genericConverter);
	}

	public XML2BIN_DSV_RESPONSIBILITY_LIST(boolean isTestVersion)
	{
		// Same arguments as the no-argument constructor, plus isTestVersion.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DSV_RESPONSIBILITY_LIST(endianness, alignment, channel, fsst, isTestVersion);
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
		// An XML2BIN_execption here can only originate in the broker.
		return broker.convertContent(docType, content);
	}
}
