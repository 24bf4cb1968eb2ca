/*
 * An unsigned 16-bit value node whose value goes to the handler as DataType.SHORT after the
 * header, so its size is 16 + 2 = 18.
 */
package element;

import codec.tlv.Handler;

public class Int16UNode extends ValueNode {

    public Int16UNode(NodeName name, RefId refId, Fsst fsst, Long value) {
        super(name, refId, fsst, NodeType.VALUE_INT16U, value);
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.SHORT, value);
        } catch (Exception ex) {
            // Any handler failure is rethrown with the node's name attached.
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }

    @Override
    public int size() {
        return super.size() + 2;
    }

}
