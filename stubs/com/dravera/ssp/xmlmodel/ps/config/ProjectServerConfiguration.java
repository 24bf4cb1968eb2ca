/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.ps.config;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The configuration of a project server: its id, the optional remote project server and the
 * documents it serves.
 */
@XmlRootElement(name = "ProjectServerConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class ProjectServerConfiguration {

    @XmlElement(name = "ProjectServerId")
    protected SSPIDTypeDC projectServerId;
    @XmlElement(name = "RemoteProjectServerId")
    protected SSPIDTypeDC remoteProjectServerId;
    @XmlElement(name = "DocumentList")
    protected DocumentList documentList;

    public SSPIDTypeDC getProjectServerId() {
        return projectServerId;
    }

    public SSPIDTypeDC getRemoteProjectServerId() {
        return remoteProjectServerId;
    }

    public DocumentList getDocumentList() {
        return documentList;
    }

    /**
     * The documents the project server serves.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentList {

        @XmlElement(name = "DocumentDescription")
        protected List<DocumentDescription> documentDescription;

        public List<DocumentDescription> getDocumentDescription() {
            if (null == documentDescription) {
                documentDescription = new ArrayList<>();
            }
            return documentDescription;
        }

        /**
         * One document: its id per channel and its storage type ("temporary" or "remanent").
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DocumentDescription {

            @XmlElement(name = "DocumentId")
            protected SSPDocRefDC documentId;
            @XmlElement(name = "StorageType")
            protected String storageType;

            public SSPDocRefDC getDocumentId() {
                return documentId;
            }

            public String getStorageType() {
                return storageType;
            }
        }
    }
}
