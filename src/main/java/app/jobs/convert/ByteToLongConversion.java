/*
 * Widens a Byte to a Long holding the same signed value.
 */
package app.jobs.convert;

final class ByteToLongConversion implements Converter {

  @Override
  public Object convert(Object original) {
    return new Long(((Byte) original).byteValue());
  }

}
