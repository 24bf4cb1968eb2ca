/*
 * Fills a raw HashSet with Class objects in its constructor, so a lookup must pass a class, not a
 * value.
 */
package app.jobs.convert;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;

/**
 * Classes whose instances ValueExtractionJob takes as the value itself: the boxed primitives,
 * String, BigInteger, BigDecimal and byte[].
 */
@SuppressWarnings("rawtypes")
final class SimpleTypeSet extends HashSet
{
	private static final long serialVersionUID = 2417385210348522161L;

	@SuppressWarnings("unchecked")
	SimpleTypeSet()
	{
		add( Boolean.class );
		add( Character.class );
		add( Byte.class );
		add( Short.class );
		add( Integer.class );
		add( Long.class );
		add( Float.class );
		add( Double.class );
		add( String.class );
		add( BigInteger.class );
		add( BigDecimal.class );
		// The only array class listed; int[] or Byte[] are not members.
		add( byte[].class );
	}
}
