/*
 * Passes the given value through unchanged, null included, as a conversion.
 */
package app.jobs.convert;

final class IdentityConversion implements Converter {

  @Override
  public Object convert(Object value) {
    return value;
  }

}
