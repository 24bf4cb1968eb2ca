/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The consumptions of a dataflow block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPConsumptionListDC")
public class SSPConsumptionListDC {

    @XmlElement(name = "Consumption")
    protected List<SSPConsumptionDC> consumption;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public List<SSPConsumptionDC> getConsumption() {
        if (null == consumption) {
            consumption = new ArrayList<>();
        }
        return consumption;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
