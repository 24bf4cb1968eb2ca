/*
 * Exposes RIO_SIO_CONFIG conversion and dataflow queries through a single broker. Each constructor
 * adds the generic converter and then a SioConfigDataflow from the renretra.ethercatfsoe package,
 * in that order. Every method forwards its arguments unchanged and returns what the broker
 * returns. The broker is the only state the instance holds.
 */
package renretra.xml2bin_big4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.IXML2BIN_DATAFLOW;
import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The broker holds the generic converter of this type and its dataflow, and hands each call to
 * the one of the kind asked for.
 */
public class XML2BIN_RIO_SIO_CONFIG implements XML2Binary, IXML2BIN_DATAFLOW {

    /**
     * Shared by the converter and the dataflow, so a change here applies to both.
     */
    private static final int endianness = 0;
    private static final int alignment = 4;
    private static final int channel = 1;
    private static final String fsst = "st";

    private XML2BIN_Broker broker = new XML2BIN_Broker();

    public XML2BIN_RIO_SIO_CONFIG() {
        this.broker.add(new renretra.xml2bin_generic.XML2BIN_RIO_SIO_CONFIG(endianness, alignment, channel, fsst));
        // The dataflow receives no test flag in either constructor, so only the converter's setup
        // varies with isTestVersion.
        this.broker.add(new renretra.ethercatfsoe.SioConfigDataflow(endianness, alignment, channel, fsst));
    }

    public XML2BIN_RIO_SIO_CONFIG(boolean isTestVersion) {
        this.broker.add(new renretra.xml2bin_generic.XML2BIN_RIO_SIO_CONFIG(endianness, alignment, channel, fsst, isTestVersion));
        this.broker.add(new renretra.ethercatfsoe.SioConfigDataflow(endianness, alignment, channel, fsst));
    }

    @Override
    public byte[] convertFile(String fileName) {
        return broker.convertFile(fileName);
    }

    @Override
    public byte[] convertContent(SSPDocumentType fileType, String xmldata) throws XML2BIN_execption {
        return broker.convertContent(fileType, xmldata);
    }

    @Override
    public Object getDataFile(String path, String target) {
        // Forwarded as given. The broker decides how path and target are used.
        return broker.getDataFile(path, target);
    }

    @Override
    public Object getDataContent(SSPDocumentType doctype, String xmlContent, String target) throws XML2BIN_execption {
        return broker.getDataContent(doctype, xmlContent, target);
    }
}
