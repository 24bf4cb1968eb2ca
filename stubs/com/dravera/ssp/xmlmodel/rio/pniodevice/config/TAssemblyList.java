/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.pniodevice.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The id of the module assembly and its modules in slot order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TAssemblyList")
public class TAssemblyList {

    @XmlElement(name = "TConfigId")
    protected SSPIDTypeDC tConfigId;
    @XmlElement(name = "ModuleConfig")
    protected List<TModuleConfig> moduleConfig;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDTypeDC getTConfigId() {
        return tConfigId;
    }

    public List<TModuleConfig> getModuleConfig() {
        if (null == moduleConfig) {
            moduleConfig = new ArrayList<>();
        }
        return moduleConfig;
    }

    public String getFsst() {
        return fsst;
    }
}
