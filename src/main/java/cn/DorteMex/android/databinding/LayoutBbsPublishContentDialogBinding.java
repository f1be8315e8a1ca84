/*
 * Binds layout_bbs_publish_content_dialog, whose only exposed view is its FrameLayout root. bind
 * makes no child lookups, so it has no missing-view path; it only checks rootView for null and
 * casts it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class LayoutBbsPublishContentDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final FrameLayout layoutPublishContentBody;

  private LayoutBbsPublishContentDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutPublishContentBody) {
    this.rootView = rootView;
    this.layoutPublishContentBody = layoutPublishContentBody;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsPublishContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsPublishContentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent; addView then attaches it
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_publish_content_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsPublishContentDialogBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null argument, and casting null succeeds in Java, so
    // without this check a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout layoutPublishContentBody = (FrameLayout) rootView;

    return new LayoutBbsPublishContentDialogBinding((FrameLayout) rootView,
        layoutPublishContentBody);
  }
}
