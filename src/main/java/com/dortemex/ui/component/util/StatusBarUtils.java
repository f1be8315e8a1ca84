/*
 * Returns the status bar height in pixels from the platform's status_bar_height dimension, caching
 * it in static fields after the first successful lookup.
 */
package com.dortemex.ui.component.util;

import android.content.Context;

public class StatusBarUtils {

  private static final String ANDROID_PACKAGE = "android";
  private static final String DIMEN_RESOURCE_TYPE = "dimen";
  private static final String STATUS_BAR_HEIGHT_RES_NAME = "status_bar_height";
  /**
   * Returned unchanged while no lookup has succeeded; heightCached then stays false, so every
   * later call retries the lookup.
   */
  private static int statusBarHeight = 50;
  private static boolean heightCached = false;

  public static synchronized int getStatusBarHeight(Context context) {
    if (!heightCached) {
      int resourceId = context.getResources()
          .getIdentifier(STATUS_BAR_HEIGHT_RES_NAME, DIMEN_RESOURCE_TYPE, ANDROID_PACKAGE);
      if (resourceId > 0) {
        statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        heightCached = true;
        String msg = String.format("Get status bar height %d", statusBarHeight);
      }
    }
    return statusBarHeight;
  }
}
