/*
 * Converts variable-access-tree XML to binary through an XML2BIN_Broker that holds two parts: a
 * DefaultTransform and a generic converter. Both constructors register the transform first and the
 * converter second, and the conversion methods return the broker's bytes with no further check.
 */
package renretra.xml2bin_big4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_base.DefaultTransform;
import renretra.xml2bin_base.IXMLTransform;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_LNS_VAR_ACCESS_TREE implements XML2Binary{

    /**
     * These constants go to the generic converter, while the transform is built without them. Note
     * that stepCount is 1 here.
     */
    private static final int baseIndex = 0;
    private static final int stepCount = 1;
    private static final int groupSize = 2;
    private static final String fsRoot = "fs";
	private IXMLTransform transform;
	private XML2Binary genericConverter;
	
    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_LNS_VAR_ACCESS_TREE(){
    	// The transform is registered before the converter, and the test-version constructor keeps
    	// the same order.
    	this.transform = new DefaultTransform();
    	this.genericConverter = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(baseIndex, stepCount, groupSize, fsRoot);
		this.broker.add(this.transform);
		this.broker.add(this.genericConverter);    	
    }

    public XML2BIN_LNS_VAR_ACCESS_TREE(boolean isTestVersion){
        // isTestVersion is passed to both the transform and the converter, so a test instance uses
        // the flag in both parts of the chain.
        this.transform = new DefaultTransform(isTestVersion);
        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_LNS_VAR_ACCESS_TREE(baseIndex, stepCount, groupSize, fsRoot, isTestVersion);
        this.broker.add(this.transform);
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
