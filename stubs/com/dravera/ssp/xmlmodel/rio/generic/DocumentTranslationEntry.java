/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.rio.generic;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.dravera.ssp.xmlmodel.core.basictypes.SSPDocRefDC;
import com.dravera.ssp.xmlmodel.core.basictypes.SSPIDTypeDC;

/**
 * An external document, by channel, and the internal id it translates to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentTranslationEntry")
public class DocumentTranslationEntry {

    @XmlElement(name = "ExternalId")
    protected SSPDocRefDC externalId;
    @XmlElement(name = "InternalId")
    protected SSPIDTypeDC internalId;

    public SSPDocRefDC getExternalId() {
        return externalId;
    }

    public SSPIDTypeDC getInternalId() {
        return internalId;
    }
}
