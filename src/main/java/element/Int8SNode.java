/*
 * A signed 8-bit value node whose value goes to the handler as DataType.SIGNED_BYTE after the
 * header, so its size is 16 + 1 = 17.
 */
package element;

import codec.tlv.Handler;

public class Int8SNode extends ValueNode {

    public Int8SNode(NodeName name, RefId refId, Fsst fsst, Long value) {
        super(name, refId, fsst, NodeType.VALUE_INT8S, value);
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.SIGNED_BYTE, value);
        } catch (Exception ex) {
            // Any handler failure is rethrown with the node's name attached.
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }

    @Override
    public int size() {
        return super.size() + 1;
    }

}
