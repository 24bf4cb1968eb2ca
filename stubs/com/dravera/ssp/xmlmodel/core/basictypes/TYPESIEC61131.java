/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The IEC 61131 elementary data types.
 */
@XmlType(name = "TYPESIEC61131")
@XmlEnum
public enum TYPESIEC61131 {

    BOOL, SINT, INT, DINT, LINT, BYTE, USINT, WORD, UINT, DWORD, UDINT, LWORD, ULINT, STRING, REAL, LREAL, FIXED, LFIXED;

    public String value() {
        return name();
    }
}
