/*
 * Exposes one GPL_CONFIG converter, taken from the renretra.xml2bin_generic package, behind
 * XML2Binary. Each constructor creates it from the four constants and adds it to this instance's
 * broker. After that, convertFile and convertContent do nothing but forward to the broker. The
 * broker is the only state the methods use, so they may be called repeatedly and in any order once
 * construction has finished.
 */
package renretra.xml2bin_big4AST;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Registers the current generic converter with one broker (no v1 GPL_CONFIG converter is
 * written), built from the format constants.
 */
public class XML2BIN_GPL_CONFIG implements XML2Binary
{

  // = = = static field = = = = = = = = = = = = = = = = = = = = = =
  private static final int     endianness   = 0;

  /**
   * Shared by both constructors and passed to the converter as given. Editing a value here changes
   * the parameters of every instance.
   */
  private static final int    alignment = 4;

  private static final int    channel   = 1;

  private static final String fsst           = "st";

  // = = = instance field = = = = = = = = = = = = = = = = = = = = =

  private XML2Binary          genericConverter;
  
  private XML2BIN_Broker          broker                      = new XML2BIN_Broker();

  /**
   * create a new instance
   */
  public XML2BIN_GPL_CONFIG()
  {
    super();
    // Qualified with its package because an unqualified XML2BIN_GPL_CONFIG would name this wrapper
    // class, not the generic converter.
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG( endianness, alignment,
                                                                                      channel, fsst );
    broker.add( genericConverter );
  }
  
  /**
   * isTestVersion is passed to the converter.
   */
  public XML2BIN_GPL_CONFIG(boolean isTestVersion)
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_GPL_CONFIG( endianness, alignment,
                                                                                      channel, fsst, isTestVersion );
    broker.add( genericConverter );
  }

  @Override
  public byte[] convertFile( String path )
  {
    // The broker, which holds one converter, does the work; its result and failures reach the
    // caller unchanged.
    return broker.convertFile(path);
  }

  @Override
  public byte[] convertContent( SSPDocumentType dataModel, String xmlContent ) throws XML2BIN_execption
  {
    return broker.convertContent( dataModel, xmlContent );
  }

}
