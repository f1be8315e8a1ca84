/*
 * Binds a layout whose root is itself the one bound view, a NestedScrollView. bind therefore does
 * no child lookups, so it cannot fail for a missing id; it fails only on a null root or a root of
 * another type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ActivityStoreDetailColorBlockBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scActivityStoreDetailColorBlock;

  private ActivityStoreDetailColorBlockBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView scActivityStoreDetailColorBlock) {
    this.rootView = rootView;
    this.scActivityStoreDetailColorBlock = scActivityStoreDetailColorBlock;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreDetailColorBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreDetailColorBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies LayoutParams, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_store_detail_color_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreDetailColorBlockBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is only an annotation and does not stop a null argument
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The scroll-view field and rootView end up as the same object; a root that is not a
    // NestedScrollView throws ClassCastException at this cast.
    NestedScrollView scActivityStoreDetailColorBlock = (NestedScrollView) rootView;

    return new ActivityStoreDetailColorBlockBinding((NestedScrollView) rootView,
        scActivityStoreDetailColorBlock);
  }
}
