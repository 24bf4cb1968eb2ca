/*
 * Value object for one block's inclusive code range. Construction checks every input, so each
 * instance holds a non-null block id and ordered bounds inside the allowed span; BlockCollector
 * compares instances with overlaps.
 */
package renretra.xml2bin_generic;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * The codes rangeFrom to rangeTo (both included) that one code mapping assigns to a block.
 */
class CodeRange {

	private final String blockId;
	private final long rangeFrom;
	private final long rangeTo;

	/**
	 * The bounds are written as 32-bit unsigned values, so each must lie within 0..0xFFFFFFFF,
	 * and rangeFrom must not exceed rangeTo.
	 */
	CodeRange(String blockId, long rangeFrom, long rangeTo) {
		// Checked first, so overlaps and the messages below never meet a null block id.
		if (null == blockId) throw new XML2BIN_execption("DSV: code mapping without block id");
		if (rangeFrom < 0 || rangeFrom > 0xFFFFFFFFL || rangeTo < 0 || rangeTo > 0xFFFFFFFFL)
			throw new XML2BIN_execption("DSV: code range " + rangeFrom + ".." + rangeTo + " of block "
					+ blockId + " exceeds 0.." + 0xFFFFFFFFL);
		// Equal bounds are allowed and give a single code, for example 5..5, while 7..3 is
		// refused.
		if (rangeFrom > rangeTo)
			throw new XML2BIN_execption("DSV: code range " + rangeFrom + ".." + rangeTo + " of block "
					+ blockId + " ends before it starts");
		this.blockId = blockId;
		this.rangeFrom = rangeFrom;
		this.rangeTo = rangeTo;
	}

	/**
	 * true if both ranges belong to the same block and share at least one code
	 */
	boolean overlaps(CodeRange other) {
		// Two inclusive ranges share a code when each starts no later than the other ends. 10..20
		// and 20..30 meet at 20, while 10..19 and 20..30 do not, since 20 > 19.
		return blockId.equals(other.blockId) && rangeFrom <= other.rangeTo && other.rangeFrom <= rangeTo;
	}

	public String toString() {
		return rangeFrom + ".." + rangeTo + " of block " + blockId;
	}

}
