/*
 * Wraps the item_store_detail_service_empty_data layout, whose binding exposes only its
 * LinearLayout root. The layout has no child fields, so bind does no lookups.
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

public final class ItemStoreDetailServiceEmptyDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemStoreDetailServiceEmptyDataBinding(@NonNull LinearLayout rootView) {
    // This is the only view held, and it is returned by getRoot.
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params, and a true attachToParent relies on it being
    // non-null for the add below.
    View root = inflater.inflate(R.layout.item_store_detail_service_empty_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceEmptyDataBinding bind(@NonNull View rootView) {
    // This check guards the annotated parameter at runtime, so a null root is rejected before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStoreDetailServiceEmptyDataBinding((LinearLayout) rootView);
  }
}
