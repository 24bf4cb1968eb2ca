package codec.tlv;

import element.Node;

/**
 * Supplies a single Node value each time it is asked.
 */
public interface ValueSource
{
	public Node getValue();
}
