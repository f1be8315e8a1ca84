/*
 * Wraps the maint_promote_pop_layout layout, which exposes no child views, so binding only checks
 * and keeps the LinearLayout root.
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

public final class MaintPromotePopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MaintPromotePopLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintPromotePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintPromotePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; when attachToParent is true it must be non-null
    // for the manual addView below.
    View root = inflater.inflate(R.layout.maint_promote_pop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaintPromotePopLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what rejects a null root, and its message
    // names the parameter rather than a resource id. A root that is not a LinearLayout still fails
    // at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MaintPromotePopLayoutBinding((LinearLayout) rootView);
  }
}
