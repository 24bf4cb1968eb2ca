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
 * A dataflow production: its id, its timing and its variables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPProductionDC")
public class SSPProductionDC {

    @XmlElement(name = "TProductionID")
    protected SSPIDTypeDC tProductionID;
    @XmlElement(name = "DefaultValidTime")
    protected INT32UDC defaultValidTime;
    @XmlElement(name = "ListOfElements")
    protected ListOfElements listOfElements;
    @XmlElement(name = "Length")
    protected INT32UDC length;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDTypeDC getTProductionID() {
        return tProductionID;
    }

    public void setTProductionID(SSPIDTypeDC tProductionID) {
        this.tProductionID = tProductionID;
    }

    public INT32UDC getDefaultValidTime() {
        return defaultValidTime;
    }

    public void setDefaultValidTime(INT32UDC defaultValidTime) {
        this.defaultValidTime = defaultValidTime;
    }

    public ListOfElements getListOfElements() {
        return listOfElements;
    }

    public void setListOfElements(ListOfElements listOfElements) {
        this.listOfElements = listOfElements;
    }

    public INT32UDC getLength() {
        return length;
    }

    public void setLength(INT32UDC length) {
        this.length = length;
    }

    public String getFsst() {
        return fsst;
    }

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    /**
     * The variables of the production.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ListOfElements {

        @XmlElement(name = "Element")
        protected List<Element> element;
        @XmlAttribute(name = "id")
        protected String id;
        @XmlAttribute(name = "fsst")
        protected String fsst;

        public List<Element> getElement() {
            if (null == element) {
                element = new ArrayList<>();
            }
            return element;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFsst(String fsst) {
            this.fsst = fsst;
        }

        /**
         * One variable of the production.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Element {

            @XmlElement(name = "Name")
            protected StringDC name;
            @XmlElement(name = "Index")
            protected INT32UDC index;
            @XmlElement(name = "Type")
            protected SSPTypesIEC61131DC type;
            @XmlElement(name = "Offset")
            protected INT32UDC offset;
            @XmlElement(name = "BitOffset")
            protected INT32UDC bitOffset;
            @XmlElement(name = "Size")
            protected INT32UDC size;
            @XmlElement(name = "NumberOfElements")
            protected INT32UDC numberOfElements;
            @XmlElement(name = "ValidBit")
            protected INT32UDC validBit;
            @XmlAttribute(name = "fsst")
            protected String fsst;

            public StringDC getName() {
                return name;
            }

            public void setName(StringDC name) {
                this.name = name;
            }

            public INT32UDC getIndex() {
                return index;
            }

            public void setIndex(INT32UDC index) {
                this.index = index;
            }

            public SSPTypesIEC61131DC getType() {
                return type;
            }

            public void setType(SSPTypesIEC61131DC type) {
                this.type = type;
            }

            public INT32UDC getOffset() {
                return offset;
            }

            public void setOffset(INT32UDC offset) {
                this.offset = offset;
            }

            public INT32UDC getBitOffset() {
                return bitOffset;
            }

            public void setBitOffset(INT32UDC bitOffset) {
                this.bitOffset = bitOffset;
            }

            public void setSize(INT32UDC size) {
                this.size = size;
            }

            public INT32UDC getNumberOfElements() {
                return numberOfElements;
            }

            public INT32UDC getValidBit() {
                return validBit;
            }

            public void setValidBit(INT32UDC validBit) {
                this.validBit = validBit;
            }

            public String getFsst() {
                return fsst;
            }

            public void setFsst(String fsst) {
                this.fsst = fsst;
            }
        }
    }
}
