/*
 * Debounces clicks with one shared static timestamp: a call inside the window of the last accepted
 * click returns true and leaves the timestamp unchanged. Both methods read and write the same
 * field, so each one's window counts from clicks the other accepted.
 */
package app.imageutil;

public class ClickUtil {
  public static long lastClickTime;

  // 快速点击
  public static synchronized boolean isFastClick() {
    long time = System.currentTimeMillis();
    // With a click accepted at 0 ms, a call at 600 ms returns true, and a call at 1200 ms returns
    // false and becomes the new reference.
    if (time - lastClickTime < 1000L) {
      return true;
    }
    lastClickTime = time;
    return false;
  }

  // lastClickTime是否在delay之前
  public static synchronized boolean isFastClickWithin(long delay) {
    long time = System.currentTimeMillis();
    if (time - lastClickTime < delay) {
      return true;
    }
    lastClickTime = time;
    return false;
  }
}
