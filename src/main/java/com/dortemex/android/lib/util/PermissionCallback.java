/*
 * Resizes the activity's first content child so it stays above the soft keyboard. The constructor
 * captures that child and its FrameLayout params, then registers a global layout listener. On each
 * layout pass the listener compares the window's visible frame height with the last one seen. Only
 * when that height changes does it set the child's height: to the space above the keyboard, or
 * back to -1 (MATCH_PARENT) when no keyboard is detected. The listener holds the instance, so it
 * lives as long as the view tree observer keeps the listener.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 软键盘弹出时调整内容布局高度
 */
public class PermissionCallback {
  public View contentView;
  public FrameLayout.LayoutParams contentParams;
  /**
   * 状态栏的高度
   */
  public int statusBarHeight = 0;
  /**
   * Starts at 0, so the first layout pass with any non-zero visible height is always processed.
   */
  public int lastVisibleHeight = 0;

  public int bottomInset = 0;

  /**
   * The created object is not stored; it stays reachable only through the layout listener
   * registered in the constructor.
   */
  public static void attach(Activity activity) {
    new PermissionCallback(activity);
  }

  public PermissionCallback(Activity activity) {
    // This is -1 when the reflective lookup fails, and that value is then added unchanged in the
    // keyboard-visible branch.
    statusBarHeight = ScreenshotUtils.getStatusBarHeightRes(activity);
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);
    contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();

    contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> onGlobalLayout(content, activity));
  }

  private void onGlobalLayout(FrameLayout content, Activity activity) {
    int navigationBarHeight = content.getRootView().getHeight();
    int contentHeight = content.getHeight();

    int visibleHeight = getVisibleHeight();
    if (visibleHeight != lastVisibleHeight) {
      lastVisibleHeight = visibleHeight;
      // Example: content 2000 px and visible 1200 px give 800 px for the keyboard.
      int softInputHeight = contentHeight - visibleHeight;

      //处理多窗口模式
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode()) {
        // In multi-window mode any positive difference counts as a keyboard, and no status bar
        // height is added.
        if (softInputHeight > 0) {
          // 键盘可见
          setContentHeight(contentHeight - softInputHeight);
        } else {
          // 键盘不可见
          setContentHeight(-1);
        }
      } else if (softInputHeight > contentHeight / 4) {
        // 键盘可见，内容高度设为键盘之上并加上状态栏高度
        setContentHeight(contentHeight - softInputHeight + statusBarHeight);
      } else {
        // 键盘不可见，恢复默认高度
        setContentHeight(-1);
      }
    }
  }

  /**
   * 获取可见区域高度
   */
  public final int getVisibleHeight() {
    Rect mRect = new Rect();
    // 获取窗口可见区域的坐标，mRect保存的是坐标
    contentView.getWindowVisibleDisplayFrame(mRect);
    return mRect.bottom - mRect.top;
  }

  /**
   * 获取可见区域宽度
   */
  public final int getVisibleWidth() {
    Rect mRect = new Rect();
    // 获取窗口可见区域的坐标，mRect保存的是坐标
    contentView.getWindowVisibleDisplayFrame(mRect);
    return mRect.right - mRect.left;
  }

  /**
   * 设置内容高度
   */
  public final void setContentHeight(int height) {
    // Skipping requestLayout when the height is unchanged avoids triggering another layout pass
    // for nothing.
    if (contentParams.height != height) {
      contentParams.height = height;
      contentView.requestLayout();
    }

  }

}
