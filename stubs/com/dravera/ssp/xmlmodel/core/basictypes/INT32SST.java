/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlType;

/**
 * The standard form of INT32SDC.
 */
@XmlType(name = "INT32SST")
public class INT32SST extends INT32SDC {
}
