/*
 * Keeps a block's variables in order, together with the id of the list.
 */
package renretra.converter.model;

import java.util.ArrayList;

/**
 * The variables of one block, under the id of their list.
 */
public class ElementList extends ArrayList<VariableInfo> {

    private static final long serialVersionUID = -6120183711440532905L;

    /**
     * Not part of equality: ArrayList.equals compares only the elements, so lists with different
     * ids and the same variables are equal.
     */
    private final String id;

    public ElementList(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
