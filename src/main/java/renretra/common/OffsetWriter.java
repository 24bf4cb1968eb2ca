/*
 * Computes byte offsets for a sequence of variables by writing zero bytes into a serializer. For
 * each variable, addVariable lets the serializer adjust its index for the type size, takes that
 * index as the offset, then writes as many zero bytes as the type is wide, so getLength reports
 * the running size. BOOLs with an explicit offset instead share one byte per offset value:
 * bitUsage records the taken bits and bytePositions records where that byte was written. getOffset
 * and getBitOffset describe only the last variable added, and reset clears all state while keeping
 * the alignment.
 */
package renretra.common;

import java.util.HashMap;
import java.util.Map;

import renretra.converter.model.BlockWriter;
import renretra.converter.model.VariableInfo;
import renretra.serializer;
import renretra.xml2bin_exception.XML2BIN_execption;

public class OffsetWriter implements BlockWriter {
    private int alignment;
    private serializer m_serializer;
    private int offset;
    private int bitOffset;
    /**
     * Raw maps keyed by a variable's explicit offset: bitUsage maps it to an eight-slot boolean
     * array, bytePositions to the Integer buffer index of the shared byte.
     */
    private Map bitUsage;
    private Map bytePositions;

    public OffsetWriter(int alignment) {
        this.reset(alignment);
    }

    @Override
    public BlockWriter addVariable(VariableInfo var) {
        // valueOf throws IllegalArgumentException for any name that is not exactly a constant
        // name, so the case-insensitive BOOL test below only ever sees exact names.
        DataType dtype = DataType.valueOf(var.getType());
        if (!dtype.isSupported()) {
            throw new XML2BIN_execption("unsupported type: " + var.toString());
        }
        int varsize = dtype.getSize();
        this.m_serializer.adjustIndex(varsize);
        this.offset = this.m_serializer.getIndex();
        this.bitOffset = 0;
        // BOOLs with an explicit offset share one byte per offset, and lie at that byte. For example,
        // bits 0 and 3 at offset 4 write a single byte. The bit index must be 0..7, otherwise array
        // access throws.
        if ((DataType.BOOL.name().toLowerCase().compareTo(var.getType().toLowerCase()) == 0)
                && (var.getOffset() != Long.MIN_VALUE)) {
            // A later BOOL on a known offset must hit a free bit, otherwise it throws; it writes
            // nothing and reports the byte position stored for the first BOOL there.
            if (this.bitUsage.containsKey(var.getOffset())) {
                if (((boolean[]) this.bitUsage.get(var.getOffset()))[((int) var.getBitIndex())]) {
                    throw new XML2BIN_execption("bitoffset already in use on offset: " + var.getBitIndex()
                            + " for bitoffset: " + var.getOffset());
                }
                ((boolean[]) this.bitUsage.get(var.getOffset()))[((int) var.getBitIndex())] = true;
                this.offset = (Integer) this.bytePositions.get(var.getOffset());
            } else {
                // The first BOOL on an offset records the aligned index and writes the single byte
                // that later BOOLs on that offset will share.
                this.bitUsage.put(var.getOffset(), new boolean[] {false, false, false, false, false, false, false, false});
                this.bytePositions.put(var.getOffset(), this.offset);
                this.m_serializer.write_INT8U(0L);
                ((boolean[]) this.bitUsage.get(var.getOffset()))[((int) var.getBitIndex())] = true;
            }
            // the BOOL lies at its bit of the byte its offset shares
            this.bitOffset = (int) var.getBitIndex();
        } else {
            // One zero byte per byte of type size, for example four for DINT and eight for LREAL.
            for (int i = 0; i < varsize; i++) {
                this.m_serializer.write_INT8U(0L);
            }
        }
        return this;
    }

    @Override
    public int getLength() {
        // The length is the serializer's buffer size, so it includes every byte written since the
        // last reset.
        return this.m_serializer.getBufferSize();
    }

    @Override
    public void reset() {
        // A new serializer drops all written bytes; reset(int) stores the new alignment first, so
        // it applies to this serializer.
        this.m_serializer = new serializer();
        this.m_serializer.setAlignment(this.alignment);
        this.bitOffset = 0;
        this.offset = 0;
        this.bitUsage = new HashMap();
        this.bytePositions = new HashMap();
    }

    @Override
    public void reset(int alignment) {
        this.alignment = alignment;
        reset();
    }

    @Override
    public int getBitOffset() {
        return this.bitOffset;
    }

    @Override
    public int getOffset() {
        return this.offset;
    }
}
