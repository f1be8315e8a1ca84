/*
 * Binds the item_beauty_hot_store_list layout, whose single required child is a RecyclerView under
 * a RelativeLayout root. inflate builds the tree and passes its root to bind, which returns a
 * holder with the root and the list or throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBeautyHotStoreListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView beautyHotBanner;

  private ItemBeautyHotStoreListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView beautyHotBanner) {
    this.rootView = rootView;
    this.beautyHotBanner = beautyHotBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBeautyHotStoreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBeautyHotStoreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToParent false lets the parent's layout params apply to
    // the root without the inflater adding it, so addView below cannot add it a second time.
    View root = inflater.inflate(R.layout.item_beauty_hot_store_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBeautyHotStoreListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.beauty_hot_banner;
      RecyclerView beautyHotBanner = ViewBindings.findChildViewById(rootView, id);
      if (beautyHotBanner == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new ItemBeautyHotStoreListBinding((RelativeLayout) rootView, beautyHotBanner);
    }
    // getResourceName gives the full package:type/name form of the id, so the message ends in
    // id/beauty_hot_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
