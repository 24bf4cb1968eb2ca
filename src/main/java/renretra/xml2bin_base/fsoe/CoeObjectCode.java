/*
 * Gives each kind of CoE object the object code written for it, read through code.
 */
package renretra.xml2bin_base.fsoe;

/**
 * Object codes of the CoE object dictionary (ETG.1000.6): a single value, an array of sub-objects
 * of one type, or a record of sub-objects of different types.
 */
enum CoeObjectCode {

  VAR(0x07),
  ARRAY(0x08),
  RECORD(0x09);

  /**
   * The object code written into U32ObjectCode.
   */
  final int code;

  CoeObjectCode(final int code) {
    this.code = code;
  }
}
