/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A dataflow block: its productions and consumptions, laid out for a byte order and alignment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDataflowBlockDC")
public class SSPDataflowBlockDC {

    @XmlElement(name = "ProductionList")
    protected SSPProductionListDC productionList;
    @XmlElement(name = "ConsumptionList")
    protected SSPConsumptionListDC consumptionList;
    @XmlElement(name = "Endianes")
    protected long endianes;
    @XmlElement(name = "Alignment")
    protected long alignment;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPProductionListDC getProductionList() {
        return productionList;
    }

    public void setProductionList(SSPProductionListDC productionList) {
        this.productionList = productionList;
    }

    public SSPConsumptionListDC getConsumptionList() {
        return consumptionList;
    }

    public void setConsumptionList(SSPConsumptionListDC consumptionList) {
        this.consumptionList = consumptionList;
    }

    public void setEndianes(long endianes) {
        this.endianes = endianes;
    }

    public void setAlignment(long alignment) {
        this.alignment = alignment;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }
}
