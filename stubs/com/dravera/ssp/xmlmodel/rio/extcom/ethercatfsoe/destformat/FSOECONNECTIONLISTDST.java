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
 * The converted FSoE connections, masters first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOECONNECTIONLISTDST")
public class FSOECONNECTIONLISTDST {

    @XmlElement(name = "TFSoEConnection")
    protected List<FSOECONNECTIONDST> tfSoEConnection;

    public List<FSOECONNECTIONDST> getTFSoEConnection() {
        if (null == tfSoEConnection) {
            tfSoEConnection = new ArrayList<>();
        }
        return tfSoEConnection;
    }
}
