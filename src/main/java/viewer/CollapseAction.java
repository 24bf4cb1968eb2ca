/*
 * Menu listener that asks the viewer to collapse its tree rows by calling expand(false).
 */
package viewer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAction implements ActionListener {
  final NodeViewer viewer;

  CollapseAction (NodeViewer nodeViewer) {
    viewer = nodeViewer;
  }

  public void actionPerformed (ActionEvent e) {
    viewer.expand(false);
  }
}
