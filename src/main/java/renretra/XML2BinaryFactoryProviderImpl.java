/*
 * Each method builds a fresh factory from its own package on every call; nothing is cached or
 * shared between calls.
 */
package renretra;

/**
 * Gives the converter factory of each target, channel and fsst combination: little endian (x86_PC,
 * ARM) or big endian (PPC), channel A standard (AST) or fail-safe (AFS), channel B fail-safe (BFS).
 */
public class XML2BinaryFactoryProviderImpl {

	public XML2BinaryFactory createLitASTConverter() {
		return new renretra.xml2bin_lit4AST.XML2BinDefaultFactory();
	}

	public XML2BinaryFactory createLitAFSConverter() {
		return new renretra.xml2bin_lit4AFS.XML2BinDefaultFactory();
	}

	public XML2BinaryFactory createLitBFSConverter() {
		// Little-endian BFS is the one combination built from XML2BinFlaggedFactory; the other
		// five use XML2BinDefaultFactory.
		return new renretra.xml2bin_lit4BFS.XML2BinFlaggedFactory();
	}

	public XML2BinaryFactory createBigASTConverter() {
		return new renretra.xml2bin_big4AST.XML2BinDefaultFactory();
	}

	public XML2BinaryFactory createBigAFSConverter() {
		return new renretra.xml2bin_big4AFS.XML2BinDefaultFactory();
	}

	public XML2BinaryFactory createBigBFSConverter() {
		return new renretra.xml2bin_big4BFS.XML2BinDefaultFactory();
	}
}
