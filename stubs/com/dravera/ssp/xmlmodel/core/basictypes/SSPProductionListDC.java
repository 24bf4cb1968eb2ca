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
 * The productions of a dataflow block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPProductionListDC")
public class SSPProductionListDC {

    @XmlElement(name = "Production")
    protected List<SSPProductionDC> production;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public List<SSPProductionDC> getProduction() {
        if (null == production) {
            production = new ArrayList<>();
        }
        return production;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
