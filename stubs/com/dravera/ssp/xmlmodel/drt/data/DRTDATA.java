/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.drt.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;

/**
 * The diagnostic entries, in list order.
 */
@XmlRootElement(name = "DRTDATA")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DRTDATA {

    @XmlElement(name = "Entry")
    protected List<Entry> entry;

    public List<Entry> getEntry() {
        if (null == entry) {
            entry = new ArrayList<>();
        }
        return entry;
    }

    /**
     * One entry: its SSP id, its DID, and its priority code, type code and identification parameter
     * (each 0 to 255).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Entry {

        @XmlElement(name = "SSPIDMD5")
        protected SSPTSSPIDDC sSPIDMD5;
        @XmlElement(name = "DID")
        protected DID dID;
        @XmlElement(name = "PrioCode")
        @XmlSchemaType(name = "unsignedByte")
        protected short prioCode;
        @XmlElement(name = "TypeCode")
        @XmlSchemaType(name = "unsignedByte")
        protected short typeCode;
        @XmlElement(name = "IdentPar")
        @XmlSchemaType(name = "unsignedByte")
        protected short identPar;

        public SSPTSSPIDDC getSSPIDMD5() {
            return sSPIDMD5;
        }

        public DID getDID() {
            return dID;
        }

        public short getPrioCode() {
            return prioCode;
        }

        public short getTypeCode() {
            return typeCode;
        }

        public short getIdentPar() {
            return identPar;
        }

        /**
         * The DID of the entry: its kind, and its class and number (each 0 to 65535).
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DID {

            @XmlElement(name = "DIDKind")
            protected String dIDKind;
            @XmlElement(name = "DIDClass")
            @XmlSchemaType(name = "unsignedShort")
            protected int dIDClass;
            @XmlElement(name = "DIDNumber")
            @XmlSchemaType(name = "unsignedShort")
            protected int dIDNumber;

            public String getDIDKind() {
                return dIDKind;
            }

            public int getDIDClass() {
                return dIDClass;
            }

            public int getDIDNumber() {
                return dIDNumber;
            }
        }
    }
}
