/*
 * A string node with two parts: a NodeName that describe, toString, toText and getValue show, and
 * a RefId payload that is the only part serialized and sized after the inherited header.
 */
package element;

import codec.tlv.Handler;

public class StringNode extends BaseNode {

  private NodeName value;
  private RefId payload;

  public StringNode (NodeName name, RefId refId, Fsst fsst, NodeName value, RefId payload) {
    super (name, refId, fsst, NodeType.VALUE_STRING);
    this.value = value;
    this.payload = payload;
  }

  @Override
  public int size () {
    // Size is the header plus the payload alone; the NodeName adds no bytes, which matches what
    // serialize writes.
    return super.size () + payload.size ();
  }

  @Override
  public void serialize (Handler handler) {
    try {
      super.serialize (handler);
      payload.serialize (handler);
    } catch (Exception e) {
      throw new RuntimeException ("Exception while serializing " + getName (), e);
    }
  }

  @Override
  public String describe (int indent) {
    final StringBuilder sb = new StringBuilder (super.describe (indent));
    sb.append ("= ").append (value);
    return sb.toString ();
  }

  /**
   * Returns the text of the NodeName, not the NodeName object itself.
   */
  @Override
  public Object getValue () {
    return value.toString ();
  }

  @Override
  public String toString () {
    return super.toString () + " { " + value + " }";
  }

  @Override
  public String toText () {
    return value.toString ();
  }
}
