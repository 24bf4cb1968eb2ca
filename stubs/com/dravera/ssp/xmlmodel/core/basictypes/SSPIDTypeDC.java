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
 * An SSP id: its name, the algorithm that made it and its 8 bytes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPIDTypeDC")
public class SSPIDTypeDC {

    @XmlElement(name = "SSPIDName")
    protected StringDC sSPIDName;
    @XmlElement(name = "SSPIDAlgorithm")
    protected SSPIDAlgorithmTypeDC sSPIDAlgorithm;
    @XmlElement(name = "SSPIDMD5")
    protected SSPTSSPIDDC sSPIDMD5;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public StringDC getSSPIDName() {
        return sSPIDName;
    }

    public void setSSPIDName(StringDC sSPIDName) {
        this.sSPIDName = sSPIDName;
    }

    public SSPIDAlgorithmTypeDC getSSPIDAlgorithm() {
        return sSPIDAlgorithm;
    }

    public void setSSPIDAlgorithm(SSPIDAlgorithmTypeDC sSPIDAlgorithm) {
        this.sSPIDAlgorithm = sSPIDAlgorithm;
    }

    public SSPTSSPIDDC getSSPIDMD5() {
        return sSPIDMD5;
    }

    public void setSSPIDMD5(SSPTSSPIDDC sSPIDMD5) {
        this.sSPIDMD5 = sSPIDMD5;
    }

    public String getFsst() {
        return fsst;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
