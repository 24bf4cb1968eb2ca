/*
 * A reference id into the library, handed over as DataType.INTEGER and counted as 4 bytes.
 */
package element;

import codec.tlv.Handler;

public class RefId  implements Node{

    long id ;

    public RefId(long id) {
        this.id = id;
    }

    public RefId() {
        // The no-argument form sets 0xFFFFFFFF, which getIntId narrows to -1.
        this.id = 0xFFFFFFFFl;
    }

    @Override
    public int size() {
        return 4;
    }

    @Override
    public void serialize(Handler handler) {
        handler.handle(DataType.INTEGER, new Long(id));
    }

    public Integer getIntId() {
        // The cast keeps the low 32 bits, so ids above Integer.MAX_VALUE come out negative.
        return (int) id;
    }
}
