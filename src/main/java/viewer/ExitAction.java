/*
 * Menu listener that ends the whole JVM with exit status zero when chosen.
 */
package viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitAction implements ActionListener {
  final NodeViewer viewer;

  ExitAction (NodeViewer nodeViewer) {
    viewer = nodeViewer;
  }

  public void actionPerformed (ActionEvent e) {
    System.exit (0);
  }
}
