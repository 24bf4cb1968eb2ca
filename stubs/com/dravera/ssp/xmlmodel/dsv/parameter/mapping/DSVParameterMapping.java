/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.parameter.mapping;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The parameter mappings, in list order.
 */
@XmlRootElement(name = "DSVParameterMapping")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVParameterMapping {

    @XmlElement(name = "ParameterMapping")
    protected List<ParameterMapping> parameterMapping;

    public List<ParameterMapping> getParameterMapping() {
        if (null == parameterMapping) {
            parameterMapping = new ArrayList<>();
        }
        return parameterMapping;
    }

    /**
     * One parameter: its id and the text that replaces it.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ParameterMapping {

        @XmlAttribute(name = "id")
        protected String id;
        @XmlElement(name = "ReplacementText")
        protected ReplacementText replacementText;

        public String getId() {
            return id;
        }

        public ReplacementText getReplacementText() {
            return replacementText;
        }

        /**
         * The replacement text, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ReplacementText {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }
    }
}
