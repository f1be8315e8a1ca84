/*
 * Forwards tracking events and errors to one static Tracker installed through setTracker.
 */
package app.imageutil;

import org.json.JSONObject;

import tracking.Tracker;

public class UiTracker {

  public static Tracker tracker;

  public static void setTracker(Tracker tracker) {
    UiTracker.tracker = tracker;
  }

  public static void track(String name, JSONObject extra) {
    if (tracker == null) {
      // Without a tracker the event is dropped and an IllegalStateException goes to ErrorLogger
      // instead of being thrown.
      ErrorLogger.handleException(new IllegalStateException("UITracker must be initialized before calling"));
      return;
    }
    tracker.track(name, extra);
  }

  public static void reportError(Throwable error) {
    // Errors are silently skipped when no tracker is set.
    if (tracker != null) {
      tracker.reportError(error);
    }
  }

}
