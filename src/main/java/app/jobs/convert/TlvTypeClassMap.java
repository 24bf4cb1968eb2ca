/*
 * Boolean and every integer type up to 32 bits, signed or unsigned, use Long, while both 64-bit
 * types use BigInteger.
 */
package app.jobs.convert;

import java.math.BigInteger;
import java.util.HashMap;

import element.NodeType;

/**
 * Maps each {@link NodeType} to the Java type (Class) of its values.
 *
 */
@SuppressWarnings("rawtypes")
final class TlvTypeClassMap extends HashMap
{
	private static final long serialVersionUID = 8838822551534665814L;

	TlvTypeClassMap()
	{
		put( NodeType.VALUE_BOOL, Long.class );
		put( NodeType.VALUE_INT8U, Long.class );
		put( NodeType.VALUE_INT16U, Long.class );
		put( NodeType.VALUE_INT32U, Long.class );
		// Unsigned 64-bit values reach 2^64 - 1, which is beyond the range of long.
		put( NodeType.VALUE_INT64U, BigInteger.class );
		put( NodeType.VALUE_INT8S, Long.class );
		put( NodeType.VALUE_INT16S, Long.class );
		put( NodeType.VALUE_INT32S, Long.class );
		put( NodeType.VALUE_INT64S, BigInteger.class );
		put( NodeType.VALUE_STRING, String.class );
		put( NodeType.VALUE_BYTESTREAM, byte[].class );
	}
}
