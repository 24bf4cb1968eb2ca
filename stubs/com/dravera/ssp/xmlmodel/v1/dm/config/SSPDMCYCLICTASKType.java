/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.dm.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * One cyclic task: its thread, cycle time, PLC task priority (65535 for a pure IO task) and its
 * marker fs or st.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMCYCLICTASKType")
public class SSPDMCYCLICTASKType {

    @XmlElement(name = "TThreadId")
    protected SSPIDTypeDC tThreadId;
    @XmlElement(name = "U32CycleTimeInUs")
    protected INT32UDC u32CycleTimeInUs;
    @XmlElement(name = "U16PlcTaskPriority")
    protected INT16UDC u16PlcTaskPriority;
    @XmlElement(name = "EFsSt")
    protected StringDC eFsSt;

    public SSPIDTypeDC getTThreadId() {
        return tThreadId;
    }

    public INT32UDC getU32CycleTimeInUs() {
        return u32CycleTimeInUs;
    }

    public INT16UDC getU16PlcTaskPriority() {
        return u16PlcTaskPriority;
    }

    public StringDC getEFsSt() {
        return eFsSt;
    }
}
