package app.jobs.convert;

/**
 * Converts a boolean value to a long: true to 1 and false to 0.
 */
final class BooleanConverter implements Converter
{
	@Override
	public Object convert( Object value )
	{
		// Null input throws NullPointerException, and any non-Boolean input throws
		// ClassCastException.
		return new Long( ((Boolean) value).booleanValue() ? 1L : 0L );
	}
}
