/*
 * Maps each pair of source class and target class to the conversion rule held in ConversionJob
 * that turns a value of the source type into the target type.
 */
package app.jobs.convert;

import java.math.BigInteger;
import java.util.HashMap;

import util.Pair;

@SuppressWarnings("rawtypes")
final class ConversionTable extends HashMap
{
	private static final long serialVersionUID = 8838822551534665814L;

	ConversionTable()
	{
		put( new Pair( String.class, String.class ), ConversionJob.identityRule );
		// Same key as the line before, so it only replaces that entry with the same rule.
		put( new Pair( String.class, String.class ), ConversionJob.identityRule );
		put( new Pair( BigInteger.class, BigInteger.class ), ConversionJob.identityRule );
		put( new Pair( Long.class, Long.class ), ConversionJob.identityRule );
		// Long is the one type that may also go to BigInteger; Integer, Short, Byte, Character and
		// Boolean are all widened to Long.
		put( new Pair( Long.class, BigInteger.class ), ConversionJob.bigIntegerRule );
		put( new Pair( Integer.class, Long.class ), ConversionJob.intToLongRule );
		put( new Pair( Short.class, Long.class ), ConversionJob.shortToLongRule );
		put( new Pair( Byte.class, Long.class ), ConversionJob.byteToLongRule );
		put( new Pair( Character.class, Long.class ), ConversionJob.charToLongRule );
		put( new Pair( Boolean.class, Long.class ), ConversionJob.booleanRule );
		put( new Pair( byte[].class, byte[].class ), ConversionJob.identityRule );
	}
}
