/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.drt.hrn;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;

/**
 * The DIDs with their human readable numbers, in list order.
 */
@XmlRootElement(name = "DRTHRN")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DRTHRN {

    @XmlElement(name = "DID")
    protected List<DID> dID;

    public List<DID> getDID() {
        if (null == dID) {
            dID = new ArrayList<>();
        }
        return dID;
    }

    /**
     * One DID: its SSP id and its human readable number.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DID {

        @XmlElement(name = "SSPIDMD5")
        protected SSPTSSPIDDC sSPIDMD5;
        @XmlElement(name = "HRN")
        protected HRN hRN;

        public SSPTSSPIDDC getSSPIDMD5() {
            return sSPIDMD5;
        }

        public HRN getHRN() {
            return hRN;
        }

        /**
         * The human readable number: the DID kind, and its class and number as decimal strings.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class HRN {

            @XmlElement(name = "DIDKind")
            protected String dIDKind;
            @XmlElement(name = "DIDClass")
            protected String dIDClass;
            @XmlElement(name = "DIDNumber")
            protected String dIDNumber;

            public String getDIDKind() {
                return dIDKind;
            }

            public String getDIDClass() {
                return dIDClass;
            }

            public String getDIDNumber() {
                return dIDNumber;
            }
        }
    }
}
