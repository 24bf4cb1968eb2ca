/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.ps.ddl;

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
 * The document distribution list (model version 1): the steps in which the project server
 * hands out documents, each step to a list of devices.
 */
@XmlRootElement(name = "DocumentDistributionList")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DocumentDistributionList {

    @XmlElement(name = "Step")
    protected List<Step> step;

    public List<Step> getStep() {
        if (null == step) {
            step = new ArrayList<>();
        }
        return step;
    }

    /**
     * One distribution step.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Step {

        @XmlElement(name = "DeviceList")
        protected DeviceList deviceList;

        public DeviceList getDeviceList() {
            return deviceList;
        }

        /**
         * The devices of a step.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DeviceList {

            @XmlElement(name = "Device")
            protected List<Device> device;

            public List<Device> getDevice() {
                if (null == device) {
                    device = new ArrayList<>();
                }
                return device;
            }

            /**
             * One device: its project server and that server's configuration document, its device
             * manager, its group, its root documents, the configurations of its device manager.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Device {

                @XmlElement(name = "ProjectServerId")
                protected SSPIDTypeDC projectServerId;
                @XmlElement(name = "ProjectServerConfigurationDocumentId")
                protected SSPDocRefDC projectServerConfigurationDocumentId;
                @XmlElement(name = "DeviceManagerId")
                protected SSPIDTypeDC deviceManagerId;
                @XmlElement(name = "GroupId")
                protected SSPIDTypeDC groupId;
                @XmlElement(name = "DeviceRootDocumentId")
                protected SSPDocRefDC deviceRootDocumentId;
                @XmlElement(name = "DeviceManagerConfigId")
                protected SSPDocRefDC deviceManagerConfigId;

                public SSPIDTypeDC getProjectServerId() {
                    return projectServerId;
                }

                public SSPDocRefDC getProjectServerConfigurationDocumentId() {
                    return projectServerConfigurationDocumentId;
                }

                public SSPIDTypeDC getDeviceManagerId() {
                    return deviceManagerId;
                }

                public SSPIDTypeDC getGroupId() {
                    return groupId;
                }

                public SSPDocRefDC getDeviceRootDocumentId() {
                    return deviceRootDocumentId;
                }

                public SSPDocRefDC getDeviceManagerConfigId() {
                    return deviceManagerConfigId;
                }
            }
        }
    }
}
