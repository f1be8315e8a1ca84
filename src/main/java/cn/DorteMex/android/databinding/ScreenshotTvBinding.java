/*
 * Wraps the screenshot_tv resource, whose root is itself a TextView with no child views to look
 * up, so bind only checks for null and casts.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ScreenshotTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ScreenshotTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it separately when
    // attachToParent is true, which throws if parent is null.
    View root = inflater.inflate(R.layout.screenshot_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotTvBinding bind(@NonNull View rootView) {
    // Explicit check despite the annotation, so a null argument throws NullPointerException naming
    // rootView instead of producing a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a TextView.
    return new ScreenshotTvBinding((TextView) rootView);
  }
}
