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
 * The system entity groups of all channels.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMSEGROUPLISTType")
public class SSPDMSEGROUPLISTType {

    @XmlElement(name = "TSEGroup")
    protected List<SSPDMSEGROUPType> tSEGroup;

    public List<SSPDMSEGROUPType> getTSEGroup() {
        if (null == tSEGroup) {
            tSEGroup = new ArrayList<>();
        }
        return tSEGroup;
    }
}
