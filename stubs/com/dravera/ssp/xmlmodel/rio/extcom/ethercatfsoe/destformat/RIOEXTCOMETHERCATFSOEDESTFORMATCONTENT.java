/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * Content root of the destination format: the converted FSoE part, the EtherCAT FSoE connection
 * list, the CoE object dictionary and the overall lengths.
 */
@XmlRootElement(name = "RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT")
public class RIOEXTCOMETHERCATFSOEDESTFORMATCONTENT {

    @XmlElement(name = "U32FSoEMasterCycleMultiplier")
    protected INT32UDC u32FSoEMasterCycleMultiplier;
    @XmlElement(name = "U32FSoESlaveCycleMultiplier")
    protected INT32UDC u32FSoESlaveCycleMultiplier;
    @XmlElement(name = "EXTCOMFSOE")
    protected EXTCOMFSOEROOTDST extcomfsoe;
    @XmlElement(name = "U32NumberFSoEConn")
    protected INT32UDC u32NumberFSoEConn;
    @XmlElement(name = "TEtherCATFSoEConnList")
    protected EXTCOMETHERCATFSOECONNLISTDST tEtherCATFSoEConnList;
    @XmlElement(name = "U32NumberCoEObjects")
    protected INT32UDC u32NumberCoEObjects;
    @XmlElement(name = "TCoEObjectList")
    protected ETHERCATCOEOBJECTLISTDST tCoEObjectList;
    @XmlElement(name = "U32EtherCATReceiveLen")
    protected INT32UDC u32EtherCATReceiveLen;
    @XmlElement(name = "U32EtherCATSendLen")
    protected INT32UDC u32EtherCATSendLen;
    @XmlElement(name = "U32FSoEReceiveLen")
    protected INT32UDC u32FSoEReceiveLen;
    @XmlElement(name = "U32FSoESendLen")
    protected INT32UDC u32FSoESendLen;
    @XmlElement(name = "BoCompareConfiguredModules")
    protected TBOOLDC boCompareConfiguredModules;

    public void setU32FSoEMasterCycleMultiplier(INT32UDC u32FSoEMasterCycleMultiplier) {
        this.u32FSoEMasterCycleMultiplier = u32FSoEMasterCycleMultiplier;
    }

    public void setU32FSoESlaveCycleMultiplier(INT32UDC u32FSoESlaveCycleMultiplier) {
        this.u32FSoESlaveCycleMultiplier = u32FSoESlaveCycleMultiplier;
    }

    public void setEXTCOMFSOE(EXTCOMFSOEROOTDST extcomfsoe) {
        this.extcomfsoe = extcomfsoe;
    }

    public void setU32NumberFSoEConn(INT32UDC u32NumberFSoEConn) {
        this.u32NumberFSoEConn = u32NumberFSoEConn;
    }

    public EXTCOMETHERCATFSOECONNLISTDST getTEtherCATFSoEConnList() {
        return tEtherCATFSoEConnList;
    }

    public void setTEtherCATFSoEConnList(EXTCOMETHERCATFSOECONNLISTDST tEtherCATFSoEConnList) {
        this.tEtherCATFSoEConnList = tEtherCATFSoEConnList;
    }

    public void setU32NumberCoEObjects(INT32UDC u32NumberCoEObjects) {
        this.u32NumberCoEObjects = u32NumberCoEObjects;
    }

    public ETHERCATCOEOBJECTLISTDST getTCoEObjectList() {
        return tCoEObjectList;
    }

    public void setTCoEObjectList(ETHERCATCOEOBJECTLISTDST tCoEObjectList) {
        this.tCoEObjectList = tCoEObjectList;
    }

    public void setU32EtherCATReceiveLen(INT32UDC u32EtherCATReceiveLen) {
        this.u32EtherCATReceiveLen = u32EtherCATReceiveLen;
    }

    public void setU32EtherCATSendLen(INT32UDC u32EtherCATSendLen) {
        this.u32EtherCATSendLen = u32EtherCATSendLen;
    }

    public void setU32FSoEReceiveLen(INT32UDC u32FSoEReceiveLen) {
        this.u32FSoEReceiveLen = u32FSoEReceiveLen;
    }

    public void setU32FSoESendLen(INT32UDC u32FSoESendLen) {
        this.u32FSoESendLen = u32FSoESendLen;
    }

    public void setBoCompareConfiguredModules(TBOOLDC boCompareConfiguredModules) {
        this.boCompareConfiguredModules = boCompareConfiguredModules;
    }
}
