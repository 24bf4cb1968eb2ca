/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.code.mapping;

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
 * The code mappings, in list order.
 */
@XmlRootElement(name = "DSVCodeMapping")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVCodeMapping {

    @XmlElement(name = "CodeMapping")
    protected List<CodeMapping> codeMapping;

    public List<CodeMapping> getCodeMapping() {
        if (null == codeMapping) {
            codeMapping = new ArrayList<>();
        }
        return codeMapping;
    }

    /**
     * One code mapping: the codes rangeFrom to rangeTo of a block, with an optional target type
     * and address.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CodeMapping {

        @XmlElement(name = "BlockId")
        protected BlockId blockId;
        @XmlElement(name = "RangeFrom")
        @XmlSchemaType(name = "unsignedInt")
        protected long rangeFrom;
        @XmlElement(name = "RangeTo")
        @XmlSchemaType(name = "unsignedInt")
        protected long rangeTo;
        @XmlElement(name = "TargetType")
        protected TargetType targetType;
        @XmlElement(name = "Address")
        protected Address address;

        public BlockId getBlockId() {
            return blockId;
        }

        public long getRangeFrom() {
            return rangeFrom;
        }

        public long getRangeTo() {
            return rangeTo;
        }

        public TargetType getTargetType() {
            return targetType;
        }

        public Address getAddress() {
            return address;
        }

        /**
         * The block the codes belong to, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class BlockId {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }

        /**
         * The target type of the codes, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TargetType {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }

        /**
         * The address of the codes, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Address {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }
    }
}
