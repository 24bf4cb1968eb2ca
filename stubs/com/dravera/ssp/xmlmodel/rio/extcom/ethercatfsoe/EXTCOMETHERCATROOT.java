/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * The EtherCAT part: FSoE master modules, FSoE slave modules and plain EtherCAT modules.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTCOMETHERCATROOT")
public class EXTCOMETHERCATROOT {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "BoCompareConfiguredModules")
    protected TBOOLDC boCompareConfiguredModules;
    @XmlElement(name = "TFSoEMasterModule")
    protected List<ETHERCATFSOEMODULE> tfSoEMasterModule;
    @XmlElement(name = "TFSoESlaveModule")
    protected List<ETHERCATFSOEMODULE> tfSoESlaveModule;
    @XmlElement(name = "TModule")
    protected List<ETHERCATMODULE> tModule;

    public String getFsst() {
        return fsst;
    }

    public TBOOLDC getBoCompareConfiguredModules() {
        return boCompareConfiguredModules;
    }

    public List<ETHERCATFSOEMODULE> getTFSoEMasterModule() {
        if (null == tfSoEMasterModule) {
            tfSoEMasterModule = new ArrayList<>();
        }
        return tfSoEMasterModule;
    }

    public List<ETHERCATFSOEMODULE> getTFSoESlaveModule() {
        if (null == tfSoESlaveModule) {
            tfSoESlaveModule = new ArrayList<>();
        }
        return tfSoESlaveModule;
    }

    public List<ETHERCATMODULE> getTModule() {
        if (null == tModule) {
            tModule = new ArrayList<>();
        }
        return tModule;
    }
}
