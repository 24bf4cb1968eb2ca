/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.generic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * One cycle time ticker: its internal id and its cycle time in microseconds.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CycleTimeEntry")
public class CycleTimeEntry {

    @XmlElement(name = "InternalId")
    protected SSPIDTypeDC internalId;
    @XmlElement(name = "Value")
    protected INT32UDC value;

    public SSPIDTypeDC getInternalId() {
        return internalId;
    }

    public INT32UDC getValue() {
        return value;
    }
}
