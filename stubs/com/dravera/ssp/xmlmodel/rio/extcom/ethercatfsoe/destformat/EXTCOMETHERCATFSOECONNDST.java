/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * One FSoE connection on the EtherCAT side: role, address and the send and receive frame offsets and
 * lengths.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTCOMETHERCATFSOECONNDST")
public class EXTCOMETHERCATFSOECONNDST {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "BoIsMaster")
    protected TBOOLDC boIsMaster;
    @XmlElement(name = "U16FSoEAddr")
    protected INT16UDC u16FSoEAddr;
    @XmlElement(name = "U32SendOffset")
    protected INT32UDC u32SendOffset;
    @XmlElement(name = "U32SendLen")
    protected INT32UDC u32SendLen;
    @XmlElement(name = "U32ReceiveOffset")
    protected INT32UDC u32ReceiveOffset;
    @XmlElement(name = "U32ReceiveLen")
    protected INT32UDC u32ReceiveLen;

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    public void setBoIsMaster(TBOOLDC boIsMaster) {
        this.boIsMaster = boIsMaster;
    }

    public void setU16FSoEAddr(INT16UDC u16FSoEAddr) {
        this.u16FSoEAddr = u16FSoEAddr;
    }

    public void setU32SendOffset(INT32UDC u32SendOffset) {
        this.u32SendOffset = u32SendOffset;
    }

    public INT32UDC getU32SendLen() {
        return u32SendLen;
    }

    public void setU32SendLen(INT32UDC u32SendLen) {
        this.u32SendLen = u32SendLen;
    }

    public void setU32ReceiveOffset(INT32UDC u32ReceiveOffset) {
        this.u32ReceiveOffset = u32ReceiveOffset;
    }

    public INT32UDC getU32ReceiveLen() {
        return u32ReceiveLen;
    }

    public void setU32ReceiveLen(INT32UDC u32ReceiveLen) {
        this.u32ReceiveLen = u32ReceiveLen;
    }
}
