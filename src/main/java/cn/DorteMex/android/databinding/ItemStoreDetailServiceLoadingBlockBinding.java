/*
 * Wraps the item_store_detail_service_loading_block layout, whose root is a single ImageView with
 * no children. bind only checks for null and casts, so no id lookups happen.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemStoreDetailServiceLoadingBlockBinding implements ViewBinding {
  /**
   * The whole layout is this one view, so getRoot returns an ImageView.
   */
  @NonNull
  private final ImageView rootView;

  private ItemStoreDetailServiceLoadingBlockBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceLoadingBlockBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceLoadingBlockBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only gives layout params; when attachToParent is true it must be non-null
    // for the add below.
    View root = inflater.inflate(R.layout.item_store_detail_service_loading_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceLoadingBlockBinding bind(@NonNull View rootView) {
    // Rejects a null root at runtime despite the annotation, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStoreDetailServiceLoadingBlockBinding((ImageView) rootView);
  }
}
