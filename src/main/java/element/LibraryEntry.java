/*
 * One library entry, pairing a name with the reference id that nodes carry in its place. serialize
 * writes a size field, the reference id and then the name text. Size is 4 + 4 + the name's
 * character count, so "port" gives 12. formatBytes dumps attached bytes the same way BaseNode
 * does, but with an 8-byte header.
 */
package element;

import java.nio.ByteBuffer;

import codec.tlv.Handler;

public class LibraryEntry implements Node{

    private RefId refId;
    private NodeName nodeName;
    private byte[] bytes;
    private String hexDump;

    public LibraryEntry(NodeName name, RefId refId) {
        this.refId = refId;
        this.nodeName = name;
    }

    @Override
    public void serialize(Handler handler) {
        handler.handle(DataType.BASENODE_SIZE, new Long(size()));
        refId.serialize(handler);
        nodeName.serialize(handler);
    }

    @Override
    public int size() {
        // The name adds one per character and the reference id adds its fixed 4 bytes.
        return refId.size() + nodeName.size() + 4;
    }

    public RefId getRefId(){
        return refId;
    }

    public NodeName getNodeName(){
        return nodeName;
    }
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }


    public void formatBytes(){
        int lineCnt=1;
        StringBuilder sb = new StringBuilder();
        // The input needs at least 8 bytes, the size field and the reference id, before the body.
        // Shorter input makes get throw BufferUnderflowException.
        ByteBuffer buffer =  ByteBuffer.wrap(getBytes());
        sb.append("Size: ");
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
            // lineCnt starts at 1 and is tested before it is incremented, so a newline follows
            // every 32nd body byte.
            if (0 == lineCnt++ % 32)
                sb.append("\n");
        }
        // Until this runs, toHexString returns null.
        hexDump=sb.toString();
    }
    public String toHexString() {
        return hexDump;
    }
}
