package viewer;

import codec.tlv.TlvDecoder;
import element.BaseNode;
import element.NodeFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

public class BinFileLoader implements Runnable {

  private File file;
  BaseNode root = null;
  private LoadCallback listener;

  public BinFileLoader (File binFile, LoadCallback loadListener) {
    file = binFile;
    listener = loadListener;
  }

  public BinFileLoader (File binFile) {
    file = binFile;
    listener = null;
  }

  /**
   * Returns at once, and the result arrives through the callback from a new thread.
   */
  public void load () {
    new Thread (this).start();
  }

    /**
     * Tries each start offset little-endian and keeps the first one that decodes to a non-null
     * root. Only if none does are all offsets tried big-endian.
     */
    public void run () {
      if (file.exists () && file.isFile ()) {
        try {
          final byte[] buffer = Files.readAllBytes (file.toPath ()); 
          int cursor = 0;
          while (cursor < buffer.length) {
            final byte[] bytes = Arrays.copyOfRange (buffer, cursor, buffer.length);
            root = decode (bytes, ByteOrder.LITTLE_ENDIAN);
            if (null != root) {
              break;
            }
            cursor++;
          }
          if (null == root) {
            // retry every offset with the other byte order
            cursor = 0;
            while (cursor < buffer.length) {
              final byte[] bytes = Arrays.copyOfRange (buffer, cursor, buffer.length);
              root = decode (bytes, ByteOrder.BIG_ENDIAN);
              if (null != root) {
                break;
              }
              cursor++;
            }
          }
        }
        catch (IOException e) {
        }
      }
      // Called from the loader thread even when the file is missing or unreadable, which leaves
      // root null.
      if (null != listener) {
        listener.onLoaded (root, file);
      }
    }

    /**
     * A node that names a RefId no library holds, as bytes read in the wrong order or at the wrong
     * offset often do, makes the factory throw: no configuration starts at this offset.
     */
    private static BaseNode decode (byte[] bytes, ByteOrder order) {
      try {
        return new TlvDecoder (new NodeFactory (), bytes, order).decode ();
      }
      catch (RuntimeException e) {
        return null;
      }
    }
}
