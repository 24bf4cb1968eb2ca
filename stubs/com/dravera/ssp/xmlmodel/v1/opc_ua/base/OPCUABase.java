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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.StringDC;
import com.dravera.ssp.xmlmodel.core.basictypes.TBOOLDC;

/**
 * The OPC UA server's base configuration: host name, port, optional read-only port, default
 * locale and the calculated variables.
 */
@XmlRootElement(name = "OPCUABase")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class OPCUABase {

    @XmlElement(name = "HostName")
    protected StringDC hostName;
    @XmlElement(name = "Port")
    protected INT16UDC port;
    @XmlElement(name = "ActivateReadOnlyPort")
    protected TBOOLDC activateReadOnlyPort;
    @XmlElement(name = "ReadOnlyPort")
    protected INT16UDC readOnlyPort;
    @XmlElement(name = "DefaultLocale")
    protected StringDC defaultLocale;
    @XmlElement(name = "CalculatedVariables")
    protected CalculatedVariables calculatedVariables;

    public StringDC getHostName() {
        return hostName;
    }

    public INT16UDC getPort() {
        return port;
    }

    public TBOOLDC getActivateReadOnlyPort() {
        return activateReadOnlyPort;
    }

    public INT16UDC getReadOnlyPort() {
        return readOnlyPort;
    }

    public StringDC getDefaultLocale() {
        return defaultLocale;
    }

    public CalculatedVariables getCalculatedVariables() {
        return calculatedVariables;
    }

    /**
     * The list of calculated variables.
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class CalculatedVariables {

        @XmlElement(name = "CalculatedVariable")
        protected List<CalculatedVariable> calculatedVariable;

        public List<CalculatedVariable> getCalculatedVariable() {
            if (calculatedVariable == null) {
                calculatedVariable = new ArrayList<CalculatedVariable>();
            }
            return this.calculatedVariable;
        }
    }
}
