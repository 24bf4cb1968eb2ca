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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The event broker configuration: the preconfigured remote routing table and the receiver groups.
 */
@XmlRootElement(name = "EBConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class EBConfig {

    @XmlElement(name = "RemoteRoutingPreconfiguredTable")
    protected RemoteRoutingPreconfiguredTable remoteRoutingPreconfiguredTable;
    @XmlElement(name = "ReceiverGroupListConfig")
    protected List<ReceiverGroupListConfig> receiverGroupListConfig;

    public RemoteRoutingPreconfiguredTable getRemoteRoutingPreconfiguredTable() {
        return remoteRoutingPreconfiguredTable;
    }

    public List<ReceiverGroupListConfig> getReceiverGroupListConfig() {
        if (null == receiverGroupListConfig) {
            receiverGroupListConfig = new ArrayList<>();
        }
        return receiverGroupListConfig;
    }
}
