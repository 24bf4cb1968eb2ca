/*
 * An unsigned 64-bit value node that keeps its value in its own BigInteger field and hands it over
 * as DataType.LONG. The inherited Long is set to 0. Size is 16 + 8 = 24.
 */
package element;

import java.math.BigInteger;

import codec.tlv.Handler;

public class Int64UNode extends ValueNode {

    private BigInteger value = null;

    public Int64UNode(NodeName name, RefId refId, Fsst fsst, BigInteger value) {
        super(name, refId, fsst, NodeType.VALUE_INT64U, 0L);
        this.value = value;
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.LONG, value);
        } catch (Exception ex) {
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }

    @Override
    public int size() {
        return super.size() + 8;
    }

    @Override
    public String toText() {
        // Because ValueNode.describe sees the non-null inherited 0 and then calls toText, describe
        // shows this BigInteger value.
        return value.toString();
    }

}
