/*
 * Swing window that shows a decoded node tree on the left and the selected element's details on
 * the right. A load goes from LoadFileAction to a BinFileLoader thread and then to onLoaded.
 * onLoaded moves onto the event thread, starts TreeBuilder on another thread to format each node's
 * bytes, and builds the tree model through showTree and addNode. Selecting a row makes
 * TreeSelectionHandler call showNodeDetails or showEntryDetails, which fill the labels and the hex
 * text area. The Tree menu's actions call expand to open or close rows.
 */
package viewer;

import element.BaseNode;
import element.ConfigNode;
import element.LibraryEntry;
import element.LibraryNode;
import element.ListNode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;

public class NodeViewer extends JFrame implements LoadCallback {

  private static final long serialVersionUID = 8502014935346511222L;
  /**
   * Holds the root of the file shown last and is replaced on each showTree call.
   */
  private BaseNode root;
  private DefaultTreeModel treeModel;
  /**
   * Package-private so that TreeSelectionHandler can set its selection path.
   */
  JTree tree;
  private JLabel type;
  private JLabel name;
  private JLabel value;
  /**
   * The caption reads Value, Child count, Entries or RefId depending on the selection, and value
   * holds the matching text.
   */
  private JLabel valueCaption;
  /**
   * Holds the hex dump of the selection, or a loading note while the selection's toHexString is
   * still null.
   */
  private JTextArea details;
  private JLabel fsst;
  private JLabel totalSize;

  public NodeViewer () {
    setTitle ("BaseNodeViewer");
    setSize (1350, 800);
    setLocationRelativeTo (null);

    JSplitPane splitPane = new JSplitPane ();
    getContentPane ().add (splitPane, BorderLayout.CENTER);

    JPanel panel1 = new JPanel ();
    splitPane.setRightComponent (panel1);
    panel1.setLayout (new BorderLayout (0, 0));

    details = new JTextArea ();
    details.setRows (30);
    details.setFont (new Font ("Courier New", Font.PLAIN, 16));
    panel1.add (new JScrollPane (details), BorderLayout.SOUTH);

    JPanel panel2 = new JPanel ();
    panel1.add (panel2, BorderLayout.NORTH);
    // Zero rows with two columns puts each caption and value label pair on one row, in the order
    // they are added.
    panel2.setLayout (new GridLayout (0, 2, 4, 4));

    JLabel wName = new JLabel ("Name:");
    wName.setHorizontalAlignment (SwingConstants.TRAILING);
    wName.setFont (new Font ("Tahoma", Font.BOLD, 12));
    panel2.add (wName);

    name = new JLabel ("");
    panel2.add (name);

    final JLabel wFsst = new JLabel ("FSST:");
    wFsst.setHorizontalAlignment (SwingConstants.TRAILING);
    wFsst.setFont (new Font ("Tahoma", Font.BOLD, 12));
    panel2.add (wFsst);

    fsst = new JLabel ("");
    panel2.add (fsst);

    final JLabel wType = new JLabel ("Type:");
    wType.setHorizontalAlignment (SwingConstants.TRAILING);
    wType.setFont (new Font ("Tahoma", Font.BOLD, 12));
    wType.setVerticalAlignment (SwingConstants.BOTTOM);
    panel2.add (wType);

    type = new JLabel ("");
    panel2.add (type);

    valueCaption = new JLabel ("Value:");
    valueCaption.setHorizontalAlignment (SwingConstants.TRAILING);
    valueCaption.setFont (new Font ("Tahoma", Font.BOLD, 12));
    panel2.add (valueCaption);

    value = new JLabel ("");
    panel2.add (value);

    JLabel lblTotalSize = new JLabel ("Total size:");
    lblTotalSize.setHorizontalAlignment (SwingConstants.TRAILING);
    lblTotalSize.setFont (new Font ("Tahoma", Font.BOLD, 12));
    panel2.add (lblTotalSize);

    totalSize = new JLabel ("");
    panel2.add (totalSize);

    tree = new JTree ();
    // With no model the tree starts empty instead of showing the sample data of a plain JTree.
    tree.setModel (null);
    JScrollPane scrollPane = new JScrollPane (tree);
    scrollPane.setPreferredSize (new Dimension (300, 50));
    splitPane.setLeftComponent (scrollPane);

    JMenuBar menuBar = new JMenuBar ();
    setJMenuBar (menuBar);

    JMenu fileMenu = new JMenu ("File");
    menuBar.add (fileMenu);

    JMenu treeMenu = new JMenu ("Tree");
    menuBar.add (treeMenu);

    JMenuItem expand = new JMenuItem ("Expand");
    treeMenu.add(expand);
    expand.addActionListener(new ExpandAction(this));

    JMenuItem collapse = new JMenuItem ("Collapse");
    treeMenu.add(collapse);
    collapse.addActionListener(new CollapseAction(this));

    JMenuItem loadFile = new JMenuItem ("Load bin...");
    fileMenu.add (loadFile);
    loadFile.addActionListener (new LoadFileAction(this));

    JMenuItem exit = new JMenuItem ("Exit");
    fileMenu.add (exit);
    exit.addActionListener (new ExitAction(this));

  }

  public static void main (String args[]) {
    // Set first, before the window or anything else that logs is created.
    System.setProperty("log4j1.compatibility", "true");
    new NodeViewer ().setVisible (true);
  }

