/*
 * Widens an Integer to a Long holding the same signed value.
 */
package app.jobs.convert;

final class IntegerToLongConversion implements Converter {

  @Override
  public Object convert(Object original) {
    return new Long(((Integer) original).intValue());
  }

}
