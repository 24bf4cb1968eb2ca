package element;

import java.util.ArrayList;
import java.util.Collection;

import codec.tlv.Handler;

/**
 * Root node that pairs the name library with the payload. It always gets the default RefId.
 */
public class ConfigNode extends BaseNode {

    private BaseNode payload;
    private LibraryNode library;

    private byte[] bytes;

    /**
     * Construct object from input
     * 
     * @param fsst
     *            fsst of this node
     * @param library
     *            library node
     * @param payload
     *            main payload
     */
    public ConfigNode(Fsst fsst, LibraryNode library, BaseNode payload) {
        super(new NodeName("config"), new RefId(), fsst, NodeType.CONFIG);
        this.library = library;
        this.payload = payload;

    }



    /**
     * Written as header, then library, then payload. getChildren and size cover the same parts.
     */
    @Override
    public void serialize(Handler handler) {
        super.serialize(handler);
        library.serialize(handler);
        payload.serialize(handler);

    }

    @Override
    public Collection<BaseNode> getChildren() {
        Collection<BaseNode> result = new ArrayList<>();
        result.add(library);
        result.add(payload);
        return result;
    }


    @Override
    public int size() {
        return super.size() + library.size() + payload.size();
    }

    /**
     * Prints the library and the payload tree below this node, in ListNode's layout.
     */
    @Override
    public String describe(int indent) {
        String temp = "";
        for (BaseNode child : getChildren()) {
            temp += child.describe(indent + 3) + "\n";
        }
        return super.describe(indent) + "= \n" + (indent > 0 ? String.format("%1$"+indent+"s", "") : "") + "{  \n" + temp + (indent > 0 ? String.format("%1$"+indent+"s", "") : "") + "}";
    }


}
