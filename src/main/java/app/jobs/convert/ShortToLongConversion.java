/*
 * Widens a Short to a Long holding the same signed value.
 */
package app.jobs.convert;

final class ShortToLongConversion implements Converter {

  @Override
  public Object convert(Object original) {
    return new Long(((Short) original).shortValue());
  }

}
