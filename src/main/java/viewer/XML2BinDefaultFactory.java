/*
 * Command-line entry point: decodes the file named by the first argument in the background and
 * prints the result; without arguments it does nothing.
 */
package viewer;

import java.io.File;

public class XML2BinDefaultFactory {
  
  public static void main (String[] args) {
    System.setProperty("log4j1.compatibility", "true");
    if (0 < args.length) {
      new BinFileLoader (new File (args[0]), new ConsolePrinter()).load();
    }
  }


  

}
