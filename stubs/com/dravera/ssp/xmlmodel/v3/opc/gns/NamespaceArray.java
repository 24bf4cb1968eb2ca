/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v3.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * An array of the namespace: its index range, the number of elements shown when browsing and its
 * element type (a struct, an array, a variable or a reference to a shared element).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamespaceArray")
public class NamespaceArray {

    @XmlElement(name = "RangeMin")
    protected INT32UDC rangeMin;
    @XmlElement(name = "RangeMax")
    protected INT32UDC rangeMax;
    @XmlElement(name = "MaxBrowsable")
    protected INT32UDC maxBrowsable;
    @XmlElement(name = "Struct")
    protected NamespaceStruct struct;
    @XmlElement(name = "Array")
    protected NamespaceArray array;
    @XmlElement(name = "Variable")
    protected NamespaceVariable variable;
    @XmlElement(name = "Shared")
    protected SharedElementRef shared;

    public INT32UDC getRangeMin() {
        return rangeMin;
    }

    public INT32UDC getRangeMax() {
        return rangeMax;
    }

    public INT32UDC getMaxBrowsable() {
        return maxBrowsable;
    }

    public NamespaceStruct getStruct() {
        return struct;
    }

    public NamespaceArray getArray() {
        return array;
    }

    public NamespaceVariable getVariable() {
        return variable;
    }

    public SharedElementRef getShared() {
        return shared;
    }
}
