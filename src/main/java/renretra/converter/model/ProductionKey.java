/*
 * Plain holder of the three parts of a block's key.
 */
package renretra.converter.model;

/**
 * Identifies a production or consumption block by the fsst, MD5 and name of its SSP id.
 */
public class ProductionKey {

    private final String fsst;
    /**
     * Stored and returned as the same array, never copied, so a change made through either
     * reference reaches the key.
     */
    private final byte[] md5;
    private final String name;

    public ProductionKey(String fsst, byte[] md5, String name) {
        this.fsst = fsst;
        this.md5 = md5;
        this.name = name;
    }

    public String getFsst() {
        return fsst;
    }

    public byte[] getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }
}
