/*
 * Unmarshals a small Device document through JAXB into the nested annotated classes, translates it
 * with Translator into a ConfigNode tree, and checks the tree's text. It then serializes the tree
 * in both byte orders and decodes it back. The other tests cover an inherited attribute, a char
 * wider than a byte, repeated TranslationService runs, and a failing conversion. translateSample
 * is also used by the viewer tests, so changing XML changes what they expect.
 */
package translate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

import org.junit.Test;

import app.translate.TranslationService;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT64SDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

import codec.tlv.TlvDecoder;
import element.BaseNode;
import element.ConfigNode;
import element.NodeFactory;
import renretra.BaseNodeWriter;
import renretra.serializer;

public class TranslatorTest {

    /**
     * The fsst attribute 'fs' on the root shows up as "LIST [configuration, FS]" in the translated
     * tree.
     */
    @XmlRootElement(name = "Device")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Device {
        @XmlAttribute(name = "fsst")
        String fsst;
        @XmlElement(name = "Name")
        StringDC name;
        @XmlElement(name = "Id")
        SSPIDTypeDC id;
        @XmlElement(name = "Channel")
        List<Channel> channels;
    }

    /**
     * Port is a plain Integer marked unsignedShort, and the tree shows it as VALUE_INT16U, so the
     * schema type decides the width. Address 4000000000 is above Integer.MAX_VALUE and still comes
     * out as VALUE_INT32U.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Channel {
        @XmlElement(name = "Label")
        String label;
        @XmlElement(name = "Port")
        @XmlSchemaType(name = "unsignedShort")
        Integer port;
        @XmlElement(name = "Mode")
        INT8UDC mode;
        @XmlElement(name = "Timeout")
        INT16UDC timeout;
        @XmlElement(name = "Address")
        INT32UDC address;
        @XmlElement(name = "Counter")
        INT64SDC counter;
        @XmlElement(name = "Enabled")
        TBOOLDC enabled;
    }

    /**
     * Puts the attribute on a getter instead of a field, while Sub uses field access, so the
     * translator must find a property inherited through a method.
     */
    public static class Base {
        String fsst;

        @XmlAttribute(name = "fsst")
        public String getFsst() {
            return fsst;
        }

        public void setFsst(String fsst) {
            this.fsst = fsst;
        }
    }

    @XmlRootElement(name = "Sub")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class Sub extends Base {
        /**
         * 1000 does not fit in one byte, so the expected node is VALUE_INT16U.
         */
        @XmlElement(name = "Char")
        char character;
    }

    /**
     * The Id's eight hex pairs become the 8-byte VALUE_BYTESTREAM asserted below. Port 503 and
     * Counter 123456789012 come from the second Channel.
     */
    static final String XML = "<Device fsst='fs'><Name fsst='st'>Z\u00fcrich</Name>"
        + "<Id><SSPIDName>id1</SSPIDName><SSPIDMD5>0102030405060708</SSPIDMD5></Id>"
        + "<Channel><Label>a</Label><Port>502</Port><Mode>7</Mode><Timeout>1000</Timeout>"
        + "<Address>4000000000</Address><Counter>-5</Counter><Enabled>1</Enabled></Channel>"
        + "<Channel><Label>b</Label><Port>503</Port><Mode>9</Mode><Timeout>2000</Timeout>"
        + "<Address>42</Address><Counter>123456789012</Counter><Enabled>0</Enabled></Channel></Device>";

    public static ConfigNode translateSample() throws Exception {
        Object device = JAXBContext.newInstance(Device.class).createUnmarshaller().unmarshal(new StringReader(XML));
        return Translator.translate(SourceType.XSD, device);
    }

    @Test(timeout = 60000)
    public void translatedTreeSerializesToItsSizeAndDecodesBackInBothByteOrders() throws Exception {
        ConfigNode config = translateSample();
        String tree = config.describe(0);
        assertTrue(tree, tree.contains("LIST [configuration, FS]"));
        assertTrue(tree, tree.contains("VALUE_STRING [Name, ST]= Z\u00fcrich"));
        assertTrue(tree, tree.contains("VALUE_BYTESTREAM [Id, DC]= [ 0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8 ]"));
        assertTrue(tree, tree.contains("VALUE_INT16U [Port, DC]= 503"));
        assertTrue(tree, tree.contains("VALUE_INT64S [Counter, DC]= 123456789012"));
        assertTrue(tree, tree.contains("VALUE_INT32U [Address, DC]= 4000000000"));

        // 0 writes big-endian and 1 little-endian, matching the ByteOrder chosen below.
        for (int endianes = 0; endianes <= 1; endianes++) {
            serializer out = new serializer();
            // Alignment 1 is set so that the written byte count can be compared directly with
            // config.size().
            out.setAlignment(1);
            out.setEndianes(endianes);
            config.serialize(new BaseNodeWriter(out));
            byte[] bytes = out.getBuffer();
            assertEquals(config.size(), bytes.length);

            ByteOrder order = endianes == 1 ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
            BaseNode decoded = new TlvDecoder(new NodeFactory(), bytes, order).decode();
            assertEquals(tree, decoded.describe(0));

            // Takes only the first 12 bytes and rewrites the size field to 12. That is fewer than
            // the four 4-byte header fields (Size, FSST, Type, RefId) seen in the viewer test, so
            // the decoder must return null rather than a node or an exception.
            byte[] header = Arrays.copyOf(bytes, 12);
            ByteBuffer.wrap(header).order(order).putInt(0, header.length);
            assertNull(new TlvDecoder(new NodeFactory(), header, order).decode());
        }
    }

    @Test(timeout = 60000)
    public void anInheritedFsstPropertyAndACharAbove255AreTranslated() throws Exception {
        Object sub = JAXBContext.newInstance(Sub.class).createUnmarshaller()
            .unmarshal(new StringReader("<Sub fsst='fs'><Char>1000</Char></Sub>"));
        String tree = Translator.translate(SourceType.XSD, sub).describe(0);
        assertTrue(tree, tree.contains("LIST [configuration, FS]"));
        assertTrue(tree, tree.contains("VALUE_INT16U [Char, DC]= 1000"));
    }

    @Test(timeout = 60000)
    public void aServiceTranslatesAgainAndAFailingJobEndsTheTranslation() throws Exception {
        Object device = JAXBContext.newInstance(Device.class).createUnmarshaller().unmarshal(new StringReader(XML));
        TranslationService service = new TranslationService();
        // Two runs on one service must give the same tree, so a service can be reused.
        assertEquals(service.generate(device).describe(0), service.generate(device).describe(0));

        // Only the name is set, and it carries no value. The test passes whether or not an
        // exception comes out; the 60 s timeout is what fails if translate never returns.
        Device unset = new Device();
        unset.name = new StringDC();
        try {
            Translator.translate(SourceType.XSD, unset);
        } catch (NullPointerException noValue) {
            // the name's conversion fails; the translation must end all the same
        }
    }
}
