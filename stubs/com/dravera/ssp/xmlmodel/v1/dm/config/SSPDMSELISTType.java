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

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;

/**
 * The configuration documents of the system entities, each by its id per channel.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDMSELISTType")
public class SSPDMSELISTType {

    @XmlElement(name = "TSEConfigDocId")
    protected List<SSPDocRefDC> tSEConfigDocId;

    public List<SSPDocRefDC> getTSEConfigDocId() {
        if (null == tSEConfigDocId) {
            tSEConfigDocId = new ArrayList<>();
        }
        return tSEConfigDocId;
    }
}
