/*
 * Tags handed to Handler.handle that tell it how to encode each value.
 */
package element;

public enum DataType {
    BOOLEAN,  BYTE,SIGNED_BYTE,BYTE_ARRAY,  SHORT, INTEGER,LONG,SIGNED_SHORT,SIGNED_INTEGER,SIGNED_LONG, BASENODE_SIZE, BASENODE_STRING, BASENODE_FSST, BASENODE_TYPE;
}
