/*
 * Groups a dataflow's blocks with the byte order and alignment they are laid out for. Both block
 * lists start empty and are filled by callers.
 */
package renretra.converter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The consumption and production blocks of a dataflow, laid out for one byte order (cpuId: 1 little
 * endian, 0 big endian) and alignment.
 */
public class DataflowLayout {

    private final int cpuId;
    private final int alignment;
    private final List<DataBlock> consumptionBlocks = new ArrayList<>();
    private final List<DataBlock> productionBlocks = new ArrayList<>();

    public DataflowLayout(int cpuId, int alignment) {
        this.cpuId = cpuId;
        this.alignment = alignment;
    }

    public int getCpuId() {
        return cpuId;
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * Returns the live list, not a copy, so callers add blocks through it. The layout step handles
     * these blocks before the production blocks.
     */
    public List<DataBlock> getConsumptionBlocks() {
        return consumptionBlocks;
    }

    public List<DataBlock> getProductionBlocks() {
        return productionBlocks;
    }
}
