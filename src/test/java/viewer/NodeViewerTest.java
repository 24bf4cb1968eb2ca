/*
 * Opens a NodeViewer on the event thread before each test, disposes it after, and drives it
 * through its menu items. For "Load bin..." a background thread answers the modal FileDialog while
 * the click blocks the event thread. Helpers poll the open windows or the tree model every 50 ms
 * up to fixed limits, and walk the component tree to read the details grid and the hex text area.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.converter.Channel;
import app.converter.FsstMode;
import app.converter.TargetPlatform;
import app.converter.XmlBinaryGenerator;

/**
 * Drives the window through its menus; needs a display (Xvfb in CI).
 */
public class NodeViewerTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Its package-private tree field is read directly, so this test must stay in the viewer
     * package.
     */
    private NodeViewer viewer;

    @Before
    public void open() throws Exception {
        // The window is built and shown on the event thread, and invokeAndWait ensures viewer is
        // assigned before any test runs.
        SwingUtilities.invokeAndWait(() -> {
            viewer = new NodeViewer();
            viewer.setVisible(true);
        });
    }

    @After
    public void close() {
        viewer.dispose();
    }

    /** Clicks a menu item; "Load bin..." answers the file dialog with the given file. */
    private void click(String text, File answer) throws Exception {
        for (int m = 0; m < viewer.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = viewer.getJMenuBar().getMenu(m);
            for (int i = 0; i < menu.getItemCount(); i++) {
                JMenuItem item = menu.getItem(i);
                if (item.getText().equals(text)) {
                    if (null != answer) {
                        // The answering thread must start before the click, because doClick does
                        // not return until the modal dialog closes.
                        new Thread(() -> answer(answer)).start();
                    }
                    SwingUtilities.invokeAndWait(item::doClick);
                    return;
                }
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /**
     * Waits for a FileDialog owned by the viewer, then fills in the directory (with a trailing
     * separator) and the file name. Hiding is retried up to 100 times 50 ms apart, about 5 s.
     */
    private void answer(File file) {
        FileDialog dialog = (FileDialog) waitFor(FileDialog.class);
        dialog.setDirectory(file.getParent() + File.separator);
        dialog.setFile(file.getName());
        // hidden from the event thread, which runs it inside the dialog's modal loop: a hide that
        // comes before that loop is entered leaves the loop, and so the click, waiting for ever
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            SwingUtilities.invokeLater(() -> dialog.setVisible(false));
            pause();
        }
    }

    private static void pause() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Polls up to 200 times 50 ms apart, about 10 s. Only showing windows owned by this viewer
     * count, so windows from other tests are ignored.
     */
    private Window waitFor(Class<?> type) {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing() && w.getOwner() == viewer) {
                    return w;
                }
            }
            pause();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * A null model means nothing is loaded yet; this waits about 10 s at most before the assertion
     * fails.
     */
    private DefaultMutableTreeNode waitForTree() throws InterruptedException {
        for (int i = 0; i < 200 && null == viewer.tree.getModel(); i++) {
            Thread.sleep(50);
        }
        assertNotNull("no tree shown", viewer.tree.getModel());
        return (DefaultMutableTreeNode) viewer.tree.getModel().getRoot();
    }

    /**
     * Depth-first, parent before children, and returns the first node whose user object prints as
     * name, or null if none does.
     */
    private DefaultMutableTreeNode find(DefaultMutableTreeNode node, String name) {
        if (node.getUserObject().toString().equals(name)) {
            return node;
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            DefaultMutableTreeNode found = find((DefaultMutableTreeNode) node.getChildAt(i), name);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    private void select(DefaultMutableTreeNode node) throws Exception {
        SwingUtilities.invokeAndWait(() -> viewer.tree.setSelectionPath(new TreePath(node.getPath())));
    }

    /** The text of the label right after the caption in the details grid. */
    private String detail(String caption) {
        Component[] grid = findGrid(viewer.getContentPane()).getComponents();
        for (int i = 0; i < grid.length - 1; i++) {
            if (caption.equals(((JLabel) grid[i]).getText())) {
                return ((JLabel) grid[i + 1]).getText();
            }
        }
        throw new AssertionError("no detail " + caption);
    }

    /**
     * Returns the container that directly holds the "Name:" label, searching depth-first.
     */
    private static Container findGrid(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel && "Name:".equals(((JLabel) child).getText())) {
                return c;
            }
            if (child instanceof Container) {
                Container found = findGrid((Container) child);
                if (null != found) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first JTextArea found depth-first, or null.
     */
    private static JTextArea findText(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JTextArea) {
                return (JTextArea) child;
            }
            if (child instanceof Container && null != findText((Container) child)) {
                return findText((Container) child);
            }
        }
        return null;
    }

    @Test(timeout = 60000)
    public void loadsConverterOutputAndShowsNodeAndEntryDetails() throws Exception {
        // Endianes 0 writes big-endian, which is why the expected hex below reads 00 00 00 12.
        File bin = SampleBin.write(dir.getRoot(), 0);
        // An array so the listener lambda can write to it; |= keeps a true once any model change
        // happens off the event thread.
        boolean[] offEventThread = {false};
        viewer.tree.addPropertyChangeListener(JTree.TREE_MODEL_PROPERTY,
            e -> offEventThread[0] |= !SwingUtilities.isEventDispatchThread());
        click("Load bin...", bin);
        DefaultMutableTreeNode top = waitForTree();
        assertEquals(bin.getName(), top.getUserObject());
        assertFalse("tree model set off the event dispatch thread", offEventThread[0]);

        // Under the file node, child 0 holds the library entries and child 1 the translated
        // configuration.
        DefaultMutableTreeNode library = (DefaultMutableTreeNode) top.getChildAt(0).getChildAt(0);
        DefaultMutableTreeNode payload = (DefaultMutableTreeNode) top.getChildAt(0).getChildAt(1);
        DefaultMutableTreeNode port = find(payload, "Port");
        select(port);
        assertEquals("Port", detail("Name:"));
        assertEquals("DC", detail("FSST:"));
        assertEquals("VALUE_INT16U", detail("Type:"));
        // 18 = 0x12 is four 4-byte header fields plus a 2-byte body, and the body 01 f6 is 502.
        assertEquals("18 Bytes", detail("Total size:"));
        assertEquals("502", detail("Value:"));
        // The hex pane says "Loading" until the bytes are read. Selecting another node and then
        // Port again refreshes it, for up to 200 tries.
        for (int i = 0; i < 200 && findText(viewer.getContentPane()).getText().startsWith("Loading"); i++) {
            Thread.sleep(50);
            select(find(payload, "Name"));
            select(port);
        }
        String hex = findText(viewer.getContentPane()).getText();
        // Only the first three bytes of RefId are fixed here.
        assertTrue(hex, hex.startsWith("Size: 00 00 00 12 | FSST: 00 00 00 02 | Type: 00 00 00 04 | RefId: 00 00 00 "));
        assertTrue(hex, hex.endsWith(" | Body: \n01 f6 "));

        select(payload);
        assertEquals("LIST", detail("Type:"));
        assertEquals("FS", detail("FSST:"));
        assertEquals("4", detail("Child count:"));

        DefaultMutableTreeNode entry = find(library, "Address");
        select(entry);
        assertEquals("ENTRY", detail("Type:"));
        // Only a non-negative RefId is required, not a particular value.
        assertTrue(Integer.parseInt(detail("RefId:")) >= 0);

        // After Collapse, at most two rows may remain visible.
        click("Collapse", null);
        assertTrue(viewer.tree.getRowCount() <= 2);
        click("Expand", null);
        // After Expand every node is a row, so the row count equals the number of nodes counted
        // from top, root included.
        assertEquals(Collections.list(top.breadthFirstEnumeration()).size(), viewer.tree.getRowCount());
    }

    @Test(timeout = 60000)
    public void fileWithoutConfigurationShowsTheErrorDialog() throws Exception {
        // Plain text with no configuration must end in the error dialog, not a tree.
        File bin = dir.newFile("plain.bin");
        Files.write(bin.toPath(), "no configuration in here".getBytes());
        click("Load bin...", bin);
        JDialog dialog = (JDialog) waitFor(JDialog.class);
        assertEquals("Unable to load BaseNode configuration from file.", dialog.getTitle());
        dialog.dispose();
    }

    @Test(timeout = 120000)
    public void showsTheConfigurationTreeOfConvertedRioDocuments() throws Exception {
        // Each pair names an example document and an element expected somewhere in its
        // configuration tree.
        for (String[] c : new String[][] {{"RIO_MBUS2_CONFIG", "Item"}, {"RIO_EXTCOM_ETHERCATFSOE", "TCoEObjectList"}}) {
            File xml = new File(dir.getRoot(), c[0] + ".xml");
            Files.copy(Paths.get("examples", xml.getName()), xml.toPath());
            File bin = new File(dir.getRoot(), c[0] + ".bin");
            XmlBinaryGenerator.writeFile(XmlBinaryGenerator.generate2(xml.getPath(), TargetPlatform.x86_PC, Channel.A,
                FsstMode.fs, false), bin.getPath());
            // Clears the previous document's tree so that waitForTree waits for the new one.
            SwingUtilities.invokeAndWait(() -> viewer.tree.setModel(null));
            click("Load bin...", bin);
            DefaultMutableTreeNode payload = (DefaultMutableTreeNode) waitForTree().getChildAt(0).getChildAt(1);
            assertEquals("configuration", payload.getUserObject().toString());
            assertNotNull(c[1], find(payload, c[1]));
        }
    }
}
