/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A reference to a document: its SSP id per channel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDocRefDC")
public class SSPDocRefDC {

    @XmlElement(name = "SSPCHID")
    protected List<SSPCHID> sSPCHID;

    public List<SSPCHID> getSSPCHID() {
        if (null == sSPCHID) {
            sSPCHID = new ArrayList<>();
        }
        return sSPCHID;
    }

    /**
     * The SSP id of the referenced document on one channel.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SSPCHID {

        @XmlElement(name = "SSPIDAlgorithm")
        protected SSPIDAlgorithmTypeDC sSPIDAlgorithm;
        @XmlElement(name = "SSPIDMD5")
        protected SSPTSSPIDDC sSPIDMD5;
        @XmlAttribute(name = "chid")
        protected int chid;

        public SSPIDAlgorithmTypeDC getSSPIDAlgorithm() {
            return sSPIDAlgorithm;
        }

        public SSPTSSPIDDC getSSPIDMD5() {
            return sSPIDMD5;
        }

        public int getChid() {
            return chid;
        }
    }
}
