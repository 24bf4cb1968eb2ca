package viewer;

import element.BaseNode;

/**
 * Formats the bytes of every node depth-first on its own thread.
 */
class TreeBuilder implements Runnable {
  BaseNode node;
  final NodeViewer viewer;

  TreeBuilder (NodeViewer nodeViewer, BaseNode root) {
    viewer = nodeViewer;
    node = root;
  }

  @Override
  public void run () {
    preload (node);
  }

  private void preload (BaseNode node) {
    // preload bytes
    node.formatBytes();
    for (BaseNode child : node.getChildren ()) {
      preload (child);
    }
  }
}
