/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.com.eventbroker;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The receivers of a receiver group, by the ids of their physical system entities.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiverListConfig")
public class ReceiverListConfig {

    @XmlElement(name = "TReceiverId")
    protected List<SSPIDTypeDC> tReceiverId;

    public List<SSPIDTypeDC> getTReceiverId() {
        if (null == tReceiverId) {
            tReceiverId = new ArrayList<>();
        }
        return tReceiverId;
    }
}
