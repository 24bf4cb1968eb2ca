/*
 * Reads the noNamespaceSchemaLocation attribute from the first element whose local name is
 * Document, using a StAX stream reader that stops as soon as that element is reached. The two
 * public methods differ only in taking a path string or a File. Each opens a stream, closes it
 * afterwards and delegates to parseSchemaLocation. I/O and parse errors are printed and give the
 * empty string. The empty string is also returned when no Document element exists. If Document has
 * no such attribute, StAX returns null.
 */
package app.converter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class SchemaLocationReader {

    public static String readSchemaLocationFromPath(String filePath) {
        String relativePath = "";

        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
            relativePath = parseSchemaLocation(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XMLStreamException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return relativePath;
    }

    public static String readSchemaLocationFromFile(File file) {
        String relativePath = "";
        FileInputStream inputStream = null;
        try {
            // The inner finally closes the stream before the outer catches run, giving the same
            // effect as the path variant.
            try {
                inputStream = new FileInputStream(file);
                relativePath = parseSchemaLocation(inputStream);
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (XMLStreamException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return relativePath;
    }


    private static String parseSchemaLocation(InputStream inputStream) throws XMLStreamException {
        String relaLoc = "";
        XMLInputFactory factory = XMLInputFactory.newInstance();
        // External entities are not needed to read the schema location
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        XMLStreamReader xmlStreamReader = factory.createXMLStreamReader(inputStream);

        // The loop inspects the current event before advancing. The reader starts on
        // START_DOCUMENT, which falls to the default branch.
        while (xmlStreamReader.hasNext()) {

            switch (xmlStreamReader.getEventType()) {
                case XMLStreamConstants.START_ELEMENT: {
                    // Compares the local name only, so a Document element in any namespace
                    // matches, and the first match ends parsing.
                    if (xmlStreamReader.getLocalName().equals("Document")) {
                        relaLoc = xmlStreamReader.getAttributeValue(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "noNamespaceSchemaLocation");
                        xmlStreamReader.close();
                        xmlStreamReader = null;
                        return relaLoc;
                    }
                    break;
                }
                case XMLStreamConstants.END_DOCUMENT: {
                    xmlStreamReader.close();
                    xmlStreamReader = null;
                    return relaLoc;
                }
                default: {
                    break;
                }
            }

            xmlStreamReader.next();
        }
        xmlStreamReader.close();
        xmlStreamReader = null;
        return relaLoc;
    }
}
