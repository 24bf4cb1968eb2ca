/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Holds a value of schema type unsignedByte with its fsst attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "INT8UDC")
public class INT8UDC {

    @XmlValue
    @XmlSchemaType(name = "unsignedByte")
    protected short value;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public short getValue() {
        return value;
    }
}
