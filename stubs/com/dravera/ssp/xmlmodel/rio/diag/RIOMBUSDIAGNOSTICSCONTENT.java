/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.diag;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPTSSPIDDC;

/**
 * The M-bus error classes, each with its error numbers, each number with the diagnostic items it
 * raises.
 */
@XmlRootElement(name = "RIOMBUSDIAGNOSTICSCONTENT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class RIOMBUSDIAGNOSTICSCONTENT {

    @XmlElement(name = "TErrorCodeMappingClass")
    protected List<TErrorCodeMappingClass> tErrorCodeMappingClass;

    public List<TErrorCodeMappingClass> getTErrorCodeMappingClass() {
        if (null == tErrorCodeMappingClass) {
            tErrorCodeMappingClass = new ArrayList<>();
        }
        return tErrorCodeMappingClass;
    }

    /**
     * One error class and its error numbers.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class TErrorCodeMappingClass {

        @XmlElement(name = "U8PSSuErrorClass")
        protected INT8UDC u8PSSuErrorClass;
        @XmlElement(name = "TErrorCodeMappingNumber")
        protected List<TErrorCodeMappingNumber> tErrorCodeMappingNumber;

        public INT8UDC getU8PSSuErrorClass() {
            return u8PSSuErrorClass;
        }

        public List<TErrorCodeMappingNumber> getTErrorCodeMappingNumber() {
            if (null == tErrorCodeMappingNumber) {
                tErrorCodeMappingNumber = new ArrayList<>();
            }
            return tErrorCodeMappingNumber;
        }

        /**
         * One error number, the parameter set type of its module and its diagnostic items.
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class TErrorCodeMappingNumber {

            @XmlElement(name = "U8PSSuErrorNumber")
            protected INT8UDC u8PSSuErrorNumber;
            @XmlElement(name = "U8PSSuEModuleParameterSetType")
            protected INT8UDC u8PSSuEModuleParameterSetType;
            @XmlElement(name = "TSSPDiagItemBaseParameters")
            protected List<TSSPDiagItemBaseParameters> tSSPDiagItemBaseParameters;

            public INT8UDC getU8PSSuErrorNumber() {
                return u8PSSuErrorNumber;
            }

            public INT8UDC getU8PSSuEModuleParameterSetType() {
                return u8PSSuEModuleParameterSetType;
            }

            public List<TSSPDiagItemBaseParameters> getTSSPDiagItemBaseParameters() {
                if (null == tSSPDiagItemBaseParameters) {
                    tSSPDiagItemBaseParameters = new ArrayList<>();
                }
                return tSSPDiagItemBaseParameters;
            }

            /**
             * One diagnostic item: its message id, parameter count and state.
             */
            @XmlAccessorType(XmlAccessType.FIELD)
            @XmlType(name = "")
            public static class TSSPDiagItemBaseParameters {

                @XmlElement(name = "TIDSSPDiagMessageID")
                protected SSPTSSPIDDC tIDSSPDiagMessageID;
                @XmlElement(name = "U8SSPDiagItemParamCount")
                protected INT8UDC u8SSPDiagItemParamCount;
                @XmlElement(name = "U32SSPDiagItemState")
                protected INT32UDC u32SSPDiagItemState;

                public SSPTSSPIDDC getTIDSSPDiagMessageID() {
                    return tIDSSPDiagMessageID;
                }

                public INT8UDC getU8SSPDiagItemParamCount() {
                    return u8SSPDiagItemParamCount;
                }

                public INT32UDC getU32SSPDiagItemState() {
                    return u32SSPDiagItemState;
                }
            }
        }
    }
}
