/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.com.eventbroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * One route of one channel: the receiving system entity, the network manager and the receiving
 * event broker.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoteRoutingPreconfiguredTableRow")
public class RemoteRoutingPreconfiguredTableRow {

    @XmlElement(name = "TReceiverSystemEntityId")
    protected SSPIDTypeDC tReceiverSystemEntityId;
    @XmlElement(name = "TNetworkManagerId")
    protected SSPIDTypeDC tNetworkManagerId;
    @XmlElement(name = "TReceiverEventBrokerId")
    protected SSPIDTypeDC tReceiverEventBrokerId;
    @XmlAttribute(name = "chid")
    protected int chid;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDTypeDC getTReceiverSystemEntityId() {
        return tReceiverSystemEntityId;
    }

    public SSPIDTypeDC getTNetworkManagerId() {
        return tNetworkManagerId;
    }

    public SSPIDTypeDC getTReceiverEventBrokerId() {
        return tReceiverEventBrokerId;
    }

    public int getChid() {
        return chid;
    }

    public String getFsst() {
        return fsst;
    }
}
