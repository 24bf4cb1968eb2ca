/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.generic;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDataflowBlockDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;

/**
 * A generic remote I/O configuration: cycle times, the VW switch and document link, the
 * translation of external document ids, the dataflow block and its mapping to internal ids.
 */
@XmlRootElement(name = "RioGenericConfiguration")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RioGenericConfiguration {

    @XmlElement(name = "CycleTimeList")
    protected CycleTimeList cycleTimeList;
    @XmlElement(name = "VWenable")
    protected INT32UDC vWenable;
    @XmlElement(name = "VWDocLink")
    protected SSPDocRefDC vWDocLink;
    @XmlElement(name = "DocumentTranslationList")
    protected DocumentTranslationList documentTranslationList;
    @XmlElement(name = "DataFlow")
    protected SSPDataflowBlockDC dataFlow;
    @XmlElement(name = "DataFlowMapping")
    protected DataFlowMapping dataFlowMapping;

    public CycleTimeList getCycleTimeList() {
        return cycleTimeList;
    }

    public INT32UDC getVWenable() {
        return vWenable;
    }

    public SSPDocRefDC getVWDocLink() {
        return vWDocLink;
    }

    public DocumentTranslationList getDocumentTranslationList() {
        return documentTranslationList;
    }

    public SSPDataflowBlockDC getDataFlow() {
        return dataFlow;
    }

    public DataFlowMapping getDataFlowMapping() {
        return dataFlowMapping;
    }

    /**
     * The cycle time tickers.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CycleTimeList {

        @XmlElement(name = "CycleTimeTicker")
        protected List<CycleTimeEntry> cycleTimeTicker;

        public List<CycleTimeEntry> getCycleTimeTicker() {
            if (null == cycleTimeTicker) {
                cycleTimeTicker = new ArrayList<>();
            }
            return cycleTimeTicker;
        }
    }

    /**
     * The external document ids and their internal ids.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentTranslationList {

        @XmlElement(name = "DocumentTranslation")
        protected List<DocumentTranslationEntry> documentTranslation;

        public List<DocumentTranslationEntry> getDocumentTranslation() {
            if (null == documentTranslation) {
                documentTranslation = new ArrayList<>();
            }
            return documentTranslation;
        }
    }

    /**
     * The productions and consumptions of the dataflow block, each mapped to an internal id.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DataFlowMapping {

        @XmlElement(name = "ProductionList")
        protected ProductionList productionList;
        @XmlElement(name = "ConsumptionList")
        protected ConsumptionList consumptionList;

        public ProductionList getProductionList() {
            return productionList;
        }

        public ConsumptionList getConsumptionList() {
            return consumptionList;
        }

        /**
         * The mapped productions.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ProductionList {

            @XmlElement(name = "Production")
            protected List<Production> production;

            public List<Production> getProduction() {
                if (null == production) {
                    production = new ArrayList<>();
                }
                return production;
            }
        }

        /**
         * The mapped consumptions.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class ConsumptionList {

            @XmlElement(name = "Consumption")
            protected List<Consumption> consumption;

            public List<Consumption> getConsumption() {
                if (null == consumption) {
                    consumption = new ArrayList<>();
                }
                return consumption;
            }
        }
    }
}
