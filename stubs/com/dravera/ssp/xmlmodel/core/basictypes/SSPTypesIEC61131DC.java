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
 * An IEC 61131 type with its fsst attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPTypesIEC61131DC")
public class SSPTypesIEC61131DC {

    @XmlValue
    protected TYPESIEC61131 value;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public TYPESIEC61131 getValue() {
        return value;
    }

    public void setValue(TYPESIEC61131 value) {
        this.value = value;
    }

    public String getFsst() {
        return fsst;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
