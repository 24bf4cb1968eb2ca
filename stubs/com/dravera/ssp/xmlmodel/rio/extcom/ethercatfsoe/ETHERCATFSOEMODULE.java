/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.extcom.ethercatfsoe;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.INT32UDC;
import com.dravera.ssp.xmlmodel.core.basictypes.INT8UDC;

/**
 * An FSoE master or slave module in a slot, with one Rx and one Tx PDO carrying its FSoE frames.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ETHERCATFSOEMODULE")
public class ETHERCATFSOEMODULE {

    @XmlAttribute(name = "fsst")
    protected String fsst;
    @XmlElement(name = "U8SlotNumber")
    protected INT8UDC u8SlotNumber;
    @XmlElement(name = "U32ModuleIdentifier")
    protected INT32UDC u32ModuleIdentifier;
    @XmlElement(name = "TFSoERxPDO")
    protected ETHERCATPDO tfSoERxPDO;
    @XmlElement(name = "TFSoETxPDO")
    protected ETHERCATPDO tfSoETxPDO;

    public String getFsst() {
        return fsst;
    }

    public INT8UDC getU8SlotNumber() {
        return u8SlotNumber;
    }

    public INT32UDC getU32ModuleIdentifier() {
        return u32ModuleIdentifier;
    }

    public ETHERCATPDO getTFSoERxPDO() {
        return tfSoERxPDO;
    }

    public ETHERCATPDO getTFSoETxPDO() {
        return tfSoETxPDO;
    }
}
