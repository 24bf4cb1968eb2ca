/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.config;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * An external communication configuration. The converter hands EXTCOMCONFIG to the reflective
 * translator without reading any member of it.
 */
@XmlRootElement(name = "RIOEXTCOMCONFIGCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOEXTCOMCONFIGCONTENT {

    @XmlElement(name = "EXTCOMCONFIG")
    protected EXTCOMCONFIG eXTCOMCONFIG;

    public EXTCOMCONFIG getEXTCOMCONFIG() {
        return eXTCOMCONFIG;
    }

    /**
     * The configuration proper. The program reads none of its members; the translator turns every
     * declared field into a node and fails on a class without element fields, so it holds one
     * list of values, <Item>, the only content this stand-in knows.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EXTCOMCONFIG {

        @XmlElement(name = "Item")
        protected List<StringDC> item;
    }
}
