/*
 * Produces NM_CONFIG_SNET output, either as bytes or as a DB_CONFIG JAXB dataflow object, from one
 * XML2BIN_Broker loaded with six components. These are a transform, a generic converter and a
 * dataflow converter, each in a current and a v1 form. Each non-null result is checked by a new
 * SafetyLoop built with the settings 1, 4, 1, "fs" against the source file or content. A
 * SafetyloopException, or a JAXBException while marshalling, is rethrown as XML2BIN_execption.
 */
package renretra.xml2bin_lit4AFS;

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
import renretra.v1.dataflow.SNetDataflowConverter;
import renretra.v1.transform.V1DataflowTransform;
import renretra.xml2bin_base.DataflowTransform;
import renretra.xml2bin_base.IXMLTransform;
import renretra.xml2bin_exception.XML2BIN_execption;

//Registers the current and the V1 converters with XML2BIN_Broker and verifies every result through SafetyLoop
public class XML2BIN_NM_CONFIG_SNET implements IXML2BIN_DATAFLOW, XML2Binary
{
	//Attributes
	private static final int baseIndex = 1;
	private static final int fieldCount = 4;
	private static final int groupSize = 1;
	private static final String fieldSeparator = "fs";
	private IXMLTransform baseTransform;
	private IXMLTransform v1Transform;
	private XML2Binary genericConverter;
	private XML2Binary v1GenericConverter;
	private IXML2BIN_DATAFLOW dataflowConverter;
	private IXML2BIN_DATAFLOW v1DataflowConverter;
	private XML2BIN_Broker broker = new XML2BIN_Broker();

	//Constructors
	public XML2BIN_NM_CONFIG_SNET(boolean isBitwiseSwap)
	{
		// Both generic converters take 1, 4, 1, "fs" with isBitwiseSwap as a fifth argument.
		this.genericConverter = new renretra.xml2bin_generic.XML2BIN_NM_CONFIG_SNET(1, 4, 1, "fs", isBitwiseSwap);
		this.v1GenericConverter = new renretra.v1.xml2bin_generic.XML2BIN_NM_CONFIG_SNET(1, 4, 1, "fs", isBitwiseSwap);
		// The transforms take their arguments in another order: isBitwiseSwap first, then 1, "fs",
		// 1.
		this.baseTransform = new DataflowTransform(isBitwiseSwap, 1, "fs", 1);
		this.v1Transform = new V1DataflowTransform(isBitwiseSwap, 1, "fs", 1);
		// The dataflow converters receive only the four settings; isBitwiseSwap does not reach
		// them.
		this.dataflowConverter = new DataflowAdapter(1, 4, 1, "fs");
		this.v1DataflowConverter = new SNetDataflowConverter(1, 4, 1, "fs");
		// The broker receives the components in this sequence: transforms, then generic
		// converters, then dataflow converters, with current before v1 in each pair.
		broker.add(this.baseTransform);
		broker.add(this.v1Transform);
		broker.add(this.genericConverter);
		broker.add(this.v1GenericConverter);
		broker.add(this.dataflowConverter);
		broker.add(this.v1DataflowConverter);
	}

	public XML2BIN_NM_CONFIG_SNET()
	{
		// Defaults isBitwiseSwap to false, so every component is built as by the boolean
		// constructor with false.
		this(false);
	}

	//Methods
	@Override
	public byte[] convertFile(String xmlFile)
	{
		// The broker result is kept so it can be both checked and returned.
		byte[] result_data = broker.convertFile(xmlFile);
		// A fresh SafetyLoop on each call, built with the same four settings as the converters.
		SafetyLoop safetyloop = new SafetyLoop(1, 4, 1, "fs");
		try {
			// If compareFile returns without throwing, the bytes are returned unchanged.
			safetyloop.compareFile(xmlFile, result_data);
		} catch (SafetyloopException e) {
			// XML2BIN_execption must be unchecked, since convertFile declares no throws clause.
			// Only the class name and message carry over, e.g. "Caught Exception from
			// com.dravera.ssp.xmlmodel.safetyloop.SafetyloopException - Message: …" for a plain
			// SafetyloopException.
			throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
		}
		return result_data;
	}

	@Override
	public byte[] convertContent(SSPDocumentType docType, String content) throws XML2BIN_execption
	{
		// Same check as convertFile, but against the content string rather than a file path;
		// docType is used only by the broker.
		byte[] result_data = broker.convertContent(docType, content);
		SafetyLoop safetyloop = new SafetyLoop(1, 4, 1, "fs");
		try {
			safetyloop.compareContent(content, result_data);
		} catch (SafetyloopException e) {
			throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
		}
		return result_data;
	}

	//Dataflow
	@Override
	public Object getDataFile(String fileName, String dataflowType)
	{
		// Stays null for any dataflowType other than DB_CONFIG, so such requests return null
		// without reaching the broker or SafetyLoop. A null dataflowType throws
		// NullPointerException at equals.
		JAXBElement<?> res = null;
		if (dataflowType.equals(ContentType.DB_CONFIG.value()))
		{
			// The cast requires the broker to return a JAXBElement here; any other object fails
			// with ClassCastException.
			res = (JAXBElement<?>)broker.getDataFile(fileName, dataflowType);
			ISafetyloopDF safetyloop = new SafetyLoop(1, 4, 1, "fs");
			try {
				// The element is marshalled back to bytes so the same byte comparison used for
				// binary output can verify it.
				safetyloop.compareFile(fileName, JaxbUtil.marshalToBytes(res));
			} catch (SafetyloopException e) {
				throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
			} catch (JAXBException e) {
				// JAXBException is wrapped the same way, so callers handle only XML2BIN_execption.
				throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
			}
			// Returns the verified element itself, not the marshalled bytes.
			return res;
		}
		return res;
	}

	@Override
	public Object getDataContent(SSPDocumentType docType,String content, String dataflowType) throws XML2BIN_execption
	{
		// Mirrors getDataFile, with content in place of a file name; non-DB_CONFIG types yield
		// null.
		JAXBElement<?> res = null;
		if (dataflowType.equals(ContentType.DB_CONFIG.value()))
		{
			res = (JAXBElement<?>)broker.getDataContent(docType, content, dataflowType);
			ISafetyloopDF safetyloop = new SafetyLoop(1, 4, 1, "fs");
			try {
				// Compared against content, the same string the broker converted.
				safetyloop.compareContent(content, JaxbUtil.marshalToBytes(res));
			} catch (SafetyloopException e) {
				throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
			} catch (JAXBException e) {
				throw new XML2BIN_execption("Caught Exception from " + e.getClass().getName() + " - Message: " + e.getMessage());
			}
			return res;
		}
		return res;
	}
}
