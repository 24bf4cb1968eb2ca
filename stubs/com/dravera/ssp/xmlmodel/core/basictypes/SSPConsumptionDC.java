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
 * A dataflow consumption: its id, its timing and its variables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPConsumptionDC")
public class SSPConsumptionDC {

    @XmlElement(name = "TConsumptionID")
    protected SSPIDTypeDC tConsumptionID;
    @XmlElement(name = "GraceTime")
    protected INT32UST graceTime;
    @XmlElement(name = "ListOfElements")
    protected ListOfElements listOfElements;
    @XmlElement(name = "Length")
    protected INT32UDC length;
    @XmlAttribute(name = "fsst")
    protected String fsst;

    public SSPIDTypeDC getTConsumptionID() {
        return tConsumptionID;
    }

    public void setTConsumptionID(SSPIDTypeDC tConsumptionID) {
        this.tConsumptionID = tConsumptionID;
    }

    public INT32UST getGraceTime() {
        return graceTime;
    }

    public void setGraceTime(INT32UST graceTime) {
        this.graceTime = graceTime;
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
     * The variables of the consumption.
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
         * One variable of the consumption.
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
            @XmlElement(name = "InvalidityReaction")
            protected INT32UDC invalidityReaction;
            @XmlElement(name = "DefaultValue")
            protected StringDC defaultValue;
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

            public INT32UDC getInvalidityReaction() {
                return invalidityReaction;
            }

            public void setInvalidityReaction(INT32UDC invalidityReaction) {
                this.invalidityReaction = invalidityReaction;
            }

            public StringDC getDefaultValue() {
                return defaultValue;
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
