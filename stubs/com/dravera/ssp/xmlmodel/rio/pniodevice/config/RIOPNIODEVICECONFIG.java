/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.pniodevice.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A PROFINET IO device configuration: its diagnosis alarm switches and its module assembly.
 */
@XmlRootElement(name = "RIOPNIODEVICECONFIG")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOPNIODEVICECONFIG {

    @XmlElement(name = "Diagnosis")
    protected Diagnosis diagnosis;
    @XmlElement(name = "AssemblyList")
    protected TAssemblyList assemblyList;

    public Diagnosis getDiagnosis() {
        return diagnosis;
    }

    public TAssemblyList getAssemblyList() {
        return assemblyList;
    }

    /**
     * The id of the diagnosis settings and its alarm switches, each "ON" or anything else for off.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Diagnosis {

        @XmlElement(name = "TConfigId")
        protected SSPIDTypeDC tConfigId;
        @XmlElement(name = "SAlarmDiagRed")
        protected StringDC sAlarmDiagRed;
        @XmlElement(name = "SAlarmDiagOrange")
        protected StringDC sAlarmDiagOrange;
        @XmlElement(name = "SAlarmMbusRed")
        protected StringDC sAlarmMbusRed;
        @XmlElement(name = "SAlarmFssnpRed")
        protected StringDC sAlarmFssnpRed;
        @XmlElement(name = "SAlarmStsnpRed")
        protected StringDC sAlarmStsnpRed;
        @XmlElement(name = "SAlarmFsforceYellow")
        protected StringDC sAlarmFsforceYellow;
        @XmlElement(name = "SAlarmStforceYellow")
        protected StringDC sAlarmStforceYellow;

        public SSPIDTypeDC getTConfigId() {
            return tConfigId;
        }

        public StringDC getSAlarmDiagRed() {
            return sAlarmDiagRed;
        }

        public StringDC getSAlarmDiagOrange() {
            return sAlarmDiagOrange;
        }

        public StringDC getSAlarmMbusRed() {
            return sAlarmMbusRed;
        }

        public StringDC getSAlarmFssnpRed() {
            return sAlarmFssnpRed;
        }

        public StringDC getSAlarmStsnpRed() {
            return sAlarmStsnpRed;
        }

        public StringDC getSAlarmFsforceYellow() {
            return sAlarmFsforceYellow;
        }

        public StringDC getSAlarmStforceYellow() {
            return sAlarmStforceYellow;
        }
    }
}
