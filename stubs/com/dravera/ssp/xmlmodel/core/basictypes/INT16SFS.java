/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlType;

/**
 * The fail-safe form of INT16SDC.
 */
@XmlType(name = "INT16SFS")
public class INT16SFS extends INT16SDC {
}
