/*
 * A value node for a signed 16-bit number: serialize writes the inherited header and then the
 * value as a signed short.
 */
package element;

import codec.tlv.Handler;

public class Int16Node extends ValueNode {

  public Int16Node (NodeName name, RefId refId, Fsst fsst, Long value) {
    super (name, refId, fsst, NodeType.VALUE_INT16S, value);
  }

  @Override
  public void serialize (Handler handler) {
    try {
      super.serialize (handler);
      handler.handle (DataType.SIGNED_SHORT, value);
    } catch (Exception e) {
      throw new RuntimeException ("Exception while serializing " + getName (), e);
    }
  }

  @Override
  public int size () {
    // The two extra bytes match the signed short written by serialize, so the two methods must
    // change together.
    return super.size () + 2;
  }
}
