/*
 * Holds the header every tree node shares (name, reference id, fsst flag and node type) and writes
 * it through a Handler as a size field, then fsst, type and reference id. Subclasses add their
 * bodies by extending both size and serialize, so size must always match what serialize emits.
 * After raw bytes are attached with setBytes, formatBytes turns them into the hex dump that
 * toHexString returns.
 */
package element;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;

import codec.tlv.Handler;

public class BaseNode implements Node{

    private Fsst fsst;
    private NodeName name;
    private NodeType type;
    private RefId refId;
    private byte[] bytes;
    private String hexDump;

    public BaseNode(NodeName name, RefId refId, Fsst fsst, NodeType type) {
        this.fsst = fsst;
        this.name = name;
        this.refId = refId;
        this.type = type;
    }

    public NodeType getType() {
        return type;
    }

    public String getName() {
        return name.toString();
    }

    public Collection<BaseNode> getChildren() {
        return new ArrayList<>();
    }

    public Object getValue() {
        return null;
    }

    @Override
    public int size() {
        // The header is 16 bytes: 4 for the size field plus 4 each for fsst, type and reference
        // id. The name is not counted because serialize does not write it.
        return refId.size() + type.size() +fsst.size() + 4;
    }


    @Override
    public void serialize(Handler handler) {
        // The size field goes first and holds the whole node's size, bodies included, because
        // size() dispatches to the subclass override.
        handler.handle(DataType.BASENODE_SIZE, new Long(size()));
        fsst.serialize(handler);
        type.serialize(handler);
        refId.serialize(handler);
    }

    public String describe(int indent) {
        // An indent of n pads with n spaces by formatting an empty string at width n. Zero skips
        // padding, since the format needs a positive width.
        return (indent > 0 ? String.format("%1$" + indent + "s", "") : "") + getType().name()+" [" + name.toString() + ", " + fsst + "]";
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " [name=" + name + ", type=" + type + ", fsst=" + fsst + "]";
    }


    public String toText() {
        return "";
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void formatBytes(){
        // lineCnt starts at 1 and is incremented after the test, so a newline follows every 32nd
        // body byte: the 32nd byte tests 32 % 32 == 0.
        int lineCnt=1;
        StringBuilder sb = new StringBuilder();
        // The four 4-byte header fields are read in serialize's order. Fewer than 16 bytes make
        // ByteBuffer.get throw BufferUnderflowException.
        ByteBuffer buffer =  ByteBuffer.wrap(getBytes());
        sb.append("Size: ");
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append("| FSST: ");
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append("| Type: ");
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append("| RefId: ");
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append(String.format("%02x ", buffer.get()));
        sb.append("| Body: \n");
        while (buffer.hasRemaining()) {
            sb.append(String.format("%02x ", buffer.get()));
            if (0 == lineCnt++ % 32)
                sb.append("\n");

        }
        // hexDump stays null until this runs, so toHexString returns null before formatBytes is
        // called.
        hexDump=sb.toString();
    }

    public String toHexString() {
        return hexDump;
    }

    public Fsst getFsst() {
        return fsst;
    }
}
