/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.message.assign;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of a dsv.message.assign document: the document frame and its content
 * root DSVMessageAssign.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public DSVMessageAssign createDSVMessageAssign() {
        return new DSVMessageAssign();
    }
}
