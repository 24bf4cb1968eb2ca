/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlType;

/**
 * The fail-safe form of INT8SDC.
 */
@XmlType(name = "INT8SFS")
public class INT8SFS extends INT8SDC {
}
