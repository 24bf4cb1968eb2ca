package app.jobs.convert;

/**
 * Converters are used for transform a value to a target representation. They are stored in the
 * {@link ConversionTable}, keyed by {@link util.Pair}s of source and target class.
 *
 */
interface Converter
{
	/**
	 * The expected input class follows from the table key this converter is stored under.
	 */
	Object convert( Object value );
}
