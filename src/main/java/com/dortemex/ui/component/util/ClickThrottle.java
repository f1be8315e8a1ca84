/*
 * Detects repeated clicks with one static timestamp shared by every caller in the process, so a
 * click on one view can make a click on another count as rapid.
 */
package com.dortemex.ui.component.util;

/**
 * 快速点击判断
 *
 */
public class ClickThrottle {

  private static long lastClickTime;

  public synchronized static boolean isRapidClick() {
    return isRapidClickWithin(1000);
  }

  /**
   * Only accepted clicks move lastClickTime, so the window runs from the last accepted click: with
   * 1000 ms, clicks at 0, 600 and 1100 ms give false, true, false.
   */
  public synchronized static boolean isRapidClickWithin(long clickDiffIntervalInMillis) {
    long currentTime = System.currentTimeMillis();
    long duration = currentTime - lastClickTime;
    if (duration < clickDiffIntervalInMillis) {
      return true;
    }
    lastClickTime = currentTime;
    return false;
  }
}
