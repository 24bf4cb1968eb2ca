/*
 * Receives the decoded root, or null when decoding found nothing, together with the file it came
 * from.
 */
package viewer;

import element.BaseNode;

import java.io.File;

public interface LoadCallback {

  public void onLoaded (BaseNode root, File file);

}
