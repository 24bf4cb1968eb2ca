/*
 * A boolean value node whose body is one byte, handed over as DataType.BOOLEAN after the header,
 * so its size is 16 + 1 = 17.
 */
package element;

import codec.tlv.Handler;

public class BoolNode extends ValueNode {

    public BoolNode(NodeName name, RefId refId, Fsst fsst, Long value) {
        super(name, refId, fsst, NodeType.VALUE_BOOL, value);
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.BOOLEAN, value);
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
