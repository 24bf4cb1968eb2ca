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

import com.dravera.ssp.xmlmodel.core.basictypes.HexBinaryDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * One CoE sub-object: name, value, index, subindex, flags, access and data type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATCOESUBOBJECTDST")
public class ETHERCATCOESUBOBJECTDST {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "BoHasName")
    protected TBOOLDC boHasName;
    @XmlElement(name = "StrName")
    protected StringDC strName;
    @XmlElement(name = "BoHasValue")
    protected TBOOLDC boHasValue;
    @XmlElement(name = "U32ValueLen")
    protected INT32UDC u32ValueLen;
    @XmlElement(name = "Au8ValueData")
    protected HexBinaryDC au8ValueData;
    @XmlElement(name = "U32Index")
    protected INT32UDC u32Index;
    @XmlElement(name = "U32SubIndex")
    protected INT32UDC u32SubIndex;
    @XmlElement(name = "U32IndicationFlags")
    protected INT32UDC u32IndicationFlags;
    @XmlElement(name = "U32AccessRights")
    protected INT32UDC u32AccessRights;
    @XmlElement(name = "U32Datatype")
    protected INT32UDC u32Datatype;

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    public void setBoHasName(TBOOLDC boHasName) {
        this.boHasName = boHasName;
    }

    public void setStrName(StringDC strName) {
        this.strName = strName;
    }

    public void setBoHasValue(TBOOLDC boHasValue) {
        this.boHasValue = boHasValue;
    }

    public void setU32ValueLen(INT32UDC u32ValueLen) {
        this.u32ValueLen = u32ValueLen;
    }

    public void setAu8ValueData(HexBinaryDC au8ValueData) {
        this.au8ValueData = au8ValueData;
    }

    public void setU32Index(INT32UDC u32Index) {
        this.u32Index = u32Index;
    }

    public void setU32SubIndex(INT32UDC u32SubIndex) {
        this.u32SubIndex = u32SubIndex;
    }

    public void setU32IndicationFlags(INT32UDC u32IndicationFlags) {
        this.u32IndicationFlags = u32IndicationFlags;
    }

    public void setU32AccessRights(INT32UDC u32AccessRights) {
        this.u32AccessRights = u32AccessRights;
    }

    public void setU32Datatype(INT32UDC u32Datatype) {
        this.u32Datatype = u32Datatype;
    }
}
