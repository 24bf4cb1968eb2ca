/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * The converted FSoE part: process image and area sizes and the connection list.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EXTCOMFSOEROOTDST")
public class EXTCOMFSOEROOTDST {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U32WaitTimeToValid")
    protected INT32UDC u32WaitTimeToValid;
    @XmlElement(name = "Dataflow")
    protected FSOEDATAFLOWDST dataflow;
    @XmlElement(name = "U32NumberOfConnections")
    protected INT32UDC u32NumberOfConnections;
    @XmlElement(name = "TFSoEConnectionList")
    protected FSOECONNECTIONLISTDST tfSoEConnectionList;

    public void setFsst(String fsst) {
        this.fsst = fsst;
    }

    public void setU32WaitTimeToValid(INT32UDC u32WaitTimeToValid) {
        this.u32WaitTimeToValid = u32WaitTimeToValid;
    }

    public void setDataflow(FSOEDATAFLOWDST dataflow) {
        this.dataflow = dataflow;
    }

    public void setU32NumberOfConnections(INT32UDC u32NumberOfConnections) {
        this.u32NumberOfConnections = u32NumberOfConnections;
    }

    public void setTFSoEConnectionList(FSOECONNECTIONLISTDST tfSoEConnectionList) {
        this.tfSoEConnectionList = tfSoEConnectionList;
    }
}
