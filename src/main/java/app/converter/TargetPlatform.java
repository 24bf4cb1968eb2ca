/*
 * Four constants whose ordinals follow declaration order, 0 to 3.
 */
package app.converter;

/**
 * The target CPUs: x86_PC and ARM are little endian, PPC big endian.
 */
public enum TargetPlatform {
    x86_PC,
    ARM,
    PPC,
    Coldfire
}
