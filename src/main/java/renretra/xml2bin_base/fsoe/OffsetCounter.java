package renretra.xml2bin_base.fsoe;

// class for pass by reference
class OffsetCounter {
  /**
   * Mutable, so callees can advance offsets the caller keeps using.
   */
  long value;
  final FsoeConverter owner;

  OffsetCounter(final FsoeConverter owner, long value) {
    this.owner = owner;
    this.value = value;
  }
}
