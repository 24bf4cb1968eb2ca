/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dm.projectroot.extend;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of a dm.projectroot.extend document: the document frame and its content
 * root SSPDMRootExtend.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public SSPDMRootExtend createSSPDMRootExtend() {
        return new SSPDMRootExtend();
    }
}
