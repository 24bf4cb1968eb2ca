/*
 * Exposes the generic XML2BIN_GPL_CONFIG_CRC converter as an XML2Binary. Either constructor builds
 * it from four fixed constants, plus a test flag in one form, and registers it with this
 * instance's broker. Both conversion methods pass their arguments to that broker and return its
 * byte array.
 */
package renretra.xml2bin_lit4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_GPL_CONFIG_CRC implements XML2Binary
{

  // = = = static field = = = = = = = = = = = = = = = = = = = = = =
  private static final int     endianness   = 1;

  /**
   * The generic constructor takes these by position, so the order endianness, alignment, channel,
   * fsst has to match its parameter list.
   */
  private static final int    alignment = 4;

  private static final int    channel   = 1;

  private static final String fsst           = "st";

  // = = = instance field = = = = = = = = = = = = = = = = = = = = =

  private XML2Binary          genericConverter;

  /**
   * Field initialisation creates the broker before either constructor body calls add.
   */
  private XML2BIN_Broker          broker                      = new XML2BIN_Broker();

  /**
   * create a new instance
   */
  public XML2BIN_GPL_CONFIG_CRC()
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG_CRC( endianness, alignment,
                                                                                      channel, fsst );
    broker.add( genericConverter );
  }
  
  /**
   * Same setup as the default constructor, except that isTestVersion is forwarded to the generic
   * converter.
   */
  public XML2BIN_GPL_CONFIG_CRC(boolean isTestVersion)
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG_CRC( endianness, alignment,
                                                                                      channel, fsst, isTestVersion );
    broker.add( genericConverter );
  }

  @Override
  public byte[] convertFile( String path )
  {
    return broker.convertFile (path);
  }

  @Override
  public byte[] convertContent( SSPDocumentType dataModel, String xmlContent ) throws XML2BIN_execption
  {
    // The broker's result is returned unchanged, and its exceptions propagate without handling
    // here.
    return broker.convertContent( dataModel, xmlContent );
  }

}
