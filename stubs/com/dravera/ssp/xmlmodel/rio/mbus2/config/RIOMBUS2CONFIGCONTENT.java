/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.mbus2.config;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A module bus 2 configuration. The converter hands Configuration to the reflective translator
 * after detaching its dataflow block.
 */
@XmlRootElement(name = "RIOMBUS2CONFIGCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOMBUS2CONFIGCONTENT {

    @XmlElement(name = "Configuration")
    protected Configuration configuration;

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The configuration and its dataflow block. The program reads nothing else of it; every
     * declared field becomes a translated node, so besides the block it holds one list of values,
     * <Item>, the only content this stand-in knows.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Configuration {

        @XmlElement(name = "Item")
        protected List<StringDC> item;
        @XmlElement(name = "Dataflow")
        protected SSPDataflowBlockDC dataflow;

        public SSPDataflowBlockDC getDataflow() {
            return dataflow;
        }

        public void setDataflow(SSPDataflowBlockDC dataflow) {
            this.dataflow = dataflow;
        }
    }
}
