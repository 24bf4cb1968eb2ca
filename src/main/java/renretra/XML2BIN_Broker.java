/*
 * Collects parts in the order they are added and routes each of the four public calls through
 * partFor, which filters the parts by interface and picks one. The path overloads read the version
 * from the file itself, while the document overloads look at the runtime package of the parsed
 * content. XML2BIN_execption leaves partFor without a throws clause, so the language requires it
 * to be unchecked.
 */
package renretra;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.util.ModelInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;

import renretra.xml2bin_base.XmlVersionReader;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Holds the converters and dataflows of one document type and hands each document to the part of
 * the kind asked for. The only part of a kind gets every document (it was registered for this
 * type) but a parsed one that no model package read; of several, the one that serves the
 * document's model version: for a file the major version its schema location names
 * (XmlVersionReader), for a parsed document the model package of its content, checked with
 * ModelInfo against the part's annotations.
 */
public class XML2BIN_Broker {

	/**
	 * Order matters: when there are several candidates, the first one that matches wins.
	 */
	private final List<XML2BinaryMarker> parts = new ArrayList<>();

	public void add(XML2BinaryMarker part) {
		parts.add(part);
	}

	public byte[] convertFile(String path) {
		return ((XML2Binary) partFor(XML2Binary.class, path)).convertFile(path);
	}

	public byte[] convertContent(SSPDocumentType document, String xmlContent) throws XML2BIN_execption {
		return ((XML2Binary) partFor(XML2Binary.class, document)).convertContent(document, xmlContent);
	}

	public Object getDataFile(String path, String target) {
		return ((IXML2BIN_DATAFLOW) partFor(IXML2BIN_DATAFLOW.class, path)).getDataFile(path, target);
	}

	public Object getDataContent(SSPDocumentType document, String xmlContent, String target) throws XML2BIN_execption {
		return ((IXML2BIN_DATAFLOW) partFor(IXML2BIN_DATAFLOW.class, document)).getDataContent(document, xmlContent, target);
	}

	/**
	 * The text of a document as it is in the file (UTF-8).
	 */
	public static String generateBuffer(String path) throws IOException {
		// Reads the whole file at once. An unreadable path throws IOException, and bytes that are
		// not valid UTF-8 become replacement characters.
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}

	private XML2BinaryMarker partFor(Class<?> kind, String path) {
		List<XML2BinaryMarker> candidates = partsOf(kind);
		// A lone candidate is returned without any version check, so a broker with one part of a
		// kind accepts every model version.
		if (1 == candidates.size()) {
			return candidates.get(0);
		}
		// Zero candidates also reach this point, read the version and end in the exception below.
		String version = new XmlVersionReader(path).readVersion();
		for (XML2BinaryMarker part : candidates) {
			SupportedVersionInfo supported = part.getClass().getAnnotation(SupportedVersionInfo.class);
			// A part without SupportedVersionInfo is never chosen here; the version string must
			// equal majorSupVersion exactly.
			if (null != supported && supported.majorSupVersion().equals(version)) {
				return part;
			}
		}
		throw new XML2BIN_execption("no " + kind.getSimpleName() + " for model version " + version + " of " + path);
	}

	private XML2BinaryMarker partFor(Class<?> kind, SSPDocumentType document) {
		if (null == document) {
			// what parseDocument gives for a document that no model package of its version reads
			throw new XML2BIN_execption("no " + kind.getSimpleName() + " for a document that no model version of this type reads");
		}
		List<XML2BinaryMarker> candidates = partsOf(kind);
		if (1 == candidates.size()) {
			return candidates.get(0);
		}
		// Uses the package of the content object's class, so content from a vN model package names
		// that package. A null anywhere along the chain throws NullPointerException.
		String model = document.getDocumentContent().getDocumentContentAny().getAny().getClass().getPackage().getName();
		for (XML2BinaryMarker part : candidates) {
			if (serves(part.getClass(), model)) {
				return part;
			}
		}
		throw new XML2BIN_execption("no " + kind.getSimpleName() + " for the model " + model);
	}

	private List<XML2BinaryMarker> partsOf(Class<?> kind) {
		List<XML2BinaryMarker> result = new ArrayList<>();
		for (XML2BinaryMarker part : parts) {
			if (kind.isInstance(part)) {
				result.add(part);
			}
		}
		return result;
	}

	private static boolean serves(Class<?> part, String model) {
		try {
			// Both checks must pass. Only IllegalArgumentException counts as a mismatch; any other
			// exception propagates to the caller.
			ModelInfo.checkPackageDocType(model, part);
			ModelInfo.checkPackageVersions(model, part);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
