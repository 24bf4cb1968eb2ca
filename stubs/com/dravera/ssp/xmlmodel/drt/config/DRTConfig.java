/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.drt.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;

/**
 * The configuration of the diagnostic runtime: its table of content.
 */
@XmlRootElement(name = "DRTConfig")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DRTConfig {

    @XmlElement(name = "TableOfContent")
    protected TableOfContent tableOfContent;

    public TableOfContent getTableOfContent() {
        return tableOfContent;
    }

    /**
     * The documents listed, each by its SSP ids per channel.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TableOfContent {

        @XmlElement(name = "TDocumentID")
        protected List<SSPDocRefDC> tDocumentID;

        public List<SSPDocRefDC> getTDocumentID() {
            if (null == tDocumentID) {
                tDocumentID = new ArrayList<>();
            }
            return tDocumentID;
        }
    }
}
