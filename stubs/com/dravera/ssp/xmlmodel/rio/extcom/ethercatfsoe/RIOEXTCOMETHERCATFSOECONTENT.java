/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * Content root of an EtherCAT/FSoE document: the EtherCAT part, the optional FSoE part and the
 * cycle multipliers of the EtherCAT slave, FSoE master and FSoE slave roles.
 */
@XmlRootElement(name = "RIOEXTCOMETHERCATFSOECONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RIOEXTCOMETHERCATFSOECONTENT")
public class RIOEXTCOMETHERCATFSOECONTENT {

    @XmlElement(name = "U32EtherCATSlaveCycleMultiplier")
    protected INT32UDC u32EtherCATSlaveCycleMultiplier;
    @XmlElement(name = "U32FSoEMasterCycleMultiplier")
    protected INT32UDC u32FSoEMasterCycleMultiplier;
    @XmlElement(name = "U32FSoESlaveCycleMultiplier")
    protected INT32UDC u32FSoESlaveCycleMultiplier;
    @XmlElement(name = "EXTCOMETHERCAT")
    protected EXTCOMETHERCATROOT extcomethercat;
    @XmlElement(name = "EXTCOMFSOE")
    protected EXTCOMFSOEROOT extcomfsoe;

    public INT32UDC getU32EtherCATSlaveCycleMultiplier() {
        return u32EtherCATSlaveCycleMultiplier;
    }

    public INT32UDC getU32FSoEMasterCycleMultiplier() {
        return u32FSoEMasterCycleMultiplier;
    }

    public INT32UDC getU32FSoESlaveCycleMultiplier() {
        return u32FSoESlaveCycleMultiplier;
    }

    public EXTCOMETHERCATROOT getEXTCOMETHERCAT() {
        return extcomethercat;
    }

    public EXTCOMFSOEROOT getEXTCOMFSOE() {
        return extcomfsoe;
    }
}
