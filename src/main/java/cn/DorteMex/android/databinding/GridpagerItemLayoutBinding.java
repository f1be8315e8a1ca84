/*
 * Binds the gridpager_item_layout layout, whose only exposed view is the root itself, so vLayout
 * and the root are the same LinearLayout. Both inflate methods end in bind, which does no child
 * lookups.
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

public final class GridpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, not to a child view.
   */
  @NonNull
  public final LinearLayout vLayout;

  private GridpagerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vLayout) {
    this.rootView = rootView;
    this.vLayout = vLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gridpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridpagerItemLayoutBinding bind(@NonNull View rootView) {
    // No id lookup exists here to fail first, so null is checked directly and throws with the
    // message "rootView"; a root that is not a LinearLayout throws ClassCastException at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout vLayout = (LinearLayout) rootView;

    return new GridpagerItemLayoutBinding((LinearLayout) rootView, vLayout);
  }
}
