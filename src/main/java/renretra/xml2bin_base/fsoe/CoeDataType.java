/*
 * Gives each data type that the object dictionary uses its type index, which the writer reads
 * through code.
 */
package renretra.xml2bin_base.fsoe;

/**
 * CoE data types of the object dictionary, each with its data type index (ETG.1000.6): the base
 * types, the EtherCAT bit-string and record types, the FSoE frame and communication parameter
 * records and, at 0x0800, the enum type of the FSoE connection state.
 */
enum CoeDataType {

  /**
   * Every code is distinct, so a code read back identifies exactly one constant.
   */
  BOOLEAN(0x0001),
  INTEGER8(0x0002),
  INTEGER16(0x0003),
  INTEGER32(0x0004),
  UNSIGNED8(0x0005),
  UNSIGNED16(0x0006),
  UNSIGNED32(0x0007),
  REAL32(0x0008),
  VISIBLE_STRING(0x0009),
  OCTET_STRING(0x000A),
  REAL64(0x0011),
  INTEGER64(0x0015),
  UNSIGNED64(0x001B),
  BYTE(0x001E),
  WORD(0x001F),
  DWORD(0x0020),
  PDO_MAPPING(0x0021),
  ENUM(0x0028),
  RECORD(0x002A),
  DEFTYPE_FSOEFRAME(0x0285),
  DEFTYPE_FSOECOMMPARA(0x0286),
  /**
   * First index of the enum range; its definition object "DT0800EN16" lists the states.
   */
  FSOE_CONNECTION_STATE(0x0800);

  /**
   * The data type index written into the U32Datatype fields.
   */
  final int code;

  CoeDataType(final int code) {
    this.code = code;
  }
}
