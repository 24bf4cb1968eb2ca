/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.location;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The locations, in list order.
 */
@XmlRootElement(name = "DSVLocation")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVLocation {

    @XmlElement(name = "Location")
    protected List<Location> location;

    public List<Location> getLocation() {
        if (null == location) {
            location = new ArrayList<>();
        }
        return location;
    }

    /**
     * One location: its id and, each optional, its equipment, device name, address and description.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Location {

        @XmlAttribute(name = "id")
        protected String id;
        @XmlElement(name = "EquipmentId")
        protected EquipmentId equipmentId;
        @XmlElement(name = "DeviceName")
        protected DeviceName deviceName;
        @XmlElement(name = "Address")
        protected Address address;
        @XmlElement(name = "LocationDescription")
        protected LocationDescription locationDescription;

        public String getId() {
            return id;
        }

        public EquipmentId getEquipmentId() {
            return equipmentId;
        }

        public DeviceName getDeviceName() {
            return deviceName;
        }

        public Address getAddress() {
            return address;
        }

        public LocationDescription getLocationDescription() {
            return locationDescription;
        }

        /**
         * The equipment, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class EquipmentId {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }

        /**
         * The device name, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class DeviceName {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }

        /**
         * The address, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Address {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }

        /**
         * The description, by its id.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class LocationDescription {

            @XmlAttribute(name = "idref")
            protected String idref;

            public String getIdref() {
                return idref;
            }
        }
    }
}
