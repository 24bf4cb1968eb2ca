/*
 * Wraps the generic XML2BIN_LNS_VAR_ACCESS_TREE converter behind the XML2Binary interface and
 * pairs it with a VarAccessTreeTransform. Both constructors register the transform with a private
 * broker before the delegate. The conversion methods pass their arguments to that broker and
 * return its bytes unchanged.
 */
package renretra.xml2bin_lit4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_base.IXMLTransform;
import renretra.xml2bin_base.VarAccessTreeTransform;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_LNS_VAR_ACCESS_TREE implements XML2Binary {
	/**
	 * Both constructors pass these constants unchanged, in this order, to the delegate's
	 * constructor.
	 */
	private final static int modeFlag = 1;
	private final static int sizeCode = 1; 
	private final static int revision = 2; 
	private final static String encodingTag = "fs";
	private IXMLTransform transform;
	private XML2Binary delegate;
	
	private XML2BIN_Broker broker = new XML2BIN_Broker();
	
	public XML2BIN_LNS_VAR_ACCESS_TREE() {
		this.transform = new VarAccessTreeTransform();
		this.delegate = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(modeFlag, sizeCode, revision, encodingTag);
		// The transform is added first, so the broker holds it ahead of the delegate; swapping
		// these two lines changes that order.
		this.broker.add(this.transform);
		this.broker.add(this.delegate);
	}

	public XML2BIN_LNS_VAR_ACCESS_TREE(boolean pad) {
		// The same pad value is given to both the transform and the delegate, so the two are
		// always built with matching settings.
		this.transform = new VarAccessTreeTransform(pad);
		this.delegate = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(modeFlag, sizeCode, revision, encodingTag, pad);
		this.broker.add(this.transform);
		this.broker.add(this.delegate);		
	}

	@Override
	public byte[] convertFile(String pathToFile) {
		return this.broker.convertFile(pathToFile);
	}

	@Override
	public byte[] convertContent(SSPDocumentType docType, String docContent) throws XML2BIN_execption {
		return this.broker.convertContent(docType, docContent);
	}
}
