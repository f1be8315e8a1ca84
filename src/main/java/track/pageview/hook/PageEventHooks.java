/*
 * Static hooks for the six page lifecycle steps from create to destroy, each given an
 * ActivityStateListener; every body is empty, so calls have no effect.
 */
package track.pageview.hook;

import com.dortemex.android.lib.track.pageview.lifecycle.ActivityStateListener;

public final class PageEventHooks {
  public static void onPageCreate(ActivityStateListener stateListener) {
  }

  public static void onPageStart(ActivityStateListener stateListener) {
  }

  public static void onPageResume(ActivityStateListener stateListener) {
  }

  public static void onPagePause(ActivityStateListener stateListener) {
  }

  public static void onPageStop(ActivityStateListener stateListener) {
  }

  public static void onPageDestroy(ActivityStateListener stateListener) {
  }
}
