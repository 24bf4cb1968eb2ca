/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.dm.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The device manager configuration: its common settings, the system entity groups, the system
 * entities and the cyclic data flow and PLC tasks.
 */
@XmlRootElement(name = "SSPDMCONFIG")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class SSPDMCONFIG {

    @XmlElement(name = "CommonConfig")
    protected SSPDMCOMMONCONFIGType commonConfig;
    @XmlElement(name = "SEGroupList")
    protected SSPDMSEGROUPLISTType sEGroupList;
    @XmlElement(name = "SEList")
    protected SSPDMSELISTType sEList;
    @XmlElement(name = "DataFlowCyclicTaskList")
    protected SSPDMCYCLICTASKLISTType dataFlowCyclicTaskList;

    public SSPDMCOMMONCONFIGType getCommonConfig() {
        return commonConfig;
    }

    public SSPDMSEGROUPLISTType getSEGroupList() {
        return sEGroupList;
    }

    public SSPDMSELISTType getSEList() {
        return sEList;
    }

    public SSPDMCYCLICTASKLISTType getDataFlowCyclicTaskList() {
        return dataFlowCyclicTaskList;
    }
}
