/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.priority.list;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of a dsv.priority.list document: the document frame and its content
 * root DSVPrioList.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public DSVPrioList createDSVPrioList() {
        return new DSVPrioList();
    }
}
