package element;

/**
 * Base for nodes whose body is one number. toText needs a non-null value, while describe prints
 * null as text; describe shows toText, which the 64-bit nodes override with their own value.
 */
public abstract class ValueNode extends BaseNode {

    protected Long value;

    public ValueNode(NodeName name, RefId refId, Fsst fsst, NodeType type, Long value) {
        super(name, refId, fsst, type);
        this.value=value;
    }

    @Override
    public String describe(int indent) {
        return super.describe(indent) + "= " + (null == value ? null : toText());
    }

    @Override
    public String toString() {
        return super.toString() + " { " + value + " }";
    }

    @Override
    public Object getValue(){
        return value;
    }

    @Override
    public String toText() {
        return value.toString();
    }
}
