/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basicdoctypes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * The Document element, root of every SSP document.
 */
@XmlRegistry
public class ObjectFactory {

    @XmlElementDecl(name = "Document")
    public JAXBElement<SSPDocumentType> createDocument(SSPDocumentType value) {
        return new JAXBElement<>(new QName("Document"), SSPDocumentType.class, value);
    }
}
