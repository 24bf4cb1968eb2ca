/*
 * An unsigned 32-bit value node whose value goes to the handler as DataType.INTEGER after the
 * header, so its size is 16 + 4 = 20.
 */
package element;

import codec.tlv.Handler;

public class Int32UNode extends ValueNode {

    public Int32UNode(NodeName name, RefId refId, Fsst fsst, Long value) {
        super(name, refId, fsst, NodeType.VALUE_INT32U, value);
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.INTEGER, value);
        } catch (Exception ex) {
            // Any handler failure is rethrown with the node's name attached.
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }

    @Override
    public int size() {
        return super.size() + 4;
    }

}
