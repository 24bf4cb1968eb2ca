/*
 * Maps type-name strings to NodeType values, e.g. "unsignedInt" to VALUE_INT32U; get returns null
 * for names never put.
 */
package app.jobs.convert;

import element.NodeType;

import java.util.HashMap;

final class TypeMap extends HashMap {

  private static final long serialVersionUID = 581833269205523067L;

  TypeMap() {
    put("unsignedByte", NodeType.VALUE_INT8U);
    put("unsignedShort", NodeType.VALUE_INT16U);
    put("unsignedInt", NodeType.VALUE_INT32U);
    // Unsigned names map to the U variants, plain names to the S variants of equal width.
    put("unsignedLong", NodeType.VALUE_INT64U);
    put("byte", NodeType.VALUE_INT8S);
    put("short", NodeType.VALUE_INT16S);
    put("int", NodeType.VALUE_INT32S);
    put("long", NodeType.VALUE_INT64S);
    put("boolean", NodeType.VALUE_BOOL);
    put("string", NodeType.VALUE_STRING);
    put("hexBinary", NodeType.VALUE_BYTESTREAM);
    
  }
  
}
