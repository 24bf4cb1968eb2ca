/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.com.eventbroker;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The preconfigured remote routing table, one row per route.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoteRoutingPreconfiguredTable")
public class RemoteRoutingPreconfiguredTable {

    @XmlElement(name = "RemoteRoutingPreconfiguredTableRow")
    protected List<RemoteRoutingPreconfiguredTableRow> remoteRoutingPreconfiguredTableRow;

    public List<RemoteRoutingPreconfiguredTableRow> getRemoteRoutingPreconfiguredTableRow() {
        if (null == remoteRoutingPreconfiguredTableRow) {
            remoteRoutingPreconfiguredTableRow = new ArrayList<>();
        }
        return remoteRoutingPreconfiguredTableRow;
    }
}
