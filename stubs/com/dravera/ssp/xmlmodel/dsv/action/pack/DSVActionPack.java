/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.action.pack;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The action packs, in list order.
 */
@XmlRootElement(name = "DSVActionPack")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVActionPack {

    @XmlElement(name = "ActionPack")
    protected List<ActionPack> actionPack;

    public List<ActionPack> getActionPack() {
        if (null == actionPack) {
            actionPack = new ArrayList<>();
        }
        return actionPack;
    }

    /**
     * One action pack: its id and its actions.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class ActionPack {

        @XmlAttribute(name = "id")
        protected String id;
        @XmlElement(name = "Action")
        protected List<Action> action;

        public String getId() {
            return id;
        }

        public List<Action> getAction() {
            if (null == action) {
                action = new ArrayList<>();
            }
            return action;
        }

        /**
         * One action: its text and, each optional, its responsibility, scope and location.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class Action {

            @XmlElement(name = "TextRef")
            protected TextRef textRef;
            @XmlElement(name = "ResponsibilityRef")
            protected ResponsibilityRef responsibilityRef;
            @XmlElement(name = "ScopeRef")
            protected ScopeRef scopeRef;
            @XmlElement(name = "Location")
            protected Location location;

            public TextRef getTextRef() {
                return textRef;
            }

            public ResponsibilityRef getResponsibilityRef() {
                return responsibilityRef;
            }

            public ScopeRef getScopeRef() {
                return scopeRef;
            }

            public Location getLocation() {
                return location;
            }

            /**
             * The text of the action, by its id.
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
             * The responsibility of the action, by its id.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class ResponsibilityRef {

                @XmlAttribute(name = "idref")
                protected String idref;

                public String getIdref() {
                    return idref;
                }
            }

            /**
             * The scope of the action, by its id.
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
             * Where the action applies: a location by its id, or a location template, or both.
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
