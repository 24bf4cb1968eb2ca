/*
 * Wraps JAXB for the converters. readDocument unmarshals a file into an SSP document and turns
 * JAXB failures into XML2BIN_execption, reason picks the most specific message, and the marshal
 * methods build on one another down to marshal.
 */
package renretra.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Marshaller;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Reads SSP documents and writes JAXB elements as formatted UTF-8 XML.
 */
public class JaxbUtil {

	/**
	 * The SSP document of the file, read with the JAXB package of its model.
	 */
	public static SSPDocumentType readDocument(String path, Package model) {
		Object document;
		try {
			// The model package's name serves as the JAXB context path. getValue unwraps a
			// JAXBElement root, so both wrapped and plain roots reach the type check.
			document = JAXBIntrospector.getValue(JAXBContext.newInstance(model.getName()).createUnmarshaller().unmarshal(new File(path)));
		} catch (JAXBException e) {
			throw new XML2BIN_execption("cannot read " + path + ": " + reason(e));
		}
		// A file with another root type is reported here rather than as a ClassCastException
		// later.
		if (!(document instanceof SSPDocumentType)) {
			throw new XML2BIN_execption(path + " is no SSP document of " + model.getName());
		}
		return (SSPDocumentType) document;
	}

	/**
	 * What the exception says of its cause: for a JAXBException, what its linked exception says.
	 */
	public static String reason(Exception e) {
		// Falls back to the exception's own message when there is no linked exception; that
		// message itself may be null.
		return (e instanceof JAXBException && null != ((JAXBException) e).getLinkedException() ? ((JAXBException) e).getLinkedException() : e).getMessage();
	}

	public static void marshal(JAXBElement<?> element, OutputStream out) throws JAXBException {
		// A new context is built on every call from the element's declared type.
		Marshaller marshaller = JAXBContext.newInstance(element.getDeclaredType()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(element, out);
	}

	public static String marshalToString(JAXBElement<?> element) throws JAXBException {
		return new String(marshalToBytes(element), StandardCharsets.UTF_8);
	}

	public static byte[] marshalToBytes(JAXBElement<?> element) throws JAXBException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Marshals into memory in the marshaller's default UTF-8, which marshalToString then
		// decodes.
		marshal(element, out);
		return out.toByteArray();
	}
}
