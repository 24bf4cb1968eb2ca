/*
 * Converts a Boolean to 1 or 0 as a Long; any other input is cast to Long, keeping its value.
 */
package app.jobs.convert;

final class ToLongConversion implements Converter {

  @Override
  public Object convert(Object original) {
    Long converted; 
    if (original.getClass().equals(Boolean.class)) {
      // convert Boolean to Long: true = 1, false = 0
      converted = new Long((((Boolean) original).booleanValue() ? 1 : 0));
    } else {
      converted = new Long(((Long) original).longValue());
    }
    return converted;
  }

}
