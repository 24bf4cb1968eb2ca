/*
 * A node whose body is a raw byte array, handed over as DataType.BYTE_ARRAY after the header. Size
 * adds a 4-byte field plus one byte per element, so 3 bytes give 16 + 4 + 3 = 23. The text forms
 * differ: describe lists 0x-prefixed values, toText gives lowercase pairs separated by spaces, and
 * getValue gives uppercase pairs with no separator.
 */
package element;

import codec.tlv.Handler;

import java.util.Arrays;

public class ByteStreamNode extends BaseNode {

    byte[] value;

    public ByteStreamNode(NodeName name, RefId refId, Fsst fsst, byte[] value) {
        super(name, refId, fsst, NodeType.VALUE_BYTESTREAM);
        this.value = value;
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.BYTE_ARRAY, value);
        } catch (Exception ex) {
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }

    @Override
    public int size() {
        return super.size() + 4 + value.length;
    }

    @Override
    public String describe(int indent) {
        String temp = "[ ";
        for (byte aValue : value) {
            // Formatter treats a Byte as 8 bits, so a negative byte prints as its unsigned value:
            // -1 becomes 0xFF.
            temp += String.format("0x%X, ", aValue);
        }
        // Cutting the last two characters removes the trailing ", " that the loop left after the
        // final element.
        return super.describe(indent) + "= " + temp.substring(0, temp.length() - 2) + " ]";
    }

    @Override
    public String toString() {
        return super.toString() + " { " + Arrays.toString(value) + " }";
    }

    @Override
    public String toText() {
        StringBuilder hexString = new StringBuilder(value.length * 2);
        for (byte aValue : value) {
            hexString.append(String.format("%02x ", aValue));
        }
        return hexString.toString();
    }


    @Override
    public Object getValue() {
        StringBuilder hexString = new StringBuilder(value.length*2);
        for (byte aValue : value) {
            // For example, {1, -1} becomes "01FF".
            hexString.append(String.format("%02X", aValue));
        }
        return hexString.toString();
    }

}
