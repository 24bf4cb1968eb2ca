/*
 * Sends each DataType to one serializer call: INT8U for BOOLEAN and bytes, INT16U for shorts,
 * INT32U for integers and the BASENODE fields, INT64U for longs.
 */
package renretra;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import codec.tlv.Handler;
import element.DataType;

/**
 * Writes the values a BaseNode tree hands out while it serializes into a serializer, with the
 * widths TlvDecoder reads back. The caller sets byte order and alignment (1: packed) first.
 */
public class BaseNodeWriter implements Handler {

	private final serializer m_serializer;

	public BaseNodeWriter(serializer m_serializer) {
		this.m_serializer = m_serializer;
	}

	@Override
	public void handle(DataType type, Object data) {
		// A type with no case writes nothing. Each cast throws ClassCastException when data is not
		// the class its case expects.
		switch (type) {
		case BOOLEAN:
		case BYTE:
		case SIGNED_BYTE:
			m_serializer.write_INT8U((Long) data);
			break;
		case SHORT:
		case SIGNED_SHORT:
			m_serializer.write_INT16U((Long) data);
			break;
		case INTEGER:
		case SIGNED_INTEGER:
		case BASENODE_SIZE:
		case BASENODE_FSST:
		case BASENODE_TYPE:
			m_serializer.write_INT32U((Long) data);
			break;
		case LONG:
		case SIGNED_LONG:
			// longValue keeps only the low 64 bits of the BigInteger.
			m_serializer.write_INT64U(((BigInteger) data).longValue());
			break;
		case BYTE_ARRAY:
			// The length prefix comes first, so a 3-byte array writes INT32U 3 and then its 3
			// bytes.
			m_serializer.write_INT32U(((byte[]) data).length);
			m_serializer.write_ByteArr((byte[]) data);
			break;
		case BASENODE_STRING:
			// Written with no length prefix, one byte per character. A character outside
			// ISO-8859-1 becomes the charset's replacement byte.
			m_serializer.write_ByteArr(((String) data).getBytes(StandardCharsets.ISO_8859_1));
			break;
		}
	}
}
