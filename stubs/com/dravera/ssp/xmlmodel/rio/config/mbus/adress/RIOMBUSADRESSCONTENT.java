/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.config.mbus.adress;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * The M-bus module numbers of a remote I/O station, each with its own fsst, and the FS and ST cycle
 * times in microseconds.
 */
@XmlRootElement(name = "RIOMBUSADRESSCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOMBUSADRESSCONTENT {

    @XmlElement(name = "Au16ReferenceModuleNumber")
    protected List<INT16UDC> au16ReferenceModuleNumber;
    @XmlElement(name = "U32FSCycleTime")
    protected INT32UDC u32FSCycleTime;
    @XmlElement(name = "U32STCycleTime")
    protected INT32UDC u32STCycleTime;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public List<INT16UDC> getAu16ReferenceModuleNumber() {
        if (null == au16ReferenceModuleNumber) {
            au16ReferenceModuleNumber = new ArrayList<>();
        }
        return au16ReferenceModuleNumber;
    }

    public INT32UDC getU32FSCycleTime() {
        return u32FSCycleTime;
    }

    public INT32UDC getU32STCycleTime() {
        return u32STCycleTime;
    }

    public String getFsst() {
        return fsst;
    }
}
