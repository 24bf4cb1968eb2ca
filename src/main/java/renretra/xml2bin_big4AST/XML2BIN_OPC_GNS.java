/*
 * Exposes three OPC_GNS converters, one each from the v1, v2 and v3 generic packages, through
 * XML2Binary. Both constructors build all three from the same four constants and add them to this
 * instance's broker in v1, v2, v3 order. Which converter serves a given call is decided inside
 * XML2BIN_Broker, not in this class. The three fields are read only when the converters are added,
 * so the broker is the only state the conversion methods use.
 */
package renretra.xml2bin_big4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The broker holds the converters of this type, one per model version (v1, v2, v3), and hands each
 * document to the one of its version.
 */
public class XML2BIN_OPC_GNS implements XML2Binary {

    /**
     * The three versions are built with identical values, so a change here applies to all of them
     * at once.
     */
    private static final int endianness = 0;
    private static final int alignment = 4;
    private static final int channel = 1;
    private static final String fsst = "st";
    private XML2Binary v1Converter;
    private XML2Binary v2Converter;
    private XML2Binary v3Converter;

    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_OPC_GNS() {
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst);
        this.v2Converter = new renretra.v2.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst);
        this.v3Converter = new renretra.v3.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst);
        // Added in v1, v2, v3 order. The test-flag constructor uses the same order, and both
        // should be kept in step when a version is added or dropped.
        this.broker.add(this.v1Converter);
        this.broker.add(this.v2Converter);
        this.broker.add(this.v3Converter);
    }

    public XML2BIN_OPC_GNS(boolean isTestVersion) {
        // The same isTestVersion value goes to all three converters, so one instance never mixes
        // test and non-test converters.
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst, isTestVersion);
        this.v2Converter = new renretra.v2.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst, isTestVersion);
        this.v3Converter = new renretra.v3.xml2bin_generic.XML2BIN_OPC_GNS(endianness, alignment, channel, fsst, isTestVersion);
        this.broker.add(this.v1Converter);
        this.broker.add(this.v2Converter);
        this.broker.add(this.v3Converter);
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
