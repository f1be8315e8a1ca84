/*
 * Binds the item_rv_collect_goods_null layout, a LinearLayout root with one required TextView
 * child; inflate builds the tree and passes it to bind, which returns the binding or throws if
 * that child is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRvCollectGoodsNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionToVehicle;

  private ItemRvCollectGoodsNullBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectionToVehicle) {
    this.rootView = rootView;
    this.collectionToVehicle = collectionToVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvCollectGoodsNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvCollectGoodsNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below attaches,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_collect_goods_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvCollectGoodsNullBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collection_to_vehicle;
      TextView collectionToVehicle = ViewBindings.findChildViewById(rootView, id);
      if (collectionToVehicle == null) {
        break missingId;
      }

      // The root is cast only after the lookup passes, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ItemRvCollectGoodsNullBinding((LinearLayout) rootView, collectionToVehicle);
    }
    // Reached only when collection_to_vehicle is missing; getResourceName turns the id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
