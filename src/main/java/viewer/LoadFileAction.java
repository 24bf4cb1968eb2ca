/*
 * Menu listener that opens a native load dialog over the viewer and, when a file is picked, starts
 * a background BinFileLoader that reports back to the viewer.
 */
package viewer;

import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class LoadFileAction implements ActionListener {
  final NodeViewer viewer;

  LoadFileAction (NodeViewer nodeViewer) {
    viewer = nodeViewer;
  }

  public void actionPerformed (ActionEvent e) {
    final FileDialog chooser = new FileDialog (viewer,
        "Choose a binary file", FileDialog.LOAD);
    chooser.setDirectory ("L:\\platform\\integration\\test\\tcs\\cpu2\\et\\mbus2\\test03-Mbus2Konfiguration\\xml\\prj_mbus2\\myPCgenxml");
    chooser.setVisible (true);
    // This is built before the cancel check, so on cancel it ends in the text null, but it is then
    // never used.
    final String filename = chooser.getDirectory () + chooser.getFile ();
    // getFile () is null when the dialog was cancelled
    if (chooser.getFile () != null) {
      new BinFileLoader (new File (filename), viewer).load ();
    }
  }
}
