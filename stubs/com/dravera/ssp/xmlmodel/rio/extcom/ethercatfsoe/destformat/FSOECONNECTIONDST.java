/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.HexBinaryDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * One converted FSoE connection with its laid out Rx and Tx data elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOECONNECTIONDST")
public class FSOECONNECTIONDST {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U16FSoEAddr")
    protected INT16UDC u16FSoEAddr;
    @XmlElement(name = "U16FSoEConnId")
    protected INT16UDC u16FSoEConnId;
    @XmlElement(name = "U16WdgPeriod")
    protected INT16UDC u16WdgPeriod;
    @XmlElement(name = "U16InSafeDataLen")
    protected INT16UDC u16InSafeDataLen;
    @XmlElement(name = "U16OutSafeDataLen")
    protected INT16UDC u16OutSafeDataLen;
    @XmlElement(name = "BoIsFSoEMst")
    protected TBOOLDC boIsFSoEMst;
    @XmlElement(name = "U16ApplParaLen")
    protected INT16UDC u16ApplParaLen;
    @XmlElement(name = "Au8ApplParaBuf")
    protected HexBinaryDC au8ApplParaBuf;
    @XmlElement(name = "U32NumberOfRxDataElements")
    protected INT32UDC u32NumberOfRxDataElements;
    @XmlElement(name = "TRxDataElement")
    protected List<FSOEDATAELEMENTDST> tRxDataElement;
    @XmlElement(name = "U32NumberOfTxDataElements")
    protected INT32UDC u32NumberOfTxDataElements;
    @XmlElement(name = "TTxDataElement")
    protected List<FSOEDATAELEMENTDST> tTxDataElement;
    @XmlElement(name = "U32ValidBitOfs")
    protected INT32UDC u32ValidBitOfs;

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    public void setU16FSoEAddr(INT16UDC u16FSoEAddr) {
        this.u16FSoEAddr = u16FSoEAddr;
    }

    public void setU16FSoEConnId(INT16UDC u16FSoEConnId) {
        this.u16FSoEConnId = u16FSoEConnId;
    }

    public void setU16WdgPeriod(INT16UDC u16WdgPeriod) {
        this.u16WdgPeriod = u16WdgPeriod;
    }

    public void setU16InSafeDataLen(INT16UDC u16InSafeDataLen) {
        this.u16InSafeDataLen = u16InSafeDataLen;
    }

    public void setU16OutSafeDataLen(INT16UDC u16OutSafeDataLen) {
        this.u16OutSafeDataLen = u16OutSafeDataLen;
    }

    public void setBoIsFSoEMst(TBOOLDC boIsFSoEMst) {
        this.boIsFSoEMst = boIsFSoEMst;
    }

    public void setU16ApplParaLen(INT16UDC u16ApplParaLen) {
        this.u16ApplParaLen = u16ApplParaLen;
    }

    public void setAu8ApplParaBuf(HexBinaryDC au8ApplParaBuf) {
        this.au8ApplParaBuf = au8ApplParaBuf;
    }

    public void setU32NumberOfRxDataElements(INT32UDC u32NumberOfRxDataElements) {
        this.u32NumberOfRxDataElements = u32NumberOfRxDataElements;
    }

    public List<FSOEDATAELEMENTDST> getTRxDataElement() {
        if (null == tRxDataElement) {
            tRxDataElement = new ArrayList<>();
        }
        return tRxDataElement;
    }

    public void setU32NumberOfTxDataElements(INT32UDC u32NumberOfTxDataElements) {
        this.u32NumberOfTxDataElements = u32NumberOfTxDataElements;
    }

    public List<FSOEDATAELEMENTDST> getTTxDataElement() {
        if (null == tTxDataElement) {
            tTxDataElement = new ArrayList<>();
        }
        return tTxDataElement;
    }

    public void setU32ValidBitOfs(INT32UDC u32ValidBitOfs) {
        this.u32ValidBitOfs = u32ValidBitOfs;
    }
}
