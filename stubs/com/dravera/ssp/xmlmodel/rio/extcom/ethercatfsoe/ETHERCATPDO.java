/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A PDO: its name and its mapped elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATPDO")
public class ETHERCATPDO {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "StrName")
    protected StringDC strName;
    @XmlElement(name = "TPdoElement")
    protected List<ETHERCATPDOELEMENT> tPdoElement;

    public String getFsst() {
        return fsst;
    }

    public StringDC getStrName() {
        return strName;
    }

    public List<ETHERCATPDOELEMENT> getTPdoElement() {
        if (null == tPdoElement) {
            tPdoElement = new ArrayList<>();
        }
        return tPdoElement;
    }
}
