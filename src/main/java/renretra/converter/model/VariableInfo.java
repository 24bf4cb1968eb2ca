/*
 * Carries the document's description of one variable, which never changes, and three layout values
 * that start at zero and are set through setLayout.
 */
package renretra.converter.model;

/**
 * One variable of a dataflow block as the document gives it (Long.MIN_VALUE for an offset or bit
 * offset it leaves out) and, once laid out, where it lies and how many bytes it takes.
 */
public class VariableInfo {

    private final long bitIndex;
    private final String fsst;
    private final long index;
    private final String name;
    private final long offset;
    private final String type;
    private final long invalidityReaction;
    private final String defaultValue;
    private final long validBit;
    private final long numberOfElements;
    /**
     * Zero until setLayout; then the position the block writer gave the variable's first element.
     */
    private long layoutOffset;
    private long layoutBitOffset;
    /**
     * Bytes taken by all elements: the type size times the number of elements, for example 2 × 4 =
     * 8.
     */
    private long size;

    public VariableInfo(long bitIndex, String fsst, long index, String name, long offset, String type,
            long invalidityReaction, String defaultValue, long validBit, long numberOfElements) {
        this.bitIndex = bitIndex;
        this.fsst = fsst;
        this.index = index;
        this.name = name;
        this.offset = offset;
        this.type = type;
        this.invalidityReaction = invalidityReaction;
        this.defaultValue = defaultValue;
        this.validBit = validBit;
        this.numberOfElements = numberOfElements;
    }

    public long getBitIndex() {
        return bitIndex;
    }

    public String getFsst() {
        return fsst;
    }

    public long getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /**
     * The offset the document gives, Long.MIN_VALUE if none.
     */
    public long getOffset() {
        return offset;
    }

    public String getType() {
        return type;
    }

    public long getInvalidityReaction() {
        return invalidityReaction;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public long getValidBit() {
        return validBit;
    }

    public long getNumberOfElements() {
        return numberOfElements;
    }

    public long getLayoutOffset() {
        return layoutOffset;
    }

    public long getLayoutBitOffset() {
        return layoutBitOffset;
    }

    public long getSize() {
        return size;
    }

    /**
     * Replaces all three layout values together. The layout step calls it once per variable, after
     * it has placed all of that variable's elements.
     */
    public void setLayout(long layoutOffset, long layoutBitOffset, long size) {
        this.layoutOffset = layoutOffset;
        this.layoutBitOffset = layoutBitOffset;
        this.size = size;
    }

    @Override
    public String toString() {
        // Lists only the values from the document; the layout values are left out.
        return "VariableInfo [name=" + name + ", index=" + index + ", type=" + type + ", offset=" + offset
                + ", bitIndex=" + bitIndex + "]";
    }
}
