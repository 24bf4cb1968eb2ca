/*
 * Two constants whose names are the lower-case tags themselves.
 */
package app.converter;

/**
 * Standard (st) or fail-safe (fs) part of a configuration.
 */
public enum FsstMode {
    st,
    fs
}
