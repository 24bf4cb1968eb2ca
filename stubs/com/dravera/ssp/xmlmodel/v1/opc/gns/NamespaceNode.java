/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.opc.gns;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A node of the namespace tree: its name, its sub-nodes and, for an OPC item, its IEC 61131 type,
 * service type and access strings; optionally dynamic ranges and a not-browsable flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamespaceNode")
public class NamespaceNode {

    @XmlElement(name = "NodeName")
    protected StringDC nodeName;
    @XmlElement(name = "SubNamespaceNode")
    protected List<NamespaceNode> subNamespaceNode;
    @XmlElement(name = "IEC61131Type")
    protected StringDC iec61131Type;
    @XmlElement(name = "DynamicInfo")
    protected DynamicInfo dynamicInfo;
    @XmlElement(name = "IsNotBrowsable")
    protected StringDC isNotBrowsable;
    @XmlElement(name = "ServiceType")
    protected StringDC serviceType;
    @XmlElement(name = "LNSAccessString")
    protected List<StringDC> lnsAccessString;

    public StringDC getNodeName() {
        return nodeName;
    }

    public List<NamespaceNode> getSubNamespaceNode() {
        if (subNamespaceNode == null) {
            subNamespaceNode = new ArrayList<NamespaceNode>();
        }
        return this.subNamespaceNode;
    }

    public StringDC getIEC61131Type() {
        return iec61131Type;
    }

    public DynamicInfo getDynamicInfo() {
        return dynamicInfo;
    }

    public StringDC getIsNotBrowsable() {
        return isNotBrowsable;
    }

    public StringDC getServiceType() {
        return serviceType;
    }

    public List<StringDC> getLNSAccessString() {
        if (lnsAccessString == null) {
            lnsAccessString = new ArrayList<StringDC>();
        }
        return this.lnsAccessString;
    }
}
