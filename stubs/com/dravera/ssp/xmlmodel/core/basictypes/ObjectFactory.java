/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Creates the basic types.
 */
@XmlRegistry
public class ObjectFactory {

    public SSPProductionDC.ListOfElements createSSPProductionDCListOfElements() {
        return new SSPProductionDC.ListOfElements();
    }

    public SSPConsumptionDC.ListOfElements createSSPConsumptionDCListOfElements() {
        return new SSPConsumptionDC.ListOfElements();
    }

    public StringDC createStringDC() {
        return new StringDC();
    }

    public SSPIDTypeDC createSSPIDTypeDC() {
        return new SSPIDTypeDC();
    }

    public SSPIDAlgorithmTypeDC createSSPIDAlgorithmTypeDC() {
        return new SSPIDAlgorithmTypeDC();
    }

    public SSPTSSPIDDC createSSPTSSPIDDC() {
        return new SSPTSSPIDDC();
    }

    public SSPTypesIEC61131DC createSSPTypesIEC61131DC() {
        return new SSPTypesIEC61131DC();
    }

    public INT32UDC createINT32UDC() {
        return new INT32UDC();
    }

    public INT32UST createINT32UST() {
        return new INT32UST();
    }

    public SSPProductionDC.ListOfElements.Element createSSPProductionDCListOfElementsElement() {
        return new SSPProductionDC.ListOfElements.Element();
    }

    public SSPConsumptionDC.ListOfElements.Element createSSPConsumptionDCListOfElementsElement() {
        return new SSPConsumptionDC.ListOfElements.Element();
    }

    public SSPProductionDC createSSPProductionDC() {
        return new SSPProductionDC();
    }

    public SSPConsumptionDC createSSPConsumptionDC() {
        return new SSPConsumptionDC();
    }

    public SSPDataflowBlockDC createSSPDataflowBlockDC() {
        return new SSPDataflowBlockDC();
    }

    public SSPProductionListDC createSSPProductionListDC() {
        return new SSPProductionListDC();
    }

    public SSPConsumptionListDC createSSPConsumptionListDC() {
        return new SSPConsumptionListDC();
    }
}
