package translate;

/**
 * Enum for the structure type of the source file.
 */
public enum SourceType
{
	/** represents the XSD schema file */
	XSD;
}
