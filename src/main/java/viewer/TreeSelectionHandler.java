/*
 * Selection listener that takes the tree node at the end of the event path and shows its details.
 * A node wrapper goes to showNodeDetails and an entry wrapper to showEntryDetails. The top String
 * node matches neither, so it changes nothing.
 */
package viewer;

import element.BaseNode;
import element.LibraryEntry;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeSelectionHandler implements TreeSelectionListener {
  final NodeViewer viewer;

  TreeSelectionHandler (NodeViewer nodeViewer) {
    viewer = nodeViewer;
  }

  public void valueChanged (TreeSelectionEvent e) {

    final Object selectedComponent = e.getPath ().getLastPathComponent ();
    viewer.tree.setSelectionPath (e.getPath ());
    // Only DefaultMutableTreeNode cells carry a user object here; the two checks below cannot both
    // match, since a user object is one wrapper or the other.
    if (selectedComponent instanceof DefaultMutableTreeNode) {
      if  (((DefaultMutableTreeNode) selectedComponent).getUserObject () instanceof NodeWrapper) {
        final BaseNode node = ((NodeWrapper) ((DefaultMutableTreeNode) selectedComponent).getUserObject ()).getNode ();
  
        viewer.showNodeDetails (node);
      }
      if  (((DefaultMutableTreeNode) selectedComponent).getUserObject () instanceof EntryWrapper) {
        final LibraryEntry entry = ((EntryWrapper) ((DefaultMutableTreeNode) selectedComponent).getUserObject ()).getEntry ();
  
        viewer.showEntryDetails (entry);
      }
    }
  }
}
