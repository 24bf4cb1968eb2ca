/*
 * Maps IEC 61131 data types to FSoE type names, with several IEC types allowed to share one FSoE
 * name. toFsoeName looks through the constants in the order they are declared and returns the name
 * of the first one that lists the given type, and it throws if no constant lists it.
 */
package renretra.xml2bin_base.fsoe;

import com.dravera.ssp.xmlmodel.core.basictypes.TYPESIEC61131;

import renretra.xml2bin_exception.XML2BIN_execption;

enum FsoeDataType {

  FSOE_INT8(TYPESIEC61131.SINT, "FSOE_INT8"),
  FSOE_INT16(TYPESIEC61131.INT, "FSOE_INT16"),
  FSOE_INT32(TYPESIEC61131.DINT, "FSOE_INT32"),
  FSOE_INT64(TYPESIEC61131.LINT, "FSOE_INT64"),
  /**
   * BOOL maps to an 8-bit unsigned type because the converter emits BOOLs as packed bytes.
   */
  FSOE_UINT8(new TYPESIEC61131[] { TYPESIEC61131.BOOL, TYPESIEC61131.BYTE, TYPESIEC61131.USINT},
      "FSOE_UINT8"),
  FSOE_UINT16(new TYPESIEC61131[] { TYPESIEC61131.WORD, TYPESIEC61131.UINT}, "FSOE_UINT16"),
  FSOE_UINT32(new TYPESIEC61131[] { TYPESIEC61131.DWORD, TYPESIEC61131.UDINT}, "FSOE_UINT32"),
  FSOE_UINT64(new TYPESIEC61131[] { TYPESIEC61131.LWORD, TYPESIEC61131.ULINT}, "FSOE_UINT64"),
  FSOE_OCTETSTRING(TYPESIEC61131.STRING, "FSOE_OCTETSTRING");

  private final String fsoeName;
  private final TYPESIEC61131[] sspTypes;

  FsoeDataType(TYPESIEC61131[] sspTypes, final String fsoeName) {
    this.sspTypes = sspTypes;
    this.fsoeName = fsoeName;
  }

  FsoeDataType(final TYPESIEC61131 sspType, final String fsoeName) {
    this(new TYPESIEC61131[]{sspType}, fsoeName);
  }

  /**
   * The search is linear over every constant and each of its listed types.
   */
  public static String toFsoeName(final TYPESIEC61131 sspType) {
    for (FsoeDataType item : FsoeDataType.values()) {
      for (TYPESIEC61131 type : item.sspTypes) {
        if (type.equals(sspType)) {
          return item.fsoeName;
        }
      }
    }

    throw new XML2BIN_execption("SSP type " + sspType.name() + " is not supported in FSoE");
  }
}
