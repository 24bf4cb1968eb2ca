/*
 * Contract the layout code relies on: reset starts a new block, and each addVariable places one
 * element and returns the writer for chaining.
 */
package renretra.converter.model;

/**
 * Places the variables of one dataflow block one after the other and tells where the last one
 * went and how long the block has become.
 */
public interface BlockWriter {

    BlockWriter addVariable(VariableInfo var);

    int getLength();

    int getOffset();

    int getBitOffset();

    void reset();

    void reset(int alignment);
}
