/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.gpl.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The gateway configuration of one channel.
 */
@XmlRootElement(name = "GPLConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class GPLConfig {

    @XmlElement(name = "TGatewayConfig")
    protected TGatewayConfig tGatewayConfig;
    @XmlAttribute(name = "chid")
    protected int chid;

    public TGatewayConfig getTGatewayConfig() {
        return tGatewayConfig;
    }

    public int getChid() {
        return chid;
    }

    /**
     * The RPL the gateway is assigned to, its name servers, its client limit and polling interval.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TGatewayConfig {

        @XmlElement(name = "ConfigAssignedRPL")
        protected SSPIDTypeDC configAssignedRPL;
        @XmlElement(name = "ConfigNameServer")
        protected SSPDocRefDC configNameServer;
        @XmlElement(name = "ConfigMaxClients")
        protected INT16UDC configMaxClients;
        @XmlElement(name = "ConfigPollingInterval")
        protected INT32UDC configPollingInterval;

        public SSPIDTypeDC getConfigAssignedRPL() {
            return configAssignedRPL;
        }

        public SSPDocRefDC getConfigNameServer() {
            return configNameServer;
        }

        public INT16UDC getConfigMaxClients() {
            return configMaxClients;
        }

        public INT32UDC getConfigPollingInterval() {
            return configPollingInterval;
        }
    }
}
