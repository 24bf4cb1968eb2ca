/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.dm.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * The common settings of the device manager: the event broker and data broker documents, the
 * boot-up and communication entity groups per channel, the device cycle time and the SNTP client
 * and server settings.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMCOMMONCONFIGType")
public class SSPDMCOMMONCONFIGType {

    @XmlElement(name = "TEbConfigDocId")
    protected SSPDocRefDC tEbConfigDocId;
    @XmlElement(name = "TDbConfigDocId")
    protected SSPDocRefDC tDbConfigDocId;
    @XmlElement(name = "TBootUpEntityGroupId")
    protected List<SSPDocRefDC.SSPCHID> tBootUpEntityGroupId;
    @XmlElement(name = "TDeviceCycleTime")
    protected INT32UDC tDeviceCycleTime;
    @XmlElement(name = "TCommunicationEntityGroupId")
    protected List<SSPDocRefDC.SSPCHID> tCommunicationEntityGroupId;
    @XmlElement(name = "U32SNTPClientClientIsEnabled")
    protected INT32UDC u32SNTPClientClientIsEnabled;
    @XmlElement(name = "TSNTPClientIPv4Address")
    protected StringDC tSNTPClientIPv4Address;
    @XmlElement(name = "U32SNTPClientPort")
    protected INT32UDC u32SNTPClientPort;
    @XmlElement(name = "U32SNTPServerServerIsEnabled")
    protected INT32UDC u32SNTPServerServerIsEnabled;

    public SSPDocRefDC getTEbConfigDocId() {
        return tEbConfigDocId;
    }

    public SSPDocRefDC getTDbConfigDocId() {
        return tDbConfigDocId;
    }

    public List<SSPDocRefDC.SSPCHID> getTBootUpEntityGroupId() {
        if (null == tBootUpEntityGroupId) {
            tBootUpEntityGroupId = new ArrayList<>();
        }
        return tBootUpEntityGroupId;
    }

    public INT32UDC getTDeviceCycleTime() {
        return tDeviceCycleTime;
    }

    public List<SSPDocRefDC.SSPCHID> getTCommunicationEntityGroupId() {
        if (null == tCommunicationEntityGroupId) {
            tCommunicationEntityGroupId = new ArrayList<>();
        }
        return tCommunicationEntityGroupId;
    }

    public INT32UDC getU32SNTPClientClientIsEnabled() {
        return u32SNTPClientClientIsEnabled;
    }

    public StringDC getTSNTPClientIPv4Address() {
        return tSNTPClientIPv4Address;
    }

    public INT32UDC getU32SNTPClientPort() {
        return u32SNTPClientPort;
    }

    public INT32UDC getU32SNTPServerServerIsEnabled() {
        return u32SNTPServerServerIsEnabled;
    }
}
