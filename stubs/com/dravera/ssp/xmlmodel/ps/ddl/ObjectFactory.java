/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.ps.ddl;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of a ps.ddl document: the document frame and its content
 * root DocumentDistributionList.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public DocumentDistributionList createDocumentDistributionList() {
        return new DocumentDistributionList();
    }
}
