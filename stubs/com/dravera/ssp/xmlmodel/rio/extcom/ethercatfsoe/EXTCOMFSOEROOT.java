/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * The FSoE part: the master and slave connections.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTCOMFSOEROOT")
public class EXTCOMFSOEROOT {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U32WaitTimeToValid")
    protected INT32UDC u32WaitTimeToValid;
    @XmlElement(name = "TFSoEMasterConnection")
    protected List<FSOECONNECTION> tfSoEMasterConnection;
    @XmlElement(name = "TFSoESlaveConnection")
    protected List<FSOECONNECTION> tfSoESlaveConnection;

    public String getFsst() {
        return fsst;
    }

    public INT32UDC getU32WaitTimeToValid() {
        return u32WaitTimeToValid;
    }

    public List<FSOECONNECTION> getTFSoEMasterConnection() {
        if (null == tfSoEMasterConnection) {
            tfSoEMasterConnection = new ArrayList<>();
        }
        return tfSoEMasterConnection;
    }

    public List<FSOECONNECTION> getTFSoESlaveConnection() {
        if (null == tfSoESlaveConnection) {
            tfSoESlaveConnection = new ArrayList<>();
        }
        return tfSoESlaveConnection;
    }
}
