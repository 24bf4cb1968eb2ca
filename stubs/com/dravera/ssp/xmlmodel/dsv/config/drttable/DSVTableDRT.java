/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.dsv.config.drttable;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * The runtimes of the table, in list order, each by its SSP id.
 */
@XmlRootElement(name = "DSVTableDRT")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class DSVTableDRT {

    @XmlElement(name = "DRT")
    protected List<SSPIDTypeDC> dRT;

    public List<SSPIDTypeDC> getDRT() {
        if (null == dRT) {
            dRT = new ArrayList<>();
        }
        return dRT;
    }
}
