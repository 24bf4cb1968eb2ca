/*
 * Selects the converter channel; generate2 accepts B only in fs mode.
 */
package app.converter;

public enum Channel {
    A,
    B
}
