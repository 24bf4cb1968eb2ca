/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.pniodevice.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;

/**
 * One module: its 16-bit module id, whose bits give direction, data type and size.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TModuleConfig")
public class TModuleConfig {

    @XmlElement(name = "U16ModuleId")
    protected INT16UDC u16ModuleId;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public INT16UDC getU16ModuleId() {
        return u16ModuleId;
    }

    public String getFsst() {
        return fsst;
    }
}
