/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.com.config.db;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;

/**
 * The DATAFLOWBLOCK element of a data broker configuration.
 */
@XmlRegistry
public class ObjectFactory {

    @XmlElementDecl(name = "DATAFLOWBLOCK")
    public JAXBElement<SSPDataflowBlockDC> createDATAFLOWBLOCK(SSPDataflowBlockDC value) {
        return new JAXBElement<>(new QName("DATAFLOWBLOCK"), SSPDataflowBlockDC.class, value);
    }
}
