/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * How an SSP id was computed.
 */
@XmlType(name = "SSPIDAlgorithmTypeEnumDC")
@XmlEnum
public enum SSPIDAlgorithmTypeEnumDC {

    BY_SIGNATURE, BY_CONTENT;

    public String value() {
        return name();
    }
}
