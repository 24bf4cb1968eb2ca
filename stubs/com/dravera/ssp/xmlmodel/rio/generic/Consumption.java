/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.generic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The mapping of one consumption of the dataflow block (its external id) to an internal id, with its
 * length in bytes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Consumption")
public class Consumption {

    @XmlElement(name = "External")
    protected SSPIDTypeDC external;
    @XmlElement(name = "Internal")
    protected SSPIDTypeDC internal;
    @XmlElement(name = "Length")
    protected INT32UDC length;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDTypeDC getExternal() {
        return external;
    }

    public SSPIDTypeDC getInternal() {
        return internal;
    }

    public INT32UDC getLength() {
        return length;
    }

    public String getFsst() {
        return fsst;
    }
}
