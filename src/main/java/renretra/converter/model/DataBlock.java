/*
 * Holds a block's kind, key and time, fixed at construction, and its variable list and length,
 * which are filled in later.
 */
package renretra.converter.model;

import renretra.common.DataflowKind;

/**
 * A production or consumption block: its key, its time (default valid time of a production, grace
 * time of a consumption), its variables and, once laid out, its length in bytes.
 */
public class DataBlock {

    private final DataflowKind kind;
    private final ProductionKey key;
    private final long time;
    /**
     * Starts as the constructor's value; the layout step overwrites it with the position where the
     * writer ended.
     */
    private long length;
    /**
     * Null until setElements is called. The layout step iterates it, so it must be set before the
     * block is laid out.
     */
    private ElementList elements;

    public DataBlock(DataflowKind kind, ProductionKey key, long time, long length) {
        this.kind = kind;
        this.key = key;
        this.time = time;
        this.length = length;
    }

    public DataflowKind getKind() {
        return kind;
    }

    public ProductionKey getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public ElementList getElements() {
        return elements;
    }

    public void setElements(ElementList elements) {
        this.elements = elements;
    }
}
