/*
 * Wraps a name or string value. serialize hands the text over as DataType.BASENODE_STRING, and
 * size is its character count, so "port" gives 4.
 */
package element;

import codec.tlv.Handler;

public class NodeName implements Node {

    private String text;

    public NodeName(String value) {
        this.text = value;
    }

    @Override
    public int size() {
        return text.length();
    }

    @Override
    public String toString() {
        return text.toString();
    }

    @Override
    public void serialize(Handler handler) {
        handler.handle(DataType.BASENODE_STRING, text);
    }

}
