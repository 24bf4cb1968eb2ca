/*
 * Unboxes a Character; other input throws ClassCastException, and null throws
 * NullPointerException.
 */
package app.jobs.convert;

/**
 * Zero-extends: Character 1000 becomes Long 1000.
 */
final class CharacterToLongConversion implements Converter {

  @Override
  public Object convert(Object original) {
    return new Long(((Character) original).charValue());
  }

}
