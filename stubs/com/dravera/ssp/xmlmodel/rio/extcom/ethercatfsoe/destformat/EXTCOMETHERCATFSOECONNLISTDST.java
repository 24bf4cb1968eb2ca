/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The FSoE connections as the EtherCAT side sees them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTCOMETHERCATFSOECONNLISTDST")
public class EXTCOMETHERCATFSOECONNLISTDST {

    @XmlElement(name = "TEtherCATFSoEConn")
    protected List<EXTCOMETHERCATFSOECONNDST> tEtherCATFSoEConn;

    public List<EXTCOMETHERCATFSOECONNDST> getTEtherCATFSoEConn() {
        if (null == tEtherCATFSoEConn) {
            tEtherCATFSoEConn = new ArrayList<>();
        }
        return tEtherCATFSoEConn;
    }
}
