/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.com.eventbroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * One receiver group: its id and its receivers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiverGroupListConfig")
public class ReceiverGroupListConfig {

    @XmlElement(name = "TReceiverGroupId")
    protected SSPIDTypeDC tReceiverGroupId;
    @XmlElement(name = "ReceiverListConfig")
    protected ReceiverListConfig receiverListConfig;

    public SSPIDTypeDC getTReceiverGroupId() {
        return tReceiverGroupId;
    }

    public ReceiverListConfig getReceiverListConfig() {
        return receiverListConfig;
    }
}
