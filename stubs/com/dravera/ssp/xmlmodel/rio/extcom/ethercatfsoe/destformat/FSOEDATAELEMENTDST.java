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
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * One laid out FSoE data element: FSoE type, offset in the connection data, length, direction and
 * offset in the process image.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOEDATAELEMENTDST")
public class FSOEDATAELEMENTDST {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "StrFSoEDataType")
    protected StringDC strFSoEDataType;
    @XmlElement(name = "U16DataOfs")
    protected INT16UDC u16DataOfs;
    @XmlElement(name = "U16DataLen")
    protected INT16UDC u16DataLen;
    @XmlElement(name = "BoIsOut")
    protected TBOOLDC boIsOut;
    @XmlElement(name = "U16PiOfs")
    protected INT16UDC u16PiOfs;

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    public void setStrFSoEDataType(StringDC strFSoEDataType) {
        this.strFSoEDataType = strFSoEDataType;
    }

    public void setU16DataOfs(INT16UDC u16DataOfs) {
        this.u16DataOfs = u16DataOfs;
    }

    public void setU16DataLen(INT16UDC u16DataLen) {
        this.u16DataLen = u16DataLen;
    }

    public void setBoIsOut(TBOOLDC boIsOut) {
        this.boIsOut = boIsOut;
    }

    public void setU16PiOfs(INT16UDC u16PiOfs) {
        this.u16PiOfs = u16PiOfs;
    }
}
