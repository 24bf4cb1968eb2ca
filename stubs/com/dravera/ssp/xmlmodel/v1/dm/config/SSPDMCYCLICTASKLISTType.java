/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.dm.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The cyclic tasks of the device: data flow (IO) tasks and PLC tasks.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMCYCLICTASKLISTType")
public class SSPDMCYCLICTASKLISTType {

    @XmlElement(name = "TDataFlowCyclicTask")
    protected List<SSPDMCYCLICTASKType> tDataFlowCyclicTask;

    public List<SSPDMCYCLICTASKType> getTDataFlowCyclicTask() {
        if (null == tDataFlowCyclicTask) {
            tDataFlowCyclicTask = new ArrayList<>();
        }
        return tDataFlowCyclicTask;
    }
}
