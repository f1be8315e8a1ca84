package text.util;

import androidx.annotation.NonNull;

import node.ScreenshotUtils;

/**
 * Utility methods to move nodes in the tree.
 */
abstract public class NodeMover {
  /**
   * Appends all of the nodes following the target to the container.
   */
  public static void moveChildren(@NonNull ScreenshotUtils container, @NonNull ScreenshotUtils target) {
    ScreenshotUtils next, current;
    for (current = target.getNext(); current != null; current = next) {
      next = current.getNext();
      container.appendChild(current);
    }
  }
}
