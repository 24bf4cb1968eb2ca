package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

//Supporting XML2BIN_GPL_CONFIG from V1 by registering both converters with XML2BIN_Broker
public class XML2BIN_GPL_CONFIG implements XML2Binary
{
	//Attributes
	private static final int baseIndex = 1;
	private static final int fieldCount = 4;
	private static final int groupSize = 1;
	private static final String fieldSeparator = "fs";
	private XML2Binary genericConverter;
	private XML2Binary v1GenericConverter;
	private XML2BIN_Broker broker = new XML2BIN_Broker();
	
	//Constructors
	public XML2BIN_GPL_CONFIG()
	{
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG(1, 4, 1, "fs");
		// The v1 converter takes the same base index, field count, group size and separator as the
		// current one.
		this.v1GenericConverter = new renretra.v1.xml2bin_generic.XML2BIN_GPL_CONFIG(1, 4, 1, "fs");
		// The current converter is added before the v1 one in both constructors; keep that order
		// when adding more.
		broker.add(this.genericConverter);
		broker.add(this.v1GenericConverter);
	}
	
	public XML2BIN_GPL_CONFIG(boolean isBitwiseSwap)
	{
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG(1, 4, 1, "fs", isBitwiseSwap);
		// Both converters get the same isBitwiseSwap value.
		this.v1GenericConverter = new renretra.v1.xml2bin_generic.XML2BIN_GPL_CONFIG(1, 4, 1, "fs", isBitwiseSwap);
		broker.add(this.genericConverter);
		broker.add(this.v1GenericConverter);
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
		return broker.convertContent(docType, content);
	}
}
