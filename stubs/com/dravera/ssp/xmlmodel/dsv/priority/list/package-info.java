/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
@DocumentTypeInfo(documentType = "ssp.platform.sw_domain::dsv.priority.list.v1")
@OwnVersionInfo(majorVersion = "0", minorVersion = "1")
package com.dravera.ssp.xmlmodel.dsv.priority.list;

import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
