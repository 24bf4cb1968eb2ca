/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.opc.gns;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * The index ranges of a dynamic namespace node: the range shown when browsing and the range that
 * may be accessed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DynamicInfo")
public class DynamicInfo {

    @XmlElement(name = "BrowseRange")
    protected BrowseRange browseRange;
    @XmlElement(name = "AccessRange")
    protected AccessRange accessRange;

    public BrowseRange getBrowseRange() {
        return browseRange;
    }

    public AccessRange getAccessRange() {
        return accessRange;
    }

    /**
     * The index range shown when browsing.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class BrowseRange {

        @XmlElement(name = "RangeMin")
        protected INT32UDC rangeMin;
        @XmlElement(name = "RangeMax")
        protected INT32UDC rangeMax;

        public INT32UDC getRangeMin() {
            return rangeMin;
        }

        public INT32UDC getRangeMax() {
            return rangeMax;
        }
    }

    /**
     * The index range that may be accessed.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class AccessRange {

        @XmlElement(name = "RangeMin")
        protected INT32UDC rangeMin;
        @XmlElement(name = "RangeMax")
        protected INT32UDC rangeMax;

        public INT32UDC getRangeMin() {
            return rangeMin;
        }

        public INT32UDC getRangeMax() {
            return rangeMax;
        }
    }
}