  @Override
  public void onLoaded (final BaseNode root, final File file) {
    // The loader calls from its own thread; the dialog and the tree change on the event thread.
    if (false == SwingUtilities.isEventDispatchThread ()) {
      // Runs this method again on the event thread with the same arguments; that second pass finds
      // the check false and goes on.
      SwingUtilities.invokeLater (() -> onLoaded (root, file));
      return;
    }
    if (null == root) {
      JOptionPane
          .showMessageDialog (this, 
              "The file " + file.getAbsolutePath () + " does not contain any BaseNode configuration or is corrupted.",
              "Unable to load BaseNode configuration from file.",
              JOptionPane.ERROR_MESSAGE);
      return;
    }
    // Byte formatting runs on its own thread while the tree is built here, so a node selected
    // early may still show the loading note.
    new Thread (new TreeBuilder(this, root)).start ();
    showTree (root, file.getName ());
  }

  public void showTree (BaseNode rootNode, String configName) {
    root = rootNode;
    if (null != root) {
      // Clears the old model so the tree shows nothing while the new one is assembled.
      tree.setModel (null);
      DefaultMutableTreeNode top = new DefaultMutableTreeNode (configName);
      treeModel = new DefaultTreeModel (top);

      // The decoded root becomes the only child of the node that holds the file name.
      addNode (root, top);

      final DefaultTreeSelectionModel defaultTreeSelectionModel = new DefaultTreeSelectionModel ();
      // Single selection matches TreeSelectionHandler, which reads only one path.
      defaultTreeSelectionModel.setSelectionMode (DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
      tree.setSelectionModel (defaultTreeSelectionModel);
      // The handler is added only once, so repeated loads don't stack listeners that would each
      // fill the details again.
      if (0 == tree.getTreeSelectionListeners ().length) {
        tree.addTreeSelectionListener (new TreeSelectionHandler(this));
      }
      tree.setModel (treeModel);
      tree.setCellRenderer (new NodeRenderer(this));
      treeModel.reload ();
    }
  }

  /**
   * The row count is read again on each pass. Expanding row i adds its children as later rows,
   * which are then visited too, so the whole tree opens. Collapsing row 0, the top, leaves one
   * row, so the loop stops there and the deeper rows keep their state but stay hidden.
   */
  public void expand (boolean doExpand) {
    for (int i = 0; i < tree.getRowCount (); ++i) {
      if (doExpand)
        tree.expandRow (i);
      else
        tree.collapseRow (i);
    }
  }

  /**
   * Copies the node tree into Swing nodes depth first. A library node gets one child per entry and
   * its getChildren are not visited; every other node recurses into its children in order.
   */
  private void addNode (BaseNode node, DefaultMutableTreeNode parent) {
    final DefaultMutableTreeNode currentNode = new DefaultMutableTreeNode (new NodeWrapper(this, 
        node));
    parent.add (currentNode);
    if (node instanceof LibraryNode) {
      for (LibraryEntry entry : ((LibraryNode) node).getEntries ()) {
        final DefaultMutableTreeNode entryNode = new DefaultMutableTreeNode (new EntryWrapper(this, entry));
        currentNode.add (entryNode);
      }
    }
    else {
      for (BaseNode child : node.getChildren ()) {
        // compute tree
        addNode (child, currentNode);
      }
    }
  }

  /**
   * Fills the right panel for a node; the total size is the length of getBytes.
   */
  final void showNodeDetails (BaseNode baseNode) {
    name.setText (baseNode.getName ());
    type.setText (baseNode.getType ().toString ());
    fsst.setText (baseNode.getFsst ().toString ());
    totalSize.setText (String.valueOf (baseNode.getBytes ().length) + " Bytes");
    if (null == baseNode.toHexString ()) {
      details.setText ("Loading ... ");
    }
    else {
      details.setText (baseNode.toHexString ());
      // Moves the view back to the start of the dump, since setText leaves the caret at the end of
      // the new text.
      details.setCaretPosition (0);
    }

    // List and config nodes show their child count, library nodes their entry count, and every
    // other node its toText value.
    if (baseNode instanceof ListNode || baseNode instanceof ConfigNode) {
      valueCaption.setText ("Child count:");
      value.setText (String.valueOf (baseNode.getChildren ().size ()));
    }
    else {
      if (baseNode instanceof LibraryNode) {
        valueCaption.setText ("Entries:");
        value.setText (String.valueOf (((LibraryNode) baseNode).getEntries ().size ()));
      }
      else {
        valueCaption.setText ("Value:");
        value.setText (baseNode.toText ());
      }
    }
  }

  /**
   * Fills the right panel for a library entry: the type reads ENTRY, FSST reads a dash, the size
   * comes from the entry itself, and the value slot shows its numeric RefId.
   */
  final void showEntryDetails (LibraryEntry entry) {
    name.setText (entry.getNodeName ().toString ());
    type.setText ("ENTRY");
    fsst.setText ("-");
    totalSize.setText (String.valueOf (entry.size ()) + " Bytes");
    if (null == entry.toHexString ()) {
      details.setText ("Loading ... ");
    }
    else {
      details.setText (entry.toHexString ());
    }
    valueCaption.setText ("RefId:");
    value.setText (String.valueOf (entry.getRefId ().getIntId ()));

  }

}
