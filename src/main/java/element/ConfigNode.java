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
    public Collection getChildren() {
        Collection<Node> result = new ArrayList<>();
        result.add(library);
        result.add(payload);
        return result;
    }


    @Override
    public int size() {
        return super.size() + library.size() + payload.size();
    }


}
