/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * An SSP id: its name and the 8 bytes of its MD5-based id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPIDTypeDC", propOrder = {"sspidName", "sspidmd5"})
public class SSPIDTypeDC {

    @XmlElement(name = "SSPIDName")
    protected StringDC sspidName;
    @XmlElement(name = "SSPIDMD5", required = true)
    protected SSPTSSPIDDC sspidmd5;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPTSSPIDDC getSSPIDMD5() {
        return sspidmd5;
    }
}
