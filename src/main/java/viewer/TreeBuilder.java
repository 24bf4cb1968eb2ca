/*
 * Runnable that walks the node tree depth first, calling formatBytes on each node before its
 * children, so the viewer can later show their hex text.
 */
package viewer;

import element.BaseNode;

class TreeBuilder implements Runnable {
  BaseNode root;
  final NodeViewer viewer;

  TreeBuilder (NodeViewer nodeViewer, BaseNode rootNode) {
    viewer = nodeViewer;
    root = rootNode;
  }

  @Override
  public void run () {
    preload (root);
  }

  private void preload (BaseNode node) {
    // preload bytes
    node.formatBytes();
    for (BaseNode child : node.getChildren ()) {
      preload (child);
    }
  }
}
