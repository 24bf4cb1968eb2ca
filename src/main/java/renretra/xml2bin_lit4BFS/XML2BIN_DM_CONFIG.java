/*
 * Routes both convert methods to an XML2BIN_Broker whose only entry is
 * renretra.v1.xml2bin_generic.XML2BIN_DM_CONFIG, built from the four static constants. Unlike most
 * sibling wrappers, it has no unversioned generic converter.
 */
package renretra.xml2bin_lit4BFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The broker holds the v1 converter of this type, the one model version written.
 */
public class XML2BIN_DM_CONFIG implements XML2Binary {

    /**
     * Passed unchanged to the v1 converter's constructor; an alignment of 4 matches every sibling
     * except XML2BIN_RIO_CONFIG_MBUS_ADRESS.
     */
    private static final int endianness = 1;
    private static final int alignment = 4;
    private static final int channel = 2;
    private static final String fsst = "fs";
    private XML2Binary v1Converter;

    private XML2BIN_Broker broker = new XML2BIN_Broker();

    /**
     * v1Converter is set before it is added, so the broker never receives null.
     */
    public XML2BIN_DM_CONFIG() {
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_DM_CONFIG(endianness, alignment, channel, fsst);
        this.broker.add(this.v1Converter);
    }

    public XML2BIN_DM_CONFIG(boolean isTestVersion) {
        // Differs from the no-arg constructor only in passing isTestVersion to the v1 converter.
        this.v1Converter = new renretra.v1.xml2bin_generic.XML2BIN_DM_CONFIG(endianness, alignment, channel, fsst, isTestVersion);
        this.broker.add(this.v1Converter);
    }

    @Override
    public byte[] convertFile(String fileName) {
        return broker.convertFile(fileName);
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        // No check of its own; an XML2BIN_execption from the broker reaches the caller.
        return broker.convertContent(fileType, xmldata);
    }
}
