/*
 * Load callback for the command line: prints an error line with the file's absolute path when no
 * root was decoded, and otherwise prints the root's description from indent zero.
 */
package viewer;

import element.BaseNode;

import java.io.File;

public class ConsolePrinter implements LoadCallback {

  @Override
  public void onLoaded (BaseNode root, File file) {
    if (null == root) {
      System.out.println("The file " + file.getAbsolutePath () + " does not contain any BaseNode configuration or is corrupted.");
      return;
    }
    System.out.println(root.describe(0));
  }

  
  

}
