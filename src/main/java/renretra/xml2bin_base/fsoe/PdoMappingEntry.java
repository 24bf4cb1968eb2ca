/*
 * Packs one CoE PDO mapping entry into four bytes: the setters fill its three fields and getBytes
 * encodes them.
 */
package renretra.xml2bin_base.fsoe;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

// one PDO mapping entry, reused for each element of a mapping object
class PdoMappingEntry {
  /**
   * Fields keep their values between uses, so every field must be set again for each entry the
   * object is reused for.
   */
  private int index;
  private int subIndex;
  private int length;

  /**
   * The index of the mapped object; 0 marks a gap.
   */
  void setIndex(final int index) {
    this.index = index;
  }

  void setSubIndex(final int subIndex) {
    this.subIndex = subIndex;
  }

  /**
   * The length of the mapped element in bits.
   */
  void setLength(final int length) {
    this.length = length;
  }

  /**
   * The entry as its 32-bit CoE value, index in the upper 16 bits, then subindex and bit length,
   * in little-endian bytes like the factory's other values: index 0x7010, subindex 2 and 16 bits
   * give 0x70100210, written 10 02 10 70.
   */
  byte[] getBytes() {
    // The masks cut each value to its field width: a length of 256 bits encodes as 0, and an index
    // above 0xFFFF loses its high bits.
    final int entry = ((index & 0xFFFF) << 16) | ((subIndex & 0xFF) << 8) | (length & 0xFF);
    ByteBuffer buf = ByteBuffer.allocate(Integer.BYTES);
    buf.order(ByteOrder.LITTLE_ENDIAN);
    buf.putInt(entry);
    return buf.array();
  }
}
