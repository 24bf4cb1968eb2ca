/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The algorithm of an SSP id with its fsst attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPIDAlgorithmTypeDC")
public class SSPIDAlgorithmTypeDC {

    @XmlValue
    protected SSPIDAlgorithmTypeEnumDC value;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDAlgorithmTypeEnumDC getValue() {
        return value;
    }

    public void setValue(SSPIDAlgorithmTypeEnumDC value) {
        this.value = value;
    }

    public String getFsst() {
        return fsst;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
