/*
 * Tree user object for a library entry: toString gives the entry's node name for display, and
 * getEntry passes the entry on to selection handling.
 */
package viewer;

import element.LibraryEntry;

class EntryWrapper {
  private LibraryEntry entry;
  final NodeViewer viewer;

  public EntryWrapper (NodeViewer nodeViewer, LibraryEntry libEntry) {
    viewer = nodeViewer;
    entry = libEntry;
  }

  public String toString () {
    return entry.getNodeName ().toString ();
  }

  public LibraryEntry getEntry () {
    return entry;
  }
}
