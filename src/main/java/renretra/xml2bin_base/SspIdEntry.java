/*
 * Reads SSP id entries from a properties resource on the class path. load opens the resource,
 * parse checks and splits each requested value, and each entry keeps its id, class attribute and
 * name.
 */
package renretra.xml2bin_base;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * One entry of a settings file (e.g. sfw.properties on the class path): an 8-byte SSP id, a
 * number (its class attribute, which the converters write after the id) and a name, written as
 * KEY = 16 hex digits, number, name (the name may be left out).
 */
public class SspIdEntry {

	private final byte[] id;
	private final long classAttribute;
	private final String name;

	/**
	 * Only parse creates entries, so every entry holds a checked 8-byte id.
	 */
	private SspIdEntry(byte[] id, long classAttribute, String name) {
		this.id = id;
		this.classAttribute = classAttribute;
		this.name = name;
	}

	/**
	 * Puts the entry of each key the file holds into the map, under the key; a key the file does
	 * not hold stays absent. A file that is not there, or an entry not written as above, fails.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	public static void load(String file, Map map, String... keys) {
		Properties properties = new Properties();
		// Looked up through this class's class loader, so the name is a resource path, not a file
		// system path.
		try (InputStream in = SspIdEntry.class.getClassLoader().getResourceAsStream(file)) {
			if (null == in) {
				throw new XML2BIN_execption("settings file " + file + " not found");
			}
			// Values can keep trailing spaces here; parse trims each field.
			properties.load(in);
		} catch (IOException e) {
			throw new XML2BIN_execption("cannot read settings file " + file + ": " + e.getMessage());
		}
		for (String key : keys) {
			String value = properties.getProperty(key);
			if (null != value) {
				// Only requested keys are parsed, so a malformed entry under another key is never
				// noticed, and a repeated key replaces the earlier map entry.
				map.put(key, parse(file, key, value));
			}
		}
	}

	private static SspIdEntry parse(String file, String key, String value) {
		// The limit of 3 leaves any further commas in the name: "0011223344556677, 5, a, b" gives
		// the name "a, b".
		String[] fields = value.split(",", 3);
		try {
			// Missing fields and ids of the wrong length go to the same error as a bad number.
			if (fields.length < 2 || fields[0].trim().length() != 16) {
				throw new NumberFormatException();
			}
			byte[] id = new byte[8];
			for (int i = 0; i < 8; i++) {
				// Two hex digits per byte, so "ff" becomes (byte) 0xFF, which is -1. A non-hex
				// pair throws NumberFormatException.
				id[i] = (byte) Integer.parseInt(fields[0].trim().substring(2 * i, 2 * i + 2), 16);
			}
			// An entry written without a name gets an empty name, never null.
			return new SspIdEntry(id, Long.parseLong(fields[1].trim()), fields.length > 2 ? fields[2].trim() : "");
		} catch (NumberFormatException e) {
			throw new XML2BIN_execption(file + ": " + key + " is not \"16 hex digits, number[, name]\": " + value);
		}
	}

	public byte[] getId() {
		// Returns a copy, so callers cannot change the entry's id.
		return id.clone();
	}

	public long getClassAttribute() {
		return classAttribute;
	}

	public String getName() {
		return name;
	}
}
