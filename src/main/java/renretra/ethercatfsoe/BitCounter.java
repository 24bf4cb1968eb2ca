/*
 * Holds a bit count that several calls advance in turn.
 */
package renretra.ethercatfsoe;

// class for pass by reference
class BitCounter {
  /**
   * Mutable, so callees can advance the bit count the caller keeps using.
   */
  long value;

  BitCounter(long value) {
    this.value = value;
  }
}
