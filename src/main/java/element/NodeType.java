/*
 * The node kind kept in every header, written as its ordinal in a 4-byte field. fromOrdinal
 * reverses that.
 */
package element;

import codec.tlv.Handler;

public enum NodeType implements Node{

    LIST, VALUE_STRING, VALUE_BOOL, VALUE_INT8U, VALUE_INT16U,VALUE_INT32U,VALUE_INT64U,
    VALUE_INT8S, VALUE_INT16S,VALUE_INT32S,VALUE_INT64S,
    VALUE_BYTESTREAM, CONFIG,LIB;

    @Override
    public int size() {
        return 4;
    }

    @Override
    public void serialize(Handler handler) {
        handler.handle(DataType.BASENODE_TYPE, new Long(ordinal()));
    }

    public static NodeType fromOrdinal(int ordinal) {
        // Input out of range, such as -1 or 14 for these 14 constants, returns null instead of
        // throwing.
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return NodeType.values()[ordinal];
    }
}
