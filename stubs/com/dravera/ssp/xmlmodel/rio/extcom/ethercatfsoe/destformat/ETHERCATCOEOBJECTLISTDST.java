/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The CoE object dictionary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATCOEOBJECTLISTDST")
public class ETHERCATCOEOBJECTLISTDST {

    @XmlElement(name = "TCoEObject")
    protected List<ETHERCATCOEOBJECTDST> tCoEObject;

    public List<ETHERCATCOEOBJECTDST> getTCoEObject() {
        if (null == tCoEObject) {
            tCoEObject = new ArrayList<>();
        }
        return tCoEObject;
    }
}
