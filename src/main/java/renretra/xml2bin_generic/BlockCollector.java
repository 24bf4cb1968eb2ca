/*
 * Refuses a code range as soon as it meets an earlier range of the same block that shares any
 * code, checking each new range against all stored ones.
 */
package renretra.xml2bin_generic;

import java.util.ArrayList;
import java.util.List;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Collects the code ranges of one conversion, so that no code of a block is mapped twice.
 */
class BlockCollector {

	private final List<CodeRange> ranges = new ArrayList<CodeRange>();

	/**
	 * Adds a range; a range that shares a code with one already added for the same block is
	 * refused. Ranges of different blocks may share codes.
	 */
	void add(CodeRange range) {
		// A refused range is never stored, so later checks skip it. For example, with A 10..20
		// stored, A 20..30 is refused because both hold 20, while B 15..25 is accepted.
		for (CodeRange known : ranges) {
			if (known.overlaps(range))
				throw new XML2BIN_execption("DSV: code range " + range + " overlaps code range " + known);
		}
		ranges.add(range);
	}

}
