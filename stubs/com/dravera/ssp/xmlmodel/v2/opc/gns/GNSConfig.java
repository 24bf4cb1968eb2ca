/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v2.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The OPC global name service configuration: the entities of the global name service, the shared
 * namespace, the namespace and the options.
 */
@XmlRootElement(name = "GNSConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class GNSConfig {

    @XmlElement(name = "GlobalNameservice")
    protected GlobalNS globalNameservice;
    @XmlElement(name = "SharedNamespace")
    protected SharedNamespace sharedNamespace;
    @XmlElement(name = "Namespace")
    protected Namespace namespace;
    @XmlElement(name = "Options")
    protected Options options;

    public GlobalNS getGlobalNameservice() {
        return globalNameservice;
    }

    public SharedNamespace getSharedNamespace() {
        return sharedNamespace;
    }

    public Namespace getNamespace() {
        return namespace;
    }

    public Options getOptions() {
        return options;
    }
}
