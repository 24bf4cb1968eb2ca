package viewer;

import element.BaseNode;

import java.io.File;

/**
 * Prints the decoded tree to standard output, starting at indent zero.
 */
public class ConsolePrinter implements LoadCallback {

  @Override
  public void onLoaded (BaseNode root, File file) {
    System.out.println(root.describe(0));
  }

  
  

}
