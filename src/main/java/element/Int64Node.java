/*
 * A value node for a signed 64-bit number held as a BigInteger, written after the inherited header
 * as a signed long and counted as eight bytes.
 */
package element;

import java.math.BigInteger;

import codec.tlv.Handler;

public class Int64Node extends ValueNode {
  
  private BigInteger value;

  public Int64Node (NodeName name, RefId refId, Fsst fsst, BigInteger value) {
    // The parent gets 0L because serialize and toText read this class's own BigInteger field
    // instead.
    super (name, refId, fsst, NodeType.VALUE_INT64S, 0L);
    this.value = value;    
  }

  @Override
  public void serialize (Handler handler) {
    try {
      super.serialize (handler);
      handler.handle (DataType.SIGNED_LONG, value);
    } catch (Exception e) {
      throw new RuntimeException ("Exception while serializing " + getName (), e);
    }
    
  }

  @Override
  public int size () {
    return super.size() + 8;
  }

  @Override 
  public String toText () {
    return value.toString ();
}
}
