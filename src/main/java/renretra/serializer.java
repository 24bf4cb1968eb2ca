/*
 * Collects the binary output of one conversion. Every write goes through putBytes, which grows the
 * array and advances index and size, while labels overwrite their reserved slots through putAt.
 */
package renretra;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import renretra.xml2bin_exception.XML2BIN_execption;

/**
 * Growing byte buffer that the converters write into. Values are written at the current index in
 * the byte order set by setEndianes (1 = little endian, 0 = big endian). A number is first placed
 * on a multiple of the smaller of its width and the alignment set by setAlignment; byte arrays,
 * strings and SSP IDs are not aligned. setIndex moves back over written bytes to overwrite them;
 * the buffer size stays the highest index reached.
 */
public class serializer {

	/**
	 * Starts at 256 bytes and grows as needed; bytes past size are not part of the result.
	 */
	private byte[] buffer = new byte[256];
	private int index = 0;
	/**
	 * The highest index reached, so moving the index back and rewriting never shrinks the output.
	 */
	private int size = 0;
	/**
	 * With 1, numbers are never padded.
	 */
	private int alignment = 1;
	private int endianes = 0;

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setEndianes(int endianes) {
		this.endianes = endianes;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getBufferSize() {
		return size;
	}

	/**
	 * The bytes written so far, from 0 to the buffer size.
	 */
	public byte[] getBuffer() {
		return Arrays.copyOf(buffer, size);
	}

	/**
	 * Pads with zero bytes up to the next multiple of the given value, whatever the alignment set.
	 */
	public void adjustIndex(int multiple) {
		// Each pass writes one zero byte and advances the index; a multiple of 0 or 1 adds
		// nothing. For example, index 5 with multiple 4 pads 3 bytes to reach 8.
		while (multiple > 1 && index % multiple != 0) {
			putBytes(new byte[1]);
		}
	}

	public void write_INT8U(long value) {
		writeNumber(value, 1);
	}

	public void write_INT16U(long value) {
		writeNumber(value, 2);
	}

	public void write_INT32U(long value) {
		writeNumber(value, 4);
	}

	void write_INT64U(long value) {
		writeNumber(value, 8);
	}

	/**
	 * An SSP time in milliseconds, written as an unsigned 32-bit value.
	 */
	public void write_SSP_TTIME_MS(long value) {
		writeNumber(value, 4);
	}

	/**
	 * A TBOOL is one byte: 0 is false, anything else true as given.
	 */
	public void write_TBOOL(long value) {
		writeNumber(value, 1);
	}

	/**
	 * An SSP ID is exactly 8 bytes; any other length is refused.
	 */
	public void write_SSP_ID(byte[] id) {
		if (null == id || id.length != 8) {
			throw new XML2BIN_execption("SSP ID must have 8 bytes: " + (null == id ? null : Arrays.toString(id)));
		}
		putBytes(id);
	}

	public void write_ByteArr(byte[] bytes) {
		putBytes(bytes);
	}

	/**
	 * Writes exactly len bytes of the text (ISO-8859-1), cut or padded with zero bytes.
	 */
	public void write_String(int len, String text) {
		// A null text throws a NullPointerException, and characters outside the charset become
		// '?'.
		putBytes(Arrays.copyOf(text.getBytes(StandardCharsets.ISO_8859_1), len));
	}

	/**
	 * Writes exactly len bytes of the text (US-ASCII), cut or padded with zero bytes.
	 */
	public void write_String_ASCII(int len, String text) {
		putBytes(Arrays.copyOf(text.getBytes(StandardCharsets.US_ASCII), len));
	}

	/**
	 * Reserves an aligned 32-bit slot at the current index for the label to fill later.
	 */
	public void set_INT32ULabel(label lbl) {
		// Aligned like any 32-bit number, so the value lands where write_INT32U would have put it.
		align(4);
		// Bound before the slot is written, so the label records the slot's first byte.
		lbl.bind(index, endianes);
		putBytes(new byte[4]);
	}

	private void align(int width) {
		// With alignment 4, an 8-byte number is padded only to a multiple of 4, and a 1-byte
		// number is never padded.
		adjustIndex(Math.min(width, alignment));
	}

	private void writeNumber(long value, int width) {
		align(width);
		putBytes(toBytes(value, width, endianes));
	}

	static byte[] toBytes(long value, int width, int endianes) {
		byte[] bytes = new byte[width];
		for (int i = 0; i < width; i++) {
			// Byte i holds bits 8i to 8i+7 of the value. For 0x1234 at width 2, little endian
			// gives 34 12 and big endian gives 12 34. Bits above the width are dropped.
			bytes[1 == endianes ? i : width - 1 - i] = (byte) (value >>> (8 * i));
		}
		return bytes;
	}

	/**
	 * Overwrites bytes at a position without moving the index.
	 */
	void putAt(int position, byte[] bytes) {
		// Does not grow the buffer, so position plus length must already lie inside it, as a
		// reserved label slot always does.
		System.arraycopy(bytes, 0, buffer, position, bytes.length);
	}

	private void putBytes(byte[] bytes) {
		if (index + bytes.length > buffer.length) {
			// Doubles the array, or grows it to exactly the needed size when doubling is too
			// small, so a large write copies the array only once.
			buffer = Arrays.copyOf(buffer, Math.max(2 * buffer.length, index + bytes.length));
		}
		putAt(index, bytes);
		index += bytes.length;
		size = Math.max(size, index);
	}
}
