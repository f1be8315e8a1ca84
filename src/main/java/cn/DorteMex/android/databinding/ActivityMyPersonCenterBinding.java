/*
 * Binds the activity_my_person_center layout, which has no child lookups: bind treats the root
 * view itself as the single named view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActivityMyPersonCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tuhutabView;

  private ActivityMyPersonCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tuhutabView) {
    this.rootView = rootView;
    this.tuhutabView = tuhutabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPersonCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPersonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_person_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPersonCenterBinding bind(@NonNull View rootView) {
    // Checks null explicitly because @NonNull is not enforced at runtime. Without this check a
    // null root would be stored silently, since casting null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tuhutabView and rootView refer to the same object, so both fields reach one view. The cast
    // throws ClassCastException if the root is not a RelativeLayout.
    RelativeLayout tuhutabView = (RelativeLayout) rootView;

    return new ActivityMyPersonCenterBinding((RelativeLayout) rootView, tuhutabView);
  }
}
