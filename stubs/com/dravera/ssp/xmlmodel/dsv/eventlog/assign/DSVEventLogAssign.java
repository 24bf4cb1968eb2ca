/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.eventlog.assign;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;

/**
 * The log events, in list order.
 */
@XmlRootElement(name = "DSVEventLogAssign")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVEventLogAssign {

    @XmlElement(name = "LogEvent")
    protected List<LogEvent> logEvent;

    public List<LogEvent> getLogEvent() {
        if (null == logEvent) {
            logEvent = new ArrayList<>();
        }
        return logEvent;
    }

    /**
     * One log event: its SSP id and its meta data.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class LogEvent {

        @XmlElement(name = "SSPIDMD5")
        protected SSPTSSPIDDC sSPIDMD5;
        @XmlElement(name = "MetaData")
        protected MetaData metaData;

        public SSPTSSPIDDC getSSPIDMD5() {
            return sSPIDMD5;
        }

        public MetaData getMetaData() {
            return metaData;
        }

        /**
         * The text of the event and, each optional, its priority, scope and location.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class MetaData {

            @XmlElement(name = "TextRef")
            protected TextRef textRef;
            @XmlElement(name = "PrioRef")
            protected PrioRef prioRef;
            @XmlElement(name = "ScopeRef")
            protected ScopeRef scopeRef;
            @XmlElement(name = "Location")
            protected Location location;

            public TextRef getTextRef() {
                return textRef;
            }

            public PrioRef getPrioRef() {
                return prioRef;
            }

            public ScopeRef getScopeRef() {
                return scopeRef;
            }

            public Location getLocation() {
                return location;
            }

            /**
             * The text, by its id.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class TextRef {

                @XmlAttribute(name = "idref")
                protected String idref;

                public String getIdref() {
                    return idref;
                }
            }

            /**
             * The priority, by its id.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class PrioRef {

                @XmlAttribute(name = "idref")
                protected String idref;

                public String getIdref() {
                    return idref;
                }
            }

            /**
             * The scope, by its id.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ScopeRef {

                @XmlAttribute(name = "idref")
                protected String idref;

                public String getIdref() {
                    return idref;
                }
            }

            /**
             * The location: a location by its id, or a location template, or both.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class Location {

                @XmlElement(name = "LocationRef")
                protected LocationRef locationRef;
                @XmlElement(name = "LocationTemplate")
                protected String locationTemplate;

                public LocationRef getLocationRef() {
                    return locationRef;
                }

                public String getLocationTemplate() {
                    return locationTemplate;
                }

                /**
                 * The location referred to, by its id.
                 */
                @XmlAccessorType(XmlAccessType.FIELD)
                @XmlType(name = "")
                public static class LocationRef {

                    @XmlAttribute(name = "idref")
                    protected String idref;

                    public String getIdref() {
                        return idref;
                    }
                }
            }
        }
    }
}
