/*
 * Binds the item_order_suggest_store_simple layout, which has a LinearLayout root, to three
 * THDesignTextView fields for a store's address, distance and name. The inflate overloads inflate
 * the layout, optionally attach it, and delegate to bind. bind resolves each child in order and
 * throws a NullPointerException naming the first one that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemOrderSuggestStoreSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView tvStoreAddress;

  @NonNull
  public final THDesignTextView tvStoreDistance;

  @NonNull
  public final THDesignTextView tvStoreName;

  private ItemOrderSuggestStoreSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView tvStoreAddress, @NonNull THDesignTextView tvStoreDistance,
      @NonNull THDesignTextView tvStoreName) {
    this.rootView = rootView;
    this.tvStoreAddress = tvStoreAddress;
    this.tvStoreDistance = tvStoreDistance;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderSuggestStoreSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderSuggestStoreSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_suggest_store_simple, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderSuggestStoreSimpleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw, with id holding the child that was not found.
    missingId: {
      // Address and distance ids come from the app's R class.
      id = R.id.tv_store_address;
      THDesignTextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_distance;
      THDesignTextView tvStoreDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreDistance == null) {
        break missingId;
      }

      // The name id comes from the tire R class instead, so the layout must use that same id for
      // the name view.
      id = cn.DorteMex.android.tire.R.id.tv_store_name;
      THDesignTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The root is cast only after all children are found, and a non-LinearLayout root throws
      // ClassCastException here.
      return new ItemOrderSuggestStoreSimpleBinding((LinearLayout) rootView, tvStoreAddress,
          tvStoreDistance, tvStoreName);
    }
    // Produces the resource name of the first missing child for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
