/*
 * Runs the shared part of every document conversion. convertFile reads the document with the
 * package given at construction and passes it to convertContent. convertContent checks the
 * converter's annotations, logs its parameters, gives the subclass a fresh serializer through the
 * inherited m_serializer, and returns that serializer's bytes. Subclasses supply the writing, the
 * parameter text and the annotated converter object.
 */
package renretra.xml2bin_base;

import org.apache.log4j.Logger;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;
import com.dravera.ssp.xmlmodel.util.DocumentTypeInfo;
import com.dravera.ssp.xmlmodel.util.ModelInfo;
import com.dravera.ssp.xmlmodel.util.OwnVersionInfo;
import com.dravera.ssp.xmlmodel.util.SupportedVersionInfo;

import renretra.XML2BIN;
import renretra.XML2Binary;
import renretra.serializer;
import renretra.util.JaxbUtil;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Base of the document converters. It reads a document with the JAXB package of its model, checks
 * that the converter serves that package's document type and version, and lets the subclass write
 * the document into a fresh serializer, whose bytes are the result.
 */
public abstract class XML2BIN_ConverterBase extends XML2BIN {

	private static final Logger logger = Logger.getLogger(XML2BIN_ConverterBase.class);

	public XML2BIN_ConverterBase(Package xmlbindcontext) {
		// The package is both the JAXB context for reading and the package the annotations are
		// checked against.
		this.xmlbindcontext = xmlbindcontext;
	}

	/**
	 * The flags the factories hand on (the caller's debug mode) leave the conversion as it is.
	 */
	public XML2BIN_ConverterBase(boolean flag, Package xmlbindcontext) {
		this(xmlbindcontext);
	}

	public XML2BIN_ConverterBase(boolean flag, boolean secondFlag, Package xmlbindcontext) {
		this(xmlbindcontext);
	}

	@Override
	public byte[] convertFile(String filepath) {
		// No XML text is passed on; convertContent does not use it.
		return convertContent(JaxbUtil.readDocument(filepath, xmlbindcontext), null);
	}

	public byte[] convertContent(SSPDocumentType document, String xmlContent) throws XML2BIN_execption {
		// Runs before the serializer is created, so a converter that fails the check writes
		// nothing.
		check();
		logger.debug(getConverter().getClass().getName() + ": " + getConvParam());
		// A new serializer for every call keeps bytes from an earlier conversion out of the
		// result.
		m_serializer = new serializer();
		generateBinSpecificContent(document);
		// Returns a copy of the bytes up to the serializer's size.
		return m_serializer.getBuffer();
	}

	/**
	 * The converter must carry its version and document type annotations, and they must fit the
	 * model package.
	 */
	private void check() {
		// Annotations are read from the object that getConverter returns, which need not be this
		// instance.
		Class<?> converter = getConverter().getClass();
		if (!converter.isAnnotationPresent(OwnVersionInfo.class)) {
			throw new XML2BIN_execption("Annotation \" OwnVersionInfo\" is not present!");
		} else if (!converter.isAnnotationPresent(SupportedVersionInfo.class)) {
			throw new XML2BIN_execption("Annotation \" SupportedVersionInfo\" is not present!");
		} else if (!converter.isAnnotationPresent(DocumentTypeInfo.class)) {
			throw new XML2BIN_execption("Annotation \" DocumentTypeInfo\" is not present!");
		}
		// These checks run only once all three annotations are known to be present.
		ModelInfo.checkPackageDocType(xmlbindcontext.getName(), converter);
		ModelInfo.checkPackageVersions(xmlbindcontext.getName(), converter);
	}

	protected abstract void generateBinSpecificContent(Object document);

	protected abstract String getConvParam();

	protected abstract XML2Binary getConverter();
}
