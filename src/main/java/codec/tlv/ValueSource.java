package codec.tlv;

import element.Element;

/**
 * Supplies a single Element value each time it is asked.
 */
public interface ValueSource
{
	public Element getValue();
}
