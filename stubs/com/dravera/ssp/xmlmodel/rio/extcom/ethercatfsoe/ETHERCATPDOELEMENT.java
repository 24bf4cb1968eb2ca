/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * One mapped PDO element: object index, subindex (0 for a gap), bit length, name and type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATPDOELEMENT")
public class ETHERCATPDOELEMENT {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U32Index")
    protected INT32UDC u32Index;
    @XmlElement(name = "U32SubIndex")
    protected INT32UDC u32SubIndex;
    @XmlElement(name = "U32BitLen")
    protected INT32UDC u32BitLen;
    @XmlElement(name = "StrName")
    protected StringDC strName;
    @XmlElement(name = "SspDatatype")
    protected SSPTypesIEC61131DC sspDatatype;

    public String getFsst() {
        return fsst;
    }

    public INT32UDC getU32Index() {
        return u32Index;
    }

    public INT32UDC getU32SubIndex() {
        return u32SubIndex;
    }

    public INT32UDC getU32BitLen() {
        return u32BitLen;
    }

    public StringDC getStrName() {
        return strName;
    }

    public SSPTypesIEC61131DC getSspDatatype() {
        return sspDatatype;
    }
}
