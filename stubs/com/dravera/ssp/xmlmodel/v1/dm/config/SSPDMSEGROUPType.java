/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.dm.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * One system entity group of one channel: its id and the physical ids of its system entities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMSEGROUPType")
public class SSPDMSEGROUPType {

    @XmlElement(name = "TSEGroupId")
    protected SSPIDTypeDC tSEGroupId;
    @XmlElement(name = "TSystemEntityId")
    protected List<SSPIDTypeDC> tSystemEntityId;
    @XmlAttribute(name = "chid")
    protected int chid;

    public SSPIDTypeDC getTSEGroupId() {
        return tSEGroupId;
    }

    public List<SSPIDTypeDC> getTSystemEntityId() {
        if (null == tSystemEntityId) {
            tSystemEntityId = new ArrayList<>();
        }
        return tSystemEntityId;
    }

    public int getChid() {
        return chid;
    }
}
