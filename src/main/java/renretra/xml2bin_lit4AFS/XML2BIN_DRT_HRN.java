/*
 * Turns documents of this type into bytes by registering renretra.xml2bin_generic.XML2BIN_DRT_HRN,
 * built with fixed settings, in a private broker and forwarding both conversion calls to it. The
 * constructor is the only place the broker is filled. Unlike the classes that also implement
 * IXML2BIN_DATAFLOW, no dataflow delegate is added.
 */
package renretra.xml2bin_lit4AFS;

import com.dravera.ssp.xmlmodel.core.basicdoctypes.SSPDocumentType;

import renretra.XML2BIN_Broker;
import renretra.XML2Binary;
import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Fixes the format parameters for this document type and routes all conversion through a broker
 * holding a single generic converter.
 */
public class XML2BIN_DRT_HRN implements XML2Binary
{

  // = = = static field = = = = = = = = = = = = = = = = = = = = = =
  private static final int     endianness   = 1;

  /**
   * Compile-time constants, identical to those of the other wrappers in this package.
   */
  private static final int    alignment = 4;

  private static final int    channel   = 1;

  private static final String fsst           = "fs";

  // = = = instance field = = = = = = = = = = = = = = = = = = = = =

  private XML2Binary          genericConverter;

  /**
   * A new broker per instance, so separate instances never share registered converters.
   */
  private XML2BIN_Broker          broker                      = new XML2BIN_Broker();

  /**
   * create a new instance
   */
  public XML2BIN_DRT_HRN()
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DRT_HRN( endianness, alignment,
                                                                                      channel, fsst );
    broker.add( genericConverter );
    // Legacy support is not provided!
  }
  
  /**
   * Same setup as the default constructor, but isTestVersion is handed to the generic converter.
   */
  public XML2BIN_DRT_HRN(boolean isTestVersion)
  {
    super();
    this.genericConverter = new renretra.xml2bin_generic.XML2BIN_DRT_HRN( endianness, alignment,
                                                                                      channel, fsst, isTestVersion );
    broker.add( genericConverter );
    // Legacy support is not provided!
  }

  @Override
  public byte[] convertFile( String path )
  {
    // The broker does the work, so its result or failure is returned unchanged.
    return broker.convertFile( path );
  }

  /**
   * Neither argument is checked here; the data model and XML content reach the broker exactly as
   * passed in.
   */
  @Override
  public byte[] convertContent( SSPDocumentType dataModel, String xmlContent ) throws XML2BIN_execption
  {
    return broker.convertContent( dataModel, xmlContent );
  }

}
