package renretra.v1.transform;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.rio.generic.ObjectFactory;

import renretra.xml2bin_exception.XML2BIN_execption;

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
        try {
            Object root = JAXBContext.newInstance(ObjectFactory.class.getPackage().getName()).createUnmarshaller()
                    .unmarshal(new File(path));
            return (SSPDocumentType) JAXBIntrospector.getValue(root);
        } catch (JAXBException | ClassCastException e) {
            throw new XML2BIN_execption("cannot read rio generic configuration " + path + ": " + e);
        }
    }

    public SSPDocumentType transform(SSPDocumentType document) {
        return document;
    }
}
