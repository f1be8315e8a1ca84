/*
 * Wraps a layout that exposes no child views, holding only its LinearLayout root; the inflate
 * methods build the hierarchy and bind wraps it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

/**
 * R.layout.activity_live_empty 的视图绑定
 */
public final class ActivityLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityLiveEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard before the cast. A root
    // that is not a LinearLayout still throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityLiveEmptyBinding((LinearLayout) rootView);
  }
}
