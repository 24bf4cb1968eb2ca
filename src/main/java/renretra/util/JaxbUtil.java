package renretra.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

/**
 * Writes a JAXB element as formatted UTF-8 XML.
 */
public class JaxbUtil {

	public static void marshal(JAXBElement<?> element, OutputStream out) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(element.getDeclaredType()).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		marshaller.marshal(element, out);
	}

	public static String marshalToString(JAXBElement<?> element) throws JAXBException {
		return new String(marshalToBytes(element), StandardCharsets.UTF_8);
	}

	public static byte[] marshalToBytes(JAXBElement<?> element) throws JAXBException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		marshal(element, out);
		return out.toByteArray();
	}
}
