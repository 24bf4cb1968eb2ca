/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

import javax.xml.bind.annotation.XmlType;

/**
 * The fail-safe form of INT64SDC.
 */
@XmlType(name = "INT64SFS")
public class INT64SFS extends INT64SDC {
}
