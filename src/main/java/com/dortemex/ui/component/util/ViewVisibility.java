/*
 * Shows or hides a view by changing both its visibility and its layout params, so a hidden view
 * takes no space; setVisible and setVisibleWithBottomMargin pass zero margins to
 * setVisibleWithMargins.
 */
package com.dortemex.ui.component.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 辅助改变view可见度的类
 *
 */
public class ViewVisibility {

  public static void setVisible(@NonNull View view, boolean visible) {
    setVisibleWithMargins(view, visible, 0, 0);
  }

  public static void setVisibleWithBottomMargin(@NonNull View view, boolean visible,
      int bottomMargin) {
    setVisibleWithMargins(view, visible, 0, bottomMargin);
  }

  public static void setVisibleWithMargins(@NonNull View view, boolean visible,
      int topMargin, int bottomMargin) {
    // Hidden means GONE here, so an INVISIBLE view is changed whichever way visible is set.
    if (visible && view.getVisibility() == View.VISIBLE
        || !visible && view.getVisibility() == View.GONE) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Without layout params nothing changes, not even visibility.
    if (layoutParams != null) {
      if (visible) {
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setVisibility(View.VISIBLE);
      } else {
        layoutParams.width = 0;
        layoutParams.height = 0;
        view.setVisibility(View.GONE);
        // Margins are cleared on hide as well, so a GONE view leaves no margin gap.
        topMargin = 0;
        bottomMargin = 0;
      }
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) layoutParams;
        lp.topMargin = topMargin;
        lp.bottomMargin = bottomMargin;
      }
      // Reassigning the params makes the view request a new layout, so the size and margin changes
      // take effect.
      view.setLayoutParams(layoutParams);
    }
  }
}
