/*
 * Feeds LNS_VAR_ACCESS_TREE conversions through an XML2BIN_Broker holding a VarAccessTransform and
 * the generic LNS_VAR_ACCESS_TREE converter. Both constructors add the transform first and the
 * converter second. The boolean constructor passes isBitwiseSwap to both components so they share
 * that setting. The two XML2Binary methods simply return what the broker produces.
 */
package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_base.IXMLTransform;
import renretra.xml2bin_base.VarAccessTransform;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_LNS_VAR_ACCESS_TREE implements XML2Binary
{
	//Attributes
	private static final int baseIndex = 1;
	private static final int fieldCount = 1;
	private static final int groupSize = 1;
	private static final String fieldSeparator = "fs";
	private IXMLTransform baseTransform;
	private XML2Binary genericConverter;
	/**
	 * Created at declaration, so it is ready when the constructor adds components.
	 */
	private XML2BIN_Broker broker = new XML2BIN_Broker();

	//Constructors
	public XML2BIN_LNS_VAR_ACCESS_TREE()
	{
		this.baseTransform = new VarAccessTransform();
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(1, 1, 1, "fs");
		broker.add(this.baseTransform);
		broker.add(this.genericConverter);
	}

	public XML2BIN_LNS_VAR_ACCESS_TREE(boolean isBitwiseSwap)
	{
		// The same isBitwiseSwap value reaches the transform here and the converter below.
		this.baseTransform = new VarAccessTransform(isBitwiseSwap);
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(1, 1, 1, "fs", isBitwiseSwap);
		broker.add(this.baseTransform);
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
		return broker.convertContent(docType, content);
	}
}
