/*
 * Receives one piece of data together with its DataType.
 */
package codec.tlv;

import element.DataType;

public interface Handler
{
	public void handle( DataType type, Object data );
}
