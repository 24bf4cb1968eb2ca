/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v3.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A variable of the namespace: its IEC 61131 type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamespaceVariable")
public class NamespaceVariable {

    @XmlElement(name = "IEC61131Type")
    protected IEC61131Type iec61131Type;

    public IEC61131Type getIEC61131Type() {
        return iec61131Type;
    }

    /**
     * The IEC 61131 type of the variable.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class IEC61131Type {

        @XmlValue
        protected Value value;

        public Value getValue() {
            return value;
        }

        /**
         * The IEC 61131 types a variable may have.
         */
        @XmlType(name = "NamespaceVariableIEC61131TypeValue")
        @XmlEnum
        public enum Value {

            SINT, INT, DINT, LINT, USINT, UINT, UDINT, ULINT, REAL, LREAL, BOOL, BYTE, WORD, DWORD, LWORD, STRING,
            DATE, TIME, DATE_AND_TIME, TIME_OF_DAY, FIXED, LFIXED;

            public String value() {
                return name();
            }
        }
    }
}
