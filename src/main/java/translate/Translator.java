package translate;

import element.ConfigNode;
import app.translate.TranslationService;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Maps a source type to its translation service.
 */
public class Translator
{
	/** default working state */
	public static final boolean enabled = true;

	private static Logger log = Logger.getLogger( Translator.class );

	/**
	 * Configure the logger
	 */
	private static void configureLogging()
	{
		Logger.getLogger( "com.dravera.de.pss4000.utils.nodeconverter" ).setLevel( Level.WARN );
	}

	/**
	 * Translates the source object according to its source type.
	 *
	 * @param sourceType
	 *            The source type of the input object.
	 * @param source
	 *            The object which should be translated.
	 * @return The translation result or null if the source type is not supported.
	 */
	public static ConfigNode translate( SourceType sourceType, Object source )
	{
		ConfigNode result = null;
		// Sets that logger to WARN on every call, before translating.
		configureLogging();
		// Only XSD is translated; any other type logs an error and returns null.
		switch ( sourceType )
		{
		case XSD :
			result = (new TranslationService()).generate( source );
			break;
		default :
			log.error( "No translation unit for this source type" );
			break;
		}
		return result;
	}
}
