/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of an EtherCAT/FSoE document in its source format: the document frame and its content
 * root RIOEXTCOMETHERCATFSOECONTENT.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public RIOEXTCOMETHERCATFSOECONTENT createRIOEXTCOMETHERCATFSOECONTENT() {
        return new RIOEXTCOMETHERCATFSOECONTENT();
    }
}
