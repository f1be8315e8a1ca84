/*
 * Caches the status bar height in shared static fields. The height is read from the platform
 * "status_bar_height" dimen on the first successful call; until then, and on devices without that
 * resource, the preset 50 is returned.
 */
package app.imageutil;

import android.content.Context;

public class StatusBarUtil {

  /**
   * 状态栏的高度
   */
  public static int statusBarHeight = 50;
  /**
   * 记录状态栏高度是否成功获取
   */
  public static boolean heightLoaded = false;
  /**
   * android sdk状态栏高度的资源名称
   */
  public static final String RES_STATUS_BAR_HEIGHT = "status_bar_height";
  /**
   * android sdk中包名
   */
  public static final String PLATFORM_PACKAGE = "android";
  /**
   * android sdk资源类型
   */
  public static final String RES_TYPE_DIMEN = "dimen";

  /**
   * Synchronized so that the lookup and the update of both cached fields happen together across
   * threads.
   */
  public static synchronized int getStatusBarHeight(Context context) {
    if (!heightLoaded) {
      int resourceId = context.getResources().getIdentifier(RES_STATUS_BAR_HEIGHT, RES_TYPE_DIMEN, PLATFORM_PACKAGE);
      // When the resource is missing, heightLoaded stays false and the next call tries the lookup
      // again.
      if (resourceId > 0) {
        final int height = context.getResources().getDimensionPixelSize(resourceId);
        statusBarHeight = height;
        heightLoaded = true;
        String.format("Get status bar height %d", height);
      }
    }
    return statusBarHeight;
  }
}
