/*
 * A container node whose items are child BaseNodes. serialize writes the header, the item count as
 * DataType.INTEGER and then each child in iteration order. Size adds 4 for the count plus the
 * children's sizes, so a BoolNode and a ByteNode child give 16 + 4 + 17 + 17 = 54.
 */
package element;

import java.util.ArrayList;
import java.util.Collection;

import codec.tlv.Handler;

public class ListNode extends BaseNode {

    private Collection items = new ArrayList();

    public ListNode(NodeName name, RefId refId, Fsst fsst, Collection items) {
        super(name, refId, fsst, NodeType.LIST);
        this.items = items;
    }

    @Override
    public Collection<BaseNode> getChildren() {
        // This returns the stored collection itself, so changes made through it change the list.
        return items;
    }

    @Override
    public int size() {
        return super.size() + 4 + items.stream().mapToInt(child -> ((BaseNode) child).size()).sum();
    }

    @Override
    public void serialize(Handler handler) {
        try {
            super.serialize(handler);
            handler.handle(DataType.INTEGER, new Long(items.size()));
            items.forEach(child -> {
                ((BaseNode) child).serialize(handler);
            });
        } catch (Exception ex) {
            // Nested lists wrap the exception again, so the cause chain names each enclosing list.
            throw new RuntimeException("Exception while serializing " + getName(), ex);
        }
    }


    @Override
    public String describe(int indent) {
        String temp = "";
        for (Object item : items) {
            temp += ((BaseNode) item).describe(indent + 3) + "\n";
        }
        // Children are indented 3 further than this node and each ends with a newline, while the
        // braces stay at this node's indent.
        return super.describe(indent) + "= \n" + (indent > 0 ? String.format("%1$"+indent+"s", "") : "") + "{  \n" + temp + (indent > 0 ? String.format("%1$"+indent+"s", "") : "") + "}";
    }
}
