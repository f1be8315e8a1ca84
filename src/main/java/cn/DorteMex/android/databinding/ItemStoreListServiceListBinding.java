/*
 * Binds a RelativeLayout row that holds a FlowLayout and two text views, so callers reach each
 * through a final field. Both inflate overloads inflate R.layout.item_store_list_service_list and
 * hand the root to bind. bind finds the three children by id and returns a binding only if all
 * three exist. Any instance therefore has non-null fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;

public final class ItemStoreListServiceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowLayout flItemStoreListServiceListBrands;

  @NonNull
  public final TextView tvItemStoreListServiceList;

  @NonNull
  public final TextView tvItemStoreListServiceListDesc;

  private ItemStoreListServiceListBinding(@NonNull RelativeLayout rootView,
      @NonNull FlowLayout flItemStoreListServiceListBrands,
      @NonNull TextView tvItemStoreListServiceList, @NonNull TextView tvItemStoreListServiceListDesc) {
    this.rootView = rootView;
    this.flItemStoreListServiceListBrands = flItemStoreListServiceListBrands;
    this.tvItemStoreListServiceList = tvItemStoreListServiceList;
    this.tvItemStoreListServiceListDesc = tvItemStoreListServiceListDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreListServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: there is no parent, so there are no parent layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreListServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching never happens inside inflate; parent only shapes layout params, and the root is
    // added by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_store_list_service_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreListServiceListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id in id, so the throw after the block can name the exact child
    // that failed. Checks stop at the first null, in the order brands, title text, description
    // text.
    missingId: {
      id = R.id.fl_item_store_list_service_list_brands;
      FlowLayout flItemStoreListServiceListBrands = ViewBindings.findChildViewById(rootView, id);
      if (flItemStoreListServiceListBrands == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_service_list;
      TextView tvItemStoreListServiceList = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListServiceList == null) {
        break missingId;
      }

      id = R.id.tv_item_store_list_service_list_desc;
      TextView tvItemStoreListServiceListDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreListServiceListDesc == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout at this point, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ItemStoreListServiceListBinding((RelativeLayout) rootView,
          flItemStoreListServiceListBrands, tvItemStoreListServiceList,
          tvItemStoreListServiceListDesc);
    }
    // Example: with the FlowLayout present but tv_item_store_list_service_list absent, the break
    // leaves id on that text id, and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
