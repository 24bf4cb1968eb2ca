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

import com.dravera.ssp.xmlmodel.core.basictypes.HexBinaryDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;

/**
 * One FSoE connection: slot, address, connection id, watchdog, safe data lengths, application
 * parameters and the Rx and Tx data elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOECONNECTION")
public class FSOECONNECTION {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U8SlotNumber")
    protected INT8UDC u8SlotNumber;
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
    @XmlElement(name = "U16ApplParaLen")
    protected INT16UDC u16ApplParaLen;
    @XmlElement(name = "Au8ApplParaBuf")
    protected HexBinaryDC au8ApplParaBuf;
    @XmlElement(name = "TRxDataElement")
    protected List<FSOEDATAELEMENT> tRxDataElement;
    @XmlElement(name = "TTxDataElement")
    protected List<FSOEDATAELEMENT> tTxDataElement;

    public String getFsst() {
        return fsst;
    }

    public INT8UDC getU8SlotNumber() {
        return u8SlotNumber;
    }

    public INT16UDC getU16FSoEAddr() {
        return u16FSoEAddr;
    }

    public INT16UDC getU16FSoEConnId() {
        return u16FSoEConnId;
    }

    public INT16UDC getU16WdgPeriod() {
        return u16WdgPeriod;
    }

    public INT16UDC getU16InSafeDataLen() {
        return u16InSafeDataLen;
    }

    public INT16UDC getU16OutSafeDataLen() {
        return u16OutSafeDataLen;
    }

    public INT16UDC getU16ApplParaLen() {
        return u16ApplParaLen;
    }

    public HexBinaryDC getAu8ApplParaBuf() {
        return au8ApplParaBuf;
    }

    public List<FSOEDATAELEMENT> getTRxDataElement() {
        if (null == tRxDataElement) {
            tRxDataElement = new ArrayList<>();
        }
        return tRxDataElement;
    }

    public List<FSOEDATAELEMENT> getTTxDataElement() {
        if (null == tTxDataElement) {
            tTxDataElement = new ArrayList<>();
        }
        return tTxDataElement;
    }
}
