/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;

/**
 * A plain EtherCAT module in a slot, with its Rx and Tx PDOs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATMODULE")
public class ETHERCATMODULE {

    @XmlElement(name = "U8SlotNumber")
    protected INT8UDC u8SlotNumber;
    @XmlElement(name = "U32ModuleIdentifier")
    protected INT32UDC u32ModuleIdentifier;
    @XmlElement(name = "TRxPDO")
    protected List<ETHERCATPDO> tRxPDO;
    @XmlElement(name = "TTxPDO")
    protected List<ETHERCATPDO> tTxPDO;

    public INT8UDC getU8SlotNumber() {
        return u8SlotNumber;
    }

    public INT32UDC getU32ModuleIdentifier() {
        return u32ModuleIdentifier;
    }

    public List<ETHERCATPDO> getTRxPDO() {
        if (null == tRxPDO) {
            tRxPDO = new ArrayList<>();
        }
        return tRxPDO;
    }

    public List<ETHERCATPDO> getTTxPDO() {
        if (null == tTxPDO) {
            tTxPDO = new ArrayList<>();
        }
        return tTxPDO;
    }
}
