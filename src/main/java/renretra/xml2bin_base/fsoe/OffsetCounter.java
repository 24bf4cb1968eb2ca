package renretra.xml2bin_base.fsoe;

// class for pass by reference
class OffsetCounter {
  /**
   * Mutable, so callees can advance offsets the caller keeps using.
   */
  long value;

  OffsetCounter(long value) {
    this.value = value;
  }
}
