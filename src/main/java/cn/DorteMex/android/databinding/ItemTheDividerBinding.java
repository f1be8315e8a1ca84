/*
 * Wraps a layout whose LinearLayout root has no bound children. inflate builds the tree and bind
 * only checks and casts the root, so this holder offers nothing beyond getRoot.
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

public final class ItemTheDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemTheDividerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTheDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTheDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_the_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTheDividerBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would touch a null root. Casting null succeeds, so
    // without this check a holder with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTheDividerBinding((LinearLayout) rootView);
  }
}
