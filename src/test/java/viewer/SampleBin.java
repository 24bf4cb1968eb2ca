/*
 * Writes TranslatorTest's sample configuration into sample<endianes>.bin in the given directory,
 * where 0 gives big-endian and 1 little-endian bytes, for the viewer tests to load.
 */
package viewer;

import java.io.File;
import java.nio.file.Files;

import element.ConfigNode;
import renretra.BaseNodeWriter;
import renretra.label;
import renretra.serializer;
import translate.TranslatorTest;

/**
 * Writes the translated sample configuration as the converters do: a size label, an 8-byte SSP id,
 * then the BaseNode tree.
 */
class SampleBin {

    static File write(File dir, int endianes) throws Exception {
        ConfigNode config = TranslatorTest.translateSample();
        serializer out = new serializer();
        out.setAlignment(1);
        out.setEndianes(endianes);
        // The label reserves the size field at the start of the buffer. It is resolved only after
        // the SSP id and tree are written, so it can hold their length.
        label size = new label(out);
        out.set_INT32ULabel(size);
        out.write_SSP_ID(new byte[] {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88});
        config.serialize(new BaseNodeWriter(out));
        // Must run after serialize; resolving earlier would record a size that leaves out the
        // tree.
        size.resolveLabelAsSize();
        File bin = new File(dir, "sample" + endianes + ".bin");
        Files.write(bin.toPath(), out.getBuffer());
        return bin;
    }
}
