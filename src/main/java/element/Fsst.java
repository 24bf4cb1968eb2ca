/*
 * A three-valued flag stored in every node header and serialized as its ordinal in a 4-byte field.
 * fromString maps text to a constant, and fromOrdinal maps a decoded ordinal back to one.
 */
package element;

import codec.tlv.Handler;

public enum Fsst implements Node{

    FS("fs"), ST("st"), DC("");

    private final String value;

    Fsst(String value){
        this.value=value;
    }

    public static Fsst fromString(String value) {
        for (Fsst fsst : Fsst.values()) {
            if (fsst.value.equals(value)) {
                return fsst;
            }
        }
        // Text that matches no constant, null included, throws; NodeFactory catches this.
        throw new IllegalArgumentException(String.valueOf(value));
    }

    public String getValue(){
        return value;
    }

    @Override
    public void serialize(Handler handler) {
        // The constant order is the encoding, so reordering constants changes the serialized
        // values.
        handler.handle(DataType.BASENODE_FSST, new Long(ordinal()));
    }

    @Override
    public int size() {
        return 4;
    }

    public static Fsst fromOrdinal(int ordinal) {
        // Out-of-range ordinals return null instead of throwing.
        if (ordinal < 0 || ordinal >= values().length) {
            return null;
        }
        return values()[ordinal];
    }
}
