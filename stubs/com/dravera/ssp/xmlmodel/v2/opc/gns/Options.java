/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v2.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * The switches of the configuration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Options")
public class Options {

    @XmlElement(name = "EnableArrays")
    protected TBOOLDC enableArrays;

    public TBOOLDC getEnableArrays() {
        return enableArrays;
    }
}
