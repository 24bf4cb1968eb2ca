/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 */
package com.dravera.ssp.xmlmodel.core.basictypes;

/**
 * Content types of SSP documents, with the name a document gives them.
 */
public enum ContentType {

    DB_CONFIG("DBConfig");

    private final String value;

    ContentType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
