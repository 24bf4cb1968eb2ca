/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basicdoctypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The frame of every SSP document, element Document of each model package: a header and the
 * content, whose one element is the model's root (e.g. GPLConfig).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SSPDocumentType", propOrder = {"documentHeader", "documentContent"})
public class SSPDocumentType {

    @XmlElement(name = "DocumentHeader")
    protected DocumentHeader documentHeader;
    @XmlElement(name = "DocumentContent", required = true)
    protected DocumentContent documentContent;

    public DocumentHeader getDocumentHeader() {
        return documentHeader;
    }

    public DocumentContent getDocumentContent() {
        return documentContent;
    }

    public void setDocumentContent(DocumentContent documentContent) {
        this.documentContent = documentContent;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentHeader {

        @XmlElement(name = "DocumentName")
        protected String documentName;

        public String getDocumentName() {
            return documentName;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentContent {

        @XmlElement(name = "DocumentContentAny", required = true)
        protected DocumentContentAny documentContentAny;

        public DocumentContentAny getDocumentContentAny() {
            return documentContentAny;
        }

        public void setDocumentContentAny(DocumentContentAny documentContentAny) {
            this.documentContentAny = documentContentAny;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentContentAny {

        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object any) {
            this.any = any;
        }
    }
}
