/*
 * Maps a document path to the major version of its model, as a string, taken from the folder of
 * the schema the document names.
 */
package renretra.xml2bin_base;

import java.io.File;

import app.converter.SchemaLocationReader;

/**
 * Reads the major model version of a document from its schema location: a schema in a folder vN
 * (e.g. "v2/PS_DDL.xsd") is of model version N, any other of version 0, the unversioned model.
 */
public class XmlVersionReader {

	private final String path;

	public XmlVersionReader(String path) {
		this.path = path;
	}

	public String readVersion() {
		String location = SchemaLocationReader.readSchemaLocationFromPath(path);
		File folder = null == location ? null : new File(location).getParentFile();
		// Only the folder directly above the schema counts: "schema/v3/a.xsd" gives "3" but
		// "v3/sub/a.xsd" gives "0". A missing location or a bare file name also gives "0".
		return null != folder && folder.getName().matches("v[0-9]+") ? folder.getName().substring(1) : "0";
	}
}
