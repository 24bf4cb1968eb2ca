/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v3.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A named member of a namespace or struct, with optional attributes (not browsable, resource,
 * write mode, LNS access string) and exactly one content: a struct, an array, a variable or a
 * reference to a shared element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StructMember")
public class StructMember {

    @XmlElement(name = "Name")
    protected StringDC name;
    @XmlElement(name = "NotBrowsable")
    protected StringDC notBrowsable;
    @XmlElement(name = "Resource")
    protected Resource resource;
    @XmlElement(name = "WriteMode")
    protected WriteMode writeMode;
    @XmlElement(name = "LNSAccessString")
    protected StringDC lnsAccessString;
    @XmlElement(name = "Struct")
    protected NamespaceStruct struct;
    @XmlElement(name = "Array")
    protected NamespaceArray array;
    @XmlElement(name = "Variable")
    protected NamespaceVariable variable;
    @XmlElement(name = "Shared")
    protected SharedElementRef shared;

    public StringDC getName() {
        return name;
    }

    public StringDC getNotBrowsable() {
        return notBrowsable;
    }

    public Resource getResource() {
        return resource;
    }

    public WriteMode getWriteMode() {
        return writeMode;
    }

    public StringDC getLNSAccessString() {
        return lnsAccessString;
    }

    public NamespaceStruct getStruct() {
        return struct;
    }

    public NamespaceArray getArray() {
        return array;
    }

    public NamespaceVariable getVariable() {
        return variable;
    }

    public SharedElementRef getShared() {
        return shared;
    }

    /**
     * The resource the member belongs to.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Resource {

        @XmlValue
        protected Value value;

        public Value getValue() {
            return value;
        }

        /**
         * The resources: FS (fail-safe) and ST (standard).
         */
        @XmlType(name = "StructMemberResourceValue")
        @XmlEnum
        public enum Value {

            FS, ST;

            public String value() {
                return name();
            }
        }
    }

    /**
     * How the member may be written.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class WriteMode {

        @XmlValue
        protected Value value;

        public Value getValue() {
            return value;
        }

        /**
         * The write modes: read only, or writable under control of ST.
         */
        @XmlType(name = "StructMemberWriteModeValue")
        @XmlEnum
        public enum Value {

            READ_ONLY, CONTROL_IF_ST;

            public String value() {
                return name();
            }
        }
    }
}
