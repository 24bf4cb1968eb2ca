/*
 * Keeps each parameter id with its replacement text in insertion order, rejecting incomplete or
 * repeated entries as they arrive.
 */
package renretra.xml2bin_generic;

import java.util.LinkedHashMap;
import java.util.Map;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Collects the parameters of one conversion with the text that replaces each, so that no
 * parameter is mapped twice.
 */
class ParameterList {

	private final Map<String, String> replacements = new LinkedHashMap<String, String>();

	/**
	 * Adds a parameter; a parameter without id or replacement text, or one already added, is
	 * refused.
	 */
	void add(String id, String replacementText) {
		if (null == id) throw new XML2BIN_execption("DSV: parameter mapping without id");
		if (null == replacementText)
			throw new XML2BIN_execption("DSV: parameter " + id + " without replacement text");
		// Checked before put, so the first text stays stored, and the message shows both texts,
		// first one first.
		if (replacements.containsKey(id))
			throw new XML2BIN_execption("DSV: parameter " + id + " is mapped twice (" + replacements.get(id)
					+ ", " + replacementText + ")");
		replacements.put(id, replacementText);
	}

}
