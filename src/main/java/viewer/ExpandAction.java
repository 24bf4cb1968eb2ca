/*
 * Menu listener that asks the viewer to expand its tree rows by calling expand(true).
 */
package viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAction implements ActionListener {
  final NodeViewer viewer;

  ExpandAction (NodeViewer nodeViewer) {
    viewer = nodeViewer;
  }

  public void actionPerformed (ActionEvent e) {
    viewer.expand(true);
  }
}
