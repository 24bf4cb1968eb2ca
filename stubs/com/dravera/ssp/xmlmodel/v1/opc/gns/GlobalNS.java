/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.opc.gns;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * The global name service: one entry per entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlobalNS")
public class GlobalNS {

    @XmlElement(name = "EntityInfo")
    protected List<EntityInfo> entityInfo;

    public List<EntityInfo> getEntityInfo() {
        if (entityInfo == null) {
            entityInfo = new ArrayList<EntityInfo>();
        }
        return this.entityInfo;
    }

    /**
     * One entity: the namespace it refers to, the id of its local name service configuration and
     * the address of its local name service.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class EntityInfo {

        @XmlElement(name = "NamespaceRef")
        protected StringDC namespaceRef;
        @XmlElement(name = "LNSConfigID")
        protected SSPTSSPIDDC lnsConfigID;
        @XmlElement(name = "LNSAddress")
        protected SSPIDTypeDC lnsAddress;

        public StringDC getNamespaceRef() {
            return namespaceRef;
        }

        public SSPTSSPIDDC getLNSConfigID() {
            return lnsConfigID;
        }

        public SSPIDTypeDC getLNSAddress() {
            return lnsAddress;
        }
    }
}
