package renretra.ethercatfsoe;

// class for pass by reference
class BitCounter {
  /**
   * Mutable, so callees can advance the bit count the caller keeps using.
   */
  long value;
  final EthercatFsoeDataflow owner;

  BitCounter(final EthercatFsoeDataflow owner, long value) {
    this.owner = owner;
    this.value = value;
  }
}
