/*
 * Binds the activity_hms_push layout, which exposes no child views: bind only checks that the root
 * is non-null, wraps it as a LinearLayout, and getRoot hands it back.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActivityHmsPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityHmsPushBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHmsPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHmsPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hms_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHmsPushBinding bind(@NonNull View rootView) {
    // With no id lookups that could fail, a null root is the only failure reported here; a root of
    // another type fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHmsPushBinding((LinearLayout) rootView);
  }
}
