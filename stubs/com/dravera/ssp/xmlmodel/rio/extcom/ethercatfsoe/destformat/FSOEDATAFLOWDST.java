/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe.destformat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT16UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;

/**
 * Sizes of the FSoE process images and of the master and slave production and consumption areas.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FSOEDATAFLOWDST")
public class FSOEDATAFLOWDST {

    @XmlElement(name = "U16InputProcessImageSize")
    protected INT16UDC u16InputProcessImageSize;
    @XmlElement(name = "U16OutputProcessImageSize")
    protected INT16UDC u16OutputProcessImageSize;
    @XmlElement(name = "U32MasterProductionSize")
    protected INT32UDC u32MasterProductionSize;
    @XmlElement(name = "U32MasterConsumptionSize")
    protected INT32UDC u32MasterConsumptionSize;
    @XmlElement(name = "U32SlaveProductionSize")
    protected INT32UDC u32SlaveProductionSize;
    @XmlElement(name = "U32SlaveConsumptionSize")
    protected INT32UDC u32SlaveConsumptionSize;

    public void setU16InputProcessImageSize(INT16UDC u16InputProcessImageSize) {
        this.u16InputProcessImageSize = u16InputProcessImageSize;
    }

    public void setU16OutputProcessImageSize(INT16UDC u16OutputProcessImageSize) {
        this.u16OutputProcessImageSize = u16OutputProcessImageSize;
    }

    public void setU32MasterProductionSize(INT32UDC u32MasterProductionSize) {
        this.u32MasterProductionSize = u32MasterProductionSize;
    }

    public void setU32MasterConsumptionSize(INT32UDC u32MasterConsumptionSize) {
        this.u32MasterConsumptionSize = u32MasterConsumptionSize;
    }

    public void setU32SlaveProductionSize(INT32UDC u32SlaveProductionSize) {
        this.u32SlaveProductionSize = u32SlaveProductionSize;
    }

    public void setU32SlaveConsumptionSize(INT32UDC u32SlaveConsumptionSize) {
        this.u32SlaveConsumptionSize = u32SlaveConsumptionSize;
    }
}
