package renretra.xml2bin_lit4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Registers two converters with one broker, the current generic one and one from the v1 package,
 * and builds both from the same format constants.
 */
public class XML2BIN_GPL_CONFIG implements XML2Binary
{

  // = = = static field = = = = = = = = = = = = = = = = = = = = = =
  private static final int     majorVersion   = 1;

  private static final int    alignment = 4;

  private static final int    minorVersion   = 1;

  private static final String variant        = "st";

  // = = = instance field = = = = = = = = = = = = = = = = = = = = =

  private XML2Binary          genericConverter;
  
  private XML2Binary          legacyConverter;

  private XML2BIN_Broker          broker                      = new XML2BIN_Broker();

  /**
   * create a new instance
   */
  public XML2BIN_GPL_CONFIG()
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG( majorVersion, alignment,
                                                                                      minorVersion, variant );
    
    // Gets exactly the same version numbers, alignment and variant as the generic converter, so
    // changing a constant affects both.
    this.legacyConverter = new renretra.v1.xml2bin_generic.XML2BIN_GPL_CONFIG( majorVersion, alignment,
                                                                                      minorVersion, variant );
    // The generic converter is added before the legacy one; both constructors keep this order.
    broker.add( genericConverter );
    broker.add( legacyConverter );
  }
  
  /**
   * crcExportable is passed to both converters, so they are always built with the same setting.
   */
  public XML2BIN_GPL_CONFIG(boolean crcExportable)
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG( majorVersion, alignment,
                                                                                      minorVersion, variant, crcExportable );
    
    this.legacyConverter = new renretra.v1.xml2bin_generic.XML2BIN_GPL_CONFIG( majorVersion, alignment,
                                                                                      minorVersion, variant, crcExportable );
    broker.add( genericConverter );
    broker.add( legacyConverter );
  }

  @Override
  public byte[] convertFile( String path )
  {
    // The broker, which holds both converters, does the work; its result and failures reach the
    // caller unchanged.
    return broker.convertFile(path);
  }

  @Override
  public byte[] convertContent( SSPDocumentType dataModel, String xmlContent ) throws XML2BIN_execption
  {
    return broker.convertContent( dataModel, xmlContent );
  }

}
