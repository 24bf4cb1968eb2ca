/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.gpl.config.crc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * The checksums of the gateway configuration: the FS project checksum and one checksum per device
 * project.
 */
@XmlRootElement(name = "GPLConfigCRC")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class GPLConfigCRC {

    @XmlElement(name = "FSProjectChecksum")
    protected INT32UDC fSProjectChecksum;
    @XmlElement(name = "DeviceProjectChecksumList")
    protected DeviceProjectChecksumList deviceProjectChecksumList;

    public INT32UDC getFSProjectChecksum() {
        return fSProjectChecksum;
    }

    public DeviceProjectChecksumList getDeviceProjectChecksumList() {
        return deviceProjectChecksumList;
    }

    /**
     * The device project checksums, one entry each.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DeviceProjectChecksumList {

        @XmlElement(name = "TGatewayConfigCRC")
        protected List<TGatewayConfigCRC> tGatewayConfigCRC;

        public List<TGatewayConfigCRC> getTGatewayConfigCRC() {
            if (null == tGatewayConfigCRC) {
                tGatewayConfigCRC = new ArrayList<>();
            }
            return tGatewayConfigCRC;
        }

        /**
         * One device project: the fully qualified name of its checksum and the checksum.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TGatewayConfigCRC {

            @XmlElement(name = "FQNOfChecksum")
            protected StringDC fQNOfChecksum;
            @XmlElement(name = "FSDeviceProjectChecksum")
            protected INT32UDC fSDeviceProjectChecksum;

            public StringDC getFQNOfChecksum() {
                return fQNOfChecksum;
            }

            public INT32UDC getFSDeviceProjectChecksum() {
                return fSDeviceProjectChecksum;
            }
        }
    }
}
