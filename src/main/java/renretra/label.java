/*
 * Lets a 32-bit value be written before it is known. set_INT32ULabel binds the label to a slot
 * position and a byte order, and a resolve method later overwrites those four bytes without moving
 * the serializer's index. Resolving before binding fails.
 */
package renretra;

import java.util.Arrays;
import java.util.zip.CRC32;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * A 32-bit slot that serializer.set_INT32ULabel reserves and that is filled once its value is
 * known, in the byte order in force when the slot was reserved.
 */
public class label {

	private final serializer m_serializer;
	/**
	 * -1 means not yet bound, which resolve checks.
	 */
	private int position = -1;
	/**
	 * Captured at bind time, so a later setEndianes does not change how the slot is filled.
	 */
	private int endianes;

	public label(serializer m_serializer) {
		this.m_serializer = m_serializer;
	}

	void bind(int position, int endianes) {
		this.position = position;
		this.endianes = endianes;
	}

	/**
	 * Fills the slot with the number of bytes from the end of the slot to the current index.
	 */
	public void resolveLabelAsSize() {
		// For example, a slot bound at 8 with the index now at 20 gives 20 - 8 - 4 = 8 bytes
		// following the slot.
		resolve(m_serializer.getIndex() - position - 4);
	}

	public void resolveLabelAsValue(long value, SerializerTypes type) {
		// Only 32-bit types fit the slot. For any value, only its low four bytes are written.
		if (SerializerTypes.INT32U != type && SerializerTypes.INT32S != type) {
			throw new XML2BIN_execption("A label holds a 32-bit value, not " + type);
		}
		resolve(value);
	}

	/**
	 * Fills the slot with the CRC32 of the bytes from start up to, not including, end.
	 */
	public void resolveLabelAsCRC32(int start, int end) {
		CRC32 crc = new CRC32();
		// getBuffer yields only the bytes up to the buffer size. A start past that size throws,
		// and an end past it counts zero bytes into the CRC.
		crc.update(Arrays.copyOfRange(m_serializer.getBuffer(), start, end));
		resolve(crc.getValue());
	}

	private void resolve(long value) {
		if (position < 0) {
			throw new XML2BIN_execption("label resolved before set_INT32ULabel reserved it");
		}
		m_serializer.putAt(position, serializer.toBytes(value, 4, endianes));
	}
}
