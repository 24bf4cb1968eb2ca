/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import javax.xml.bind.annotation.XmlRegistry;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

/**
 * The classes of an EtherCAT/FSoE document in its destination format: the document frame and its
 * content root RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPDocumentType createSSPDocumentType() {
        return new SSPDocumentType();
    }

    public RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT createRIOEXTCOMETHERCATFSOEDESTFORMATCONTENT() {
        return new RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT();
    }
}
