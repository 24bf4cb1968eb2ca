/*
 * Stand-in for the maker's JAXB model library (com.dravera.ssp.xmlmodel), which no registry serves;
 * it holds only the members this program calls (see README, "stubs/").
 *
 * Plain stand-in: the real SafetyLoop re-checks a binary independently against its XML, by logic
 * that nothing in this program shows. This one accepts every binary, so that its callers run.
 */
package com.dravera.ssp.xmlmodel.safetyloop;

/**
 * Re-checks the binary of a document for one target (endianness, alignment, channel, fsst).
 */
public class SafetyLoop {

    public SafetyLoop(int endianness, int alignment, int channel, String fsst) {
    }

    public void compareFile(String path, byte[] binary) throws SafetyloopException {
    }

    public void compareContent(String xmlContent, byte[] binary) throws SafetyloopException {
    }
}
