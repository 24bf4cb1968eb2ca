/*
 * A node carrying the name library. After the common header it writes the entry count as
 * DataType.INTEGER and then each LibraryEntry in collection order. Size adds 4 for the count plus
 * each entry's size, so two 12-byte entries give 16 + 4 + 24 = 44. serialize, size and formatBytes
 * each cast every element to LibraryEntry, so the collection may hold nothing else.
 */
package element;

import java.util.Collection;

import codec.tlv.Handler;

public class LibraryNode extends BaseNode {

    private Collection entries;

    /**
     * <p>Constructor for LibraryNode.</p>
     *
     * @param fsst a {@link Fsst} object.
     * @param entries a {@link Collection} object.
     */
    public LibraryNode(Fsst fsst, Collection entries) {
        super(new NodeName("libary"), new RefId(), fsst, NodeType.LIB);
        this.entries =entries;
    }

    @Override
    public void serialize(Handler handler) {
        super.serialize(handler);
        // The count goes before the entries so a reader knows how many to expect.
        handler.handle(DataType.INTEGER, new Long(entries.size()));

        for (Object entryObj : entries) {
            LibraryEntry entry = (LibraryEntry) entryObj;
            entry.serialize(handler);
        }
    }

    @Override
    public int size() {
        return super.size() + 4 + ( (Collection<LibraryEntry>)entries).stream()
                .mapToInt(entry -> entry.size()).sum();
    }

    /**
     * <p>Getter for the field <code>entries</code>.</p>
     *
     * @return a {@link Collection} object.
     */
    public Collection<LibraryEntry> getEntries(){
        return entries;
    }

    @Override
    public void formatBytes(){
        // The node's own bytes are dumped first, then each entry's, so every entry needs setBytes
        // called beforehand.
        super.formatBytes();
        for (Object entryObj : entries) {
            LibraryEntry entry = (LibraryEntry) entryObj;
            entry.formatBytes();
        }
    }

}
