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

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTypesIEC61131DC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * One safe data element of a connection: type, byte length, count and whether it only pads.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOEDATAELEMENT")
public class FSOEDATAELEMENT {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "SspDatatype")
    protected SSPTypesIEC61131DC sspDatatype;
    @XmlElement(name = "U16DataLenByte")
    protected INT16UDC u16DataLenByte;
    @XmlElement(name = "U32Count")
    protected INT32UDC u32Count;
    @XmlElement(name = "BoIsAlignment")
    protected TBOOLDC boIsAlignment;

    public String getFsst() {
        return fsst;
    }

    public SSPTypesIEC61131DC getSspDatatype() {
        return sspDatatype;
    }

    public INT16UDC getU16DataLenByte() {
        return u16DataLenByte;
    }

    public INT32UDC getU32Count() {
        return u32Count;
    }

    public TBOOLDC getBoIsAlignment() {
        return boIsAlignment;
    }
}
