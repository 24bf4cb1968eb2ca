/*
 * Tree cell renderer that reuses one JLabel for every cell. It picks the icon and text from the
 * type of the cell's user object: a node wrapper, a library entry wrapper, the top String name, or
 * anything else.
 */
package viewer;

import element.BaseNode;
import element.LibraryEntry;
import element.NodeType;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;

class NodeRenderer implements TreeCellRenderer {
  private JLabel label;
  final NodeViewer viewer;

  NodeRenderer (NodeViewer nodeViewer) {
    viewer = nodeViewer;
    label = new JLabel ();
 }

  public Component getTreeCellRendererComponent (JTree tree, Object value, boolean selected,
      boolean expanded, boolean leaf, int row, boolean hasFocus) {
    Icon icon;

    DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
    Object userObject = node.getUserObject ();
    if (userObject instanceof NodeWrapper)
    {
      BaseNode baseNode = ((NodeWrapper) userObject).getNode ();

      // LIST, CONFIG and LIB nodes always get the closed-folder icon, even when expanded; every
      // other node type gets the leaf icon.
      if (NodeType.LIST == baseNode.getType () 
          || NodeType.CONFIG == baseNode.getType () 
          || NodeType.LIB == baseNode.getType ()) {
        icon = UIManager.getIcon ("Tree.closedIcon");
        label.setIcon (icon);
      }
      else {
        icon = UIManager.getIcon ("Tree.leafIcon");
        label.setIcon (icon);
      }
      label.setText (baseNode.getName ());
    }
    else if (userObject instanceof EntryWrapper) {
      LibraryEntry entry = ((EntryWrapper) userObject).getEntry ();
      icon = UIManager.getIcon ("Tree.leafIcon");
      label.setIcon (icon);
      label.setText (entry.getNodeName ().toString ());
    }
    else if (userObject instanceof String) {
      icon = UIManager.getIcon ("FileView.hardDriveIcon");
      label.setIcon (icon);
      label.setText ("" + value);
    }
    else {
      // The icon must be cleared because the shared label keeps whatever icon the previous cell
      // set.
      label.setIcon (null);
      label.setText ("" + value);
    }

    return label;
  }

}
