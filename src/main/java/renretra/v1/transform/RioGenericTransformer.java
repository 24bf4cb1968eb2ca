/*
 * Gives rio generic documents the same two transform entry points as the other transformers: a
 * file is read with the rio.generic package, and a parsed document is handed back.
 */
package renretra.v1.transform;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.generic.ObjectFactory;

import renretra.util.JaxbUtil;

/**
 * Gives a rio generic configuration document in the rio.generic model, which is the model such
 * documents are read with: a file is read with it, a parsed document is already in it.
 */
public class RioGenericTransformer {

    /**
     * Takes the target's settings as the dataflow has them; reading the document needs none of
     * them.
     */
    public RioGenericTransformer(int slotId, int versionNr, int channelNr, String fsStTag) {
    }

    public SSPDocumentType transform(String path) {
        // A file of another model fails in readDocument with an XML2BIN_execption.
        return JaxbUtil.readDocument(path, ObjectFactory.class.getPackage());
    }

    public SSPDocumentType transform(SSPDocumentType document) {
        // Returns the same instance, so changes to the result reach the caller's document.
        return document;
    }
}
