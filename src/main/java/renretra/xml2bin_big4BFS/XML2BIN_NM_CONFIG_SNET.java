/*
 * Converts SNET configuration XML to binary and to data-flow objects, and checks each result
 * against its source before returning it. A single constructor registers six parts with one
 * XML2BIN_Broker: two transforms, a generic and a v1 converter, and two data-flow converters. Each
 * public method calls the broker, builds a new SafetyLoop from the same four constants, and
 * compares the result with the input. If the comparison fails, the SafetyloopException becomes an
 * XML2BIN_execption, so a failed check never returns the result.
 */
package renretra.xml2bin_big4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.core.basictypes.ContentType;
import com.dravera.ssp.xmlmodel.safetyloop.SafetyLoop;
import com.dravera.ssp.xmlmodel.safetyloop.SafetyloopException;
import com.dravera.ssp.xmlmodel.safetyloop.common.ISafetyloopDF;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.util.JaxbUtil;
import renretra.ethercatfsoe.DataflowAdapter;
import renretra.v1.transform.ValueTransform;
import renretra.xml2bin_base.IXMLTransform;
import renretra.xml2bin_base.SecondTransform;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Both interfaces are served by the same broker, so the byte conversions and the data-flow calls
 * reach the same set of registered parts.
 */
public class XML2BIN_NM_CONFIG_SNET implements IXML2BIN_DATAFLOW, XML2Binary{

    /**
     * The same four constants configure every converter, transform and data-flow part, and also
     * every SafetyLoop check. Changing one value changes both the output and the check that
     * verifies it.
     */
    private static final int baseIndex = 0;
    private static final int stepCount = 4;
    private static final int groupSize = 2;
    private static final String fsRoot = "fs";
	private IXMLTransform transform;
	private IXMLTransform secondTransform;
	private XML2Binary genericConverter;
	private XML2Binary v1Converter;

    private XML2BIN_Broker broker = new XML2BIN_Broker();
	private IXML2BIN_DATAFLOW dataflow;
	private IXML2BIN_DATAFLOW v1Dataflow;

    public XML2BIN_NM_CONFIG_SNET(){
    	// Delegates with false, so both constructors build exactly the same chain and there is one
    	// place to edit.
    	this(false);
    }
    
    public XML2BIN_NM_CONFIG_SNET(boolean isTestVersion){

        this.genericConverter = new renretra.xml2bin_generic.XML2BIN_NM_CONFIG_SNET(baseIndex, stepCount, groupSize, fsRoot, isTestVersion);
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_NM_CONFIG_SNET(baseIndex, stepCount, groupSize, fsRoot, isTestVersion);

        // Both transforms receive the same groupSize, fsRoot and baseIndex but not stepCount.
        this.transform = new SecondTransform(isTestVersion,groupSize, fsRoot, baseIndex);
        this.secondTransform =  new ValueTransform(isTestVersion,groupSize, fsRoot, baseIndex);
        
		// The data-flow parts are what give the broker results for getDataFile and getDataContent.
		this.dataflow = new DataflowAdapter(baseIndex, stepCount, groupSize, fsRoot);
		this.v1Dataflow = new renretra.v1.dataflow.SNetDataflowConverter(baseIndex, stepCount, groupSize, fsRoot);

        // Registration order is transforms, then the byte converters, then the data-flow
        // converters.
        this.broker.add(this.transform);
        this.broker.add(this.secondTransform);
        this.broker.add(this.genericConverter);
        this.broker.add(this.v1Converter);
        this.broker.add(this.dataflow);
        this.broker.add(this.v1Dataflow);
    }

    @Override
    public byte[] convertFile(String fileName) {
        byte[] binary = broker.convertFile(fileName);
        // A new SafetyLoop is built on every call, so checks share no state.
        SafetyLoop sl = new SafetyLoop(baseIndex, stepCount, groupSize, fsRoot);
        try {
			sl.compareFile(fileName, binary);
        	return binary;
		} catch (SafetyloopException e) {
			// This throw has no throws clause on the method, so XML2BIN_execption is unchecked.
			// The caller gets the class name and message of the original failure but not its stack
			// trace.
			throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
		}
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        // Same check as convertFile, except the XML string itself is passed to compareContent
        // instead of a file name.
        byte[] binary =  broker.convertContent(fileType, xmldata);
        SafetyLoop sl = new SafetyLoop(baseIndex, stepCount, groupSize, fsRoot);
        try {
			sl.compareContent(xmldata, binary);
        	return binary;
		} catch (SafetyloopException e) {
			throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
		}
    }

	@Override
	public Object getDataFile(String fileName, String cgDestination) {
		// Only the DB_CONFIG destination is converted. Any other value skips the broker and the
		// method returns null. A null cgDestination throws a NullPointerException here.
		if(cgDestination.equals(ContentType.DB_CONFIG.value())){
			Object cntObject = broker.getDataFile(fileName, cgDestination);
			ISafetyloopDF sl = new SafetyLoop(baseIndex, stepCount, groupSize, fsRoot);
			try {
				// The broker's object is cast to JAXBElement and marshalled to bytes so it can be
				// compared with the file the same way as a binary. A different object type fails
				// the cast.
				sl.compareFile(fileName, JaxbUtil.marshalToBytes((JAXBElement)cntObject));
				
				return cntObject;
			} catch (SafetyloopException e) {
				throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
			} catch (JAXBException e) {
				// A marshalling failure is wrapped the same way as a failed comparison.
				throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
			}
		}
		// This null means the destination did not match, not that the conversion failed.
		return null;
	}

	@Override
	public Object getDataContent(SSPDocumentType dt, String xmlContent, String cgDestination) throws XML2BIN_execption {
		// Same DB_CONFIG-only rule as getDataFile, but the check compares against the XML string
		// instead of a file.
		if(cgDestination.equals(ContentType.DB_CONFIG.value())){
			Object cntObject = broker.getDataContent(dt, xmlContent, cgDestination);
			ISafetyloopDF sl = new SafetyLoop(baseIndex, stepCount, groupSize, fsRoot);
			try {
				sl.compareContent(xmlContent, JaxbUtil.marshalToBytes((JAXBElement)cntObject));
				return cntObject;
			} catch (SafetyloopException e) {
				throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
			} catch (JAXBException e) {
				throw new XML2BIN_execption("Caught Exception from "+e.getClass().getName()+" - Message: "+e.getMessage());
			}
		}
		return null;
	}
	
}
