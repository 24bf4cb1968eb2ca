/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.text;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * The texts of one language, in list order.
 */
@XmlRootElement(name = "DSVText")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVText {

    @XmlElement(name = "Text")
    protected List<Text> text;

    public List<Text> getText() {
        if (null == text) {
            text = new ArrayList<>();
        }
        return text;
    }

    /**
     * One text: its id and its value, which may be empty.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Text {

        @XmlValue
        protected String value;
        @XmlAttribute(name = "id")
        protected String id;

        public String getValue() {
            return value;
        }

        public String getId() {
            return id;
        }
    }
}
