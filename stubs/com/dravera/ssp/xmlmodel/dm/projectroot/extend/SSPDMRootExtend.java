/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dm.projectroot.extend;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * The extension of the project root: the three FS checksums of the project.
 */
@XmlRootElement(name = "SSPDMRootExtend")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class SSPDMRootExtend {

    @XmlElement(name = "ProjectFSChecksumStaticConfiguration")
    protected INT32UDC projectFSChecksumStaticConfiguration;
    @XmlElement(name = "ApplicationParametersProjectFSChecksum")
    protected INT32UDC applicationParametersProjectFSChecksum;
    @XmlElement(name = "ProjectFSChecksumWithoutApplicationParameters")
    protected INT32UDC projectFSChecksumWithoutApplicationParameters;

    public INT32UDC getProjectFSChecksumStaticConfiguration() {
        return projectFSChecksumStaticConfiguration;
    }

    public INT32UDC getApplicationParametersProjectFSChecksum() {
        return applicationParametersProjectFSChecksum;
    }

    public INT32UDC getProjectFSChecksumWithoutApplicationParameters() {
        return projectFSChecksumWithoutApplicationParameters;
    }
}
