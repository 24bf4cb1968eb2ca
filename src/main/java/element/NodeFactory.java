/*
 * Builds nodes while keeping a library that maps each distinct name to a sequential reference id.
 * When encoding, createNodeFromFsst assigns an id the first time a name, or a string value, is
 * seen. buildConfig then wraps the payload together with a LibraryNode built from those entries.
 * When decoding, the LIB node has to go through createNodeByIndex first, because that call loads
 * both maps that every later lookup by id needs. The maps and the counter are public and persist
 * across calls.
 */
package element;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

import util.Pair;

public class NodeFactory {

    private Logger log = Logger.getLogger(NodeFactory.class);

    /**
     * entriesByName is keyed by name text and entriesByIndex by Integer id; both point to the same
     * LibraryEntry objects.
     */
    public Map entriesByName = new HashMap();
    public Map entriesByIndex = new HashMap();


    /**
     * The next id to hand out. It starts at 0 and rises by one for each new name.
     */
    public int idx=0;


    private RefId getOrCreateIndex(NodeName name) {
        // Lookup is by text, so NodeName objects with equal text share an id: "a", "b", "a" get 0,
        // 1, 0.
        if(!entriesByName.containsKey(name.toString())){
            LibraryEntry entry=new LibraryEntry(name,  new RefId(idx));
            entriesByName.put(name.toString(),entry);
            entriesByIndex.put(new Integer(idx),entry);
            idx++;
        }

        return  ((LibraryEntry)entriesByName.get(name.toString())).getRefId();
    }

    private LibraryNode buildLibrary() {
        // Entries follow HashMap iteration order, not id order; createNodeByIndex files each one
        // under its own reference id, not its position.
        return new LibraryNode(Fsst.DC, new ArrayList(entriesByName.values()));
    }

    public ConfigNode buildConfig(BaseNode payload) {
        // The config takes its fsst from the payload, while the library is always DC.
        return new ConfigNode(payload.getFsst(), buildLibrary(), payload);
    }

    private BaseNode createNode(String name, Fsst fsst, NodeType type, Object value) {
        BaseNode result = null;
        NodeName nodeName = new NodeName(name);
        // The name is registered before the switch, so it is added to the library even for LIB,
        // which yields null.
        RefId refId = getOrCreateIndex(nodeName);
        switch (type) {
            case LIST:
                result = new ListNode(nodeName, refId, fsst, (Collection) value);
                break;
            case VALUE_STRING:
                // A string node stores its value as a second library name, so the value text gets
                // its own id as well.
                NodeName valueName = new NodeName((String) value);
                RefId valueRefId = getOrCreateIndex(valueName);
                result = new StringNode(nodeName, refId, fsst, valueName, valueRefId);
                break;
            case VALUE_BOOL:
                result = new BoolNode(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT8U:
                result = new ByteNode(nodeName, refId, fsst, (Long)value);
                break;

            case VALUE_INT16U:
                result = new Int16UNode(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT32U:
                result = new Int32UNode(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT64U:
                result = new Int64UNode(nodeName, refId, fsst, (BigInteger)value);
                break;
            case VALUE_INT8S:
                result = new Int8SNode(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT16S:
                result = new Int16Node(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT32S:
                result = new Int32SNode(nodeName, refId, fsst, (Long)value);
                break;
            case VALUE_INT64S:
                result = new Int64Node(nodeName, refId, fsst, (BigInteger)value);
                break;
            case VALUE_BYTESTREAM:
                result = new ByteStreamNode(nodeName, refId, fsst, (byte[])value);
                break;
            case CONFIG:
                // value must be a Pair of library and payload; any other type fails with
                // ClassCastException.
                result = new ConfigNode(fsst, ((Pair<LibraryNode,BaseNode>)value).getFirst(), ((Pair<LibraryNode,BaseNode>)value).getSecond());
                break;
            case LIB:
                // LIB yields null here; library nodes come from buildLibrary or createNodeByIndex.
                break;
            default:
                log.fatal("Implement that shit!!!!!!!!!!");
        }
        return result;
    }

    public BaseNode createNodeFromFsst(String name, String fsstText, NodeType type, Object value) {
        Fsst fsst = null;
        try {
            fsst = Fsst.fromString(fsstText);
        } catch (IllegalArgumentException ex) {
            // Any text that matches no constant, null included, becomes DC instead of failing.
            fsst = Fsst.DC;
        }

        return createNode(name, fsst, type, value);
    }

    public BaseNode createNodeByIndex(int index, Fsst fsst, NodeType type, Object value) {
        String name = null;
        BaseNode result = null;
        if(NodeType.CONFIG==type){
            result = new ConfigNode(fsst, ((Pair<LibraryNode,BaseNode>)value).getFirst(), ((Pair<LibraryNode,BaseNode>)value).getSecond());
        }else if (NodeType.LIB==type){
            for(Object entry : (Collection)value){
                // Decoded entries are filed in both maps under their own name and id.
                entriesByName.put((((LibraryEntry)entry).getNodeName()).toString(), entry);
                entriesByIndex.put(((LibraryEntry)entry).getRefId().getIntId(), entry);
            }
            result=new LibraryNode(fsst, (Collection)value);
        } else {
            // Every other type needs its name id to be present already, which holds once the LIB
            // node has been decoded.
            if (!entriesByIndex.containsKey(index)) {
                throw new RuntimeException("BaseLibrary not initialized. Check this!");
            }
            if (NodeType.VALUE_STRING==type){
                // For string nodes, value is the RefId of the value text, and that id must be in
                // the library too. It is turned back into text and passed on, and createNode looks
                // the text up again by name.
                if (!entriesByIndex.containsKey(((RefId)value).getIntId())) {
                    throw new RuntimeException("BaseLibrary not initialized. Check this!");
                }
                name = ((LibraryEntry)entriesByIndex.get(index)).getNodeName().toString();
                result =  createNode(name, fsst, type,((LibraryEntry)entriesByIndex.get(((RefId)value).getIntId())).getNodeName().toString());
            }else {
                name = ((LibraryEntry)entriesByIndex.get(index)).getNodeName().toString();
                // createNode looks the name up by text again; for entries loaded from a decoded
                // library this gives back the RefId filed under index.
                result = createNode(name, fsst, type, value);
            }
        }
        return result;
    }
}
