/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v3.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A reference to an element of the shared namespace, by name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SharedElementRef")
public class SharedElementRef {

    @XmlElement(name = "RefName")
    protected StringDC refName;

    public StringDC getRefName() {
        return refName;
    }
}
