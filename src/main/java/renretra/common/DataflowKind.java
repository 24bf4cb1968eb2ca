/*
 * Three labels for a dataflow side: production, consumption, or undefined.
 */
package renretra.common;

public enum DataflowKind {
	PRODUCTION, CONSUMPTION, UNDEFINED
}
