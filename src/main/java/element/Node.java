/*
 * Contract for an element that reports its byte size and writes itself to a Handler.
 */
package element;

import codec.tlv.Handler;

public interface Node {

  public int size ();

  public void serialize (Handler handler);
}
