/*
 * Declares a dataflow that yields its block by unmarshalling the document it was created for.
 */
package renretra.converter;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;

import renretra.IXML2BIN_DATAFLOW;

/**
 * A dataflow that reads its block from the document file it was given.
 */
public interface XmlDataSource extends IXML2BIN_DATAFLOW {

    SSPDataflowBlockDC unmarshalDataflowBlock();
}
