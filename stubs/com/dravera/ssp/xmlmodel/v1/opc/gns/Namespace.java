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

/**
 * The namespace tree: its root nodes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Namespace")
public class Namespace {

    @XmlElement(name = "NamespaceRoots")
    protected List<NamespaceNode> namespaceRoots;

    public List<NamespaceNode> getNamespaceRoots() {
        if (namespaceRoots == null) {
            namespaceRoots = new ArrayList<NamespaceNode>();
        }
        return this.namespaceRoots;
    }
}
