/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.priority.list;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * The prioritys, in list order.
 */
@XmlRootElement(name = "DSVPrioList")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVPrioList {

    @XmlElement(name = "Prio")
    protected List<Prio> prio;

    public List<Prio> getPrio() {
        if (null == prio) {
            prio = new ArrayList<>();
        }
        return prio;
    }

    /**
     * One priority: its id, its text and its code (0 to 255).
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Prio {

        @XmlAttribute(name = "id")
        protected String id;
        @XmlElement(name = "TextRef")
        protected TextRef textRef;
        @XmlElement(name = "Code")
        @XmlSchemaType(name = "unsignedByte")
        protected short code;

        public String getId() {
            return id;
        }

        public TextRef getTextRef() {
            return textRef;
        }

        public short getCode() {
            return code;
        }

        /**
         * The text of the priority, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TextRef {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }
    }
}
