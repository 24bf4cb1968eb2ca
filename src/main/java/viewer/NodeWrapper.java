/*
 * Tree user object for a BaseNode: toString gives the node's name, and getNode serves rendering
 * and selection.
 */
package viewer;

import element.BaseNode;

class NodeWrapper {
  BaseNode node;
  final NodeViewer viewer;

  public NodeWrapper (NodeViewer nodeViewer, BaseNode baseNode) {
    viewer = nodeViewer;
    node = baseNode;
  }

  public String toString () {
    return node.getName ();
  }

  public BaseNode getNode () {
    return node;
  }
}
