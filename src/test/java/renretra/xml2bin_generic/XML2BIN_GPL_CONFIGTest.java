/*
 * Checks that the GPL gateway config converter turns the example document into fixed bytes in both
 * byte orders, and that a converter set to another channel rejects that document. The first
 * constructor argument picks the byte order (1 gives LITTLE, 0 gives BIG), and the third is the
 * configured channel.
 */
package renretra.xml2bin_generic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import renretra.xml2bin_exception.XML2BIN_execption;

public class XML2BIN_GPL_CONFIGTest {

    public static final String GPL = "examples/GPL_CONFIG.xml";

    /** Size label, assigned RPL id, the channel's name-server id, max clients, padding, polling interval. */
    public static final byte[] LITTLE = bytes("18 00 00 00 01 02 03 04 05 06 07 08 11 12 13 14 15 16 17 18 0c 00 00 00 f4 01 00 00");
    /**
     * Same fields as LITTLE with each number's bytes reversed, while the two 8-byte blocks stay as
     * they are. The size label 0x18 = 24 is the 28 bytes minus the label's own 4. The 16-bit
     * 0x000c = 12 is followed by two zero bytes, and the 32-bit 0x1f4 = 500 ends the record.
     */
    public static final byte[] BIG = bytes("00 00 00 18 01 02 03 04 05 06 07 08 11 12 13 14 15 16 17 18 00 0c 00 00 00 00 01 f4");

    /**
     * Expects two-digit hex pairs split by single spaces. The byte cast keeps the low 8 bits, so
     * "f4" (244) is stored as -12; any token that is not hex makes parseInt throw.
     */
    public static byte[] bytes(String hex) {
        String[] parts = hex.split(" ");
        byte[] result = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return result;
    }

    @Test
    public void writesTheGatewayConfigLittleEndian() {
        assertArrayEquals(LITTLE, new XML2BIN_GPL_CONFIG(1, 4, 1, "st").convertFile(GPL));
    }

    @Test
    public void writesTheGatewayConfigBigEndian() {
        assertArrayEquals(BIG, new XML2BIN_GPL_CONFIG(0, 4, 1, "st").convertFile(GPL));
    }

    @Test
    public void refusesADocumentOfAnotherChannel() {
        try {
            new XML2BIN_GPL_CONFIG(1, 4, 2, "fs").convertFile(GPL);
            fail();
        } catch (XML2BIN_execption e) {
            // The document itself is for channel 1, so only a converter configured for channel 1
            // accepts it.
            assertEquals("configured channel 2 is not the same as the given one 1", e.getMessage());
        }
    }
}
