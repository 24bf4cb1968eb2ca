/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::opc.gns.v1")
@OwnVersionInfo(majorVersion = "1", minorVersion = "0")
package com.dravera.ssp.xmlmodel.v1.opc.gns;

import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
