/*
 * Wraps a layout whose root is a LinearLayout and whose children are not exposed; inflate builds
 * the tree and bind only checks and casts the root.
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

public final class IncludeActivityStoreDetailColorBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeActivityStoreDetailColorBlockBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreDetailColorBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailColorBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, so bind always gets the inflated root; this needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_activity_store_detail_color_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreDetailColorBlockBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null root fails with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up; a root that is not a LinearLayout throws ClassCastException.
    return new IncludeActivityStoreDetailColorBlockBinding((LinearLayout) rootView);
  }
}
