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
            root = new TlvDecoder(new NodeFactory (), bytes, ByteOrder.LITTLE_ENDIAN)
                .decode ();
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
              root = new TlvDecoder(new NodeFactory (), bytes, ByteOrder.BIG_ENDIAN)
                  .decode ();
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


}
