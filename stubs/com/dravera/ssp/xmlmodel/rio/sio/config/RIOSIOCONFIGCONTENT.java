/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.sio.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;

/**
 * A simulated I/O configuration: its fsst and an optional dataflow block whose consumptions
 * replace the default consumption layout.
 */
@XmlRootElement(name = "RIOSIOCONFIGCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOSIOCONFIGCONTENT {

    @XmlElement(name = "DataFlow")
    protected SSPDataflowBlockDC dataFlow;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPDataflowBlockDC getDataFlow() {
        return dataFlow;
    }

    public String getFsst() {
        return fsst;
    }
}
