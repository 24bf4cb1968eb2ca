/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.v1.opc_ua.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;

/**
 * A variable the server calculates: its calculation code, its fully qualified name and the fully
 * qualified names of its source variables.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CalculatedVariable")
public class CalculatedVariable {

    @XmlElement(name = "Calculation")
    protected INT32UDC calculation;
    @XmlElement(name = "Fqn")
    protected StringDC fqn;
    @XmlElement(name = "SourceVariables")
    protected SourceVariables sourceVariables;

    public INT32UDC getCalculation() {
        return calculation;
    }

    public StringDC getFqn() {
        return fqn;
    }

    public SourceVariables getSourceVariables() {
        return sourceVariables;
    }

    /**
     * The fully qualified names of the variables the calculation reads.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class SourceVariables {

        @XmlElement(name = "Fqn")
        protected List<StringDC> fqn;

        public List<StringDC> getFqn() {
            if (fqn == null) {
                fqn = new ArrayList<StringDC>();
            }
            return this.fqn;
        }
    }
}
