package renretra;

/**
 * What an XML2BIN_Broker takes: a converter (XML2Binary) or a dataflow (IXML2BIN_DATAFLOW).
 */
public interface XML2BinaryMarker {
}
