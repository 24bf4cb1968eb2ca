/*
 * Gives every variable of a dataflow layout its byte and bit position and gives every block its
 * length. One block writer is shared and reset for each block. Consumption blocks are handled
 * before production blocks, and the layout passed in is changed in place.
 */
package renretra.converter;

import java.util.List;

import renretra.common.DataType;
import renretra.converter.model.BlockWriter;
import renretra.converter.model.DataBlock;
import renretra.converter.model.DataflowLayout;
import renretra.converter.model.VariableInfo;

/**
 * Lays out every block of a layout with one block writer: each block starts at offset 0, each
 * variable takes its number of elements one after the other, and the block's length is where the
 * writer ends.
 */
public class LayoutWriter {

    private final BlockWriter writer;

    LayoutWriter(BlockWriter writer) {
        this.writer = writer;
    }

    /**
     * Changes the given layout's blocks and variables and returns that same object, so the call
     * can be chained.
     */
    public DataflowLayout withLayout(DataflowLayout layout) {
        writeBlocks(layout.getConsumptionBlocks());
        writeBlocks(layout.getProductionBlocks());
        return layout;
    }

    private void writeBlocks(List<DataBlock> blocks) {
        for (DataBlock block : blocks) {
            // Each block is placed from its own start. Without the reset, offsets would carry on
            // from the previous block.
            writer.reset();
            for (VariableInfo var : block.getElements()) {
                writer.addVariable(var);
                // Both offsets are read right after the first element is added, so they record
                // where the variable begins, not where its last element ends.
                long offset = writer.getOffset();
                long bitOffset = writer.getBitOffset();
                // A variable with N elements is added N times in all. With 0 or 1 elements this
                // loop does not run, and the variable is still added once.
                for (long i = 1; i < var.getNumberOfElements(); i++) {
                    writer.addVariable(var);
                }
                // Size is the type's size times the element count. For example, a 4-byte type with
                // 3 elements gives 12 bytes, and 0 elements give 0.
                var.setLayout(offset, bitOffset, DataType.valueOf(var.getType()).getSize() * var.getNumberOfElements());
            }
            block.setLength(writer.getLength());
        }
    }
}
