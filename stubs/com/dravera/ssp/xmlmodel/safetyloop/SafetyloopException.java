/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.safetyloop;

/**
 * A binary that does not match its document.
 */
public class SafetyloopException extends Exception {

    private static final long serialVersionUID = 3342167784211870122L;
}
