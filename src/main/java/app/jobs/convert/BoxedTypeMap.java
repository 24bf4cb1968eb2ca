/*
 * Maps boxed Java value classes and String to NodeType constants, keyed by exact class. Float,
 * Double, Void and BigInteger are keys bound to null, so get yields null for them just as for an
 * unlisted class.
 */
package app.jobs.convert;

import java.math.BigInteger;
import java.util.HashMap;

import element.NodeType;

final class BoxedTypeMap extends HashMap {
  private static final long serialVersionUID = 8838822551534665814L;
  
  BoxedTypeMap() {
    put(Boolean.class, NodeType.VALUE_BOOL);
    
    put(Character.class, NodeType.VALUE_INT16U);
    put(Byte.class, NodeType.VALUE_INT8S);
    
    put(Short.class, NodeType.VALUE_INT16S);
    
    put(Integer.class, NodeType.VALUE_INT32S);

    put(Float.class, null);
    
    put(Long.class, NodeType.VALUE_INT64S);
    
    put(Double.class, null);
    
    put(Void.class, null);
    
    put(BigInteger.class, null);
    
    put(String.class, NodeType.VALUE_STRING);
  }
}
