/*
 * Shows or hides a view by changing its visibility, size and vertical margins together; the two
 * shorter methods pass zero margins to the full method.
 */
package app.imageutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ViewUtils {
  public static void setViewVisible(@NonNull final View view, boolean visible) {
    setViewVisibleWithMargins(view, visible, 0, 0);
  }

  public static void setViewVisibleWithMargin(@NonNull final View view, boolean visible, int bottomMargin) {
    setViewVisibleWithMargins(view, visible, 0, bottomMargin);
  }

  public static void setViewVisibleWithMargins(@NonNull final View view, boolean visible, int topMargin, int bottomMargin) {
    // Returns early only when the view is already VISIBLE or GONE as requested, so an INVISIBLE
    // view is processed either way.
    if ((visible && view.getVisibility() == View.VISIBLE) || (!visible && view.getVisibility() == View.GONE)) {
      return;
    }
    final ViewGroup.LayoutParams params = view.getLayoutParams();
    // A view without layout params is left completely unchanged, including its visibility.
    if (params != null) {
      if (visible) {
        // Showing always resets the size to MATCH_PARENT width and WRAP_CONTENT height, replacing
        // any earlier fixed size.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setVisibility(View.VISIBLE);
      } else {
        params.width = 0;
        params.height = 0;
        view.setVisibility(View.GONE);
        // Hiding zeroes both margins whatever the caller passed, so a hidden view takes no space.
        topMargin = 0;
        bottomMargin = 0;
      }
      if (params instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
        ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
      }
      // setLayoutParams is needed so the changed params trigger a new layout pass.
      view.setLayoutParams(params);
    }
  }
}
