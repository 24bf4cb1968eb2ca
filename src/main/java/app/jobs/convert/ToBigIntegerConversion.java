/*
 * Turns a Long into a BigInteger of equal value, e.g. -1 stays -1.
 */
package app.jobs.convert;

import java.math.BigInteger;

final class ToBigIntegerConversion implements Converter {

  @Override
  public Object convert(Object original) {
    return BigInteger.valueOf(((Long) original).longValue());
  }

}
