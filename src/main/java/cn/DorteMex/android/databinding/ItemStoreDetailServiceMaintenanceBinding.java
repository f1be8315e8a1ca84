/*
 * Holds typed references to the child views of the item_store_detail_service_maintenance layout,
 * whose root is a RelativeLayout with eight required children. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child by id in a fixed order and calls
 * the private constructor only once all eight are found. If any child is absent, it throws
 * instead, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;

public final class ItemStoreDetailServiceMaintenanceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView discountPercentage;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productList;

  @NonNull
  public final PriceTextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView storeDetailClickBuy;

  /**
   * Only bind calls this constructor, so every field is set from a view found under the same root,
   * and none of them is null.
   */
  private ItemStoreDetailServiceMaintenanceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView discountPercentage, @NonNull LinearLayout llPrice,
      @NonNull TextView originPrice, @NonNull ImageView productImage, @NonNull TextView productList,
      @NonNull PriceTextView productPrice, @NonNull TextView productTitle,
      @NonNull TextView storeDetailClickBuy) {
    this.rootView = rootView;
    this.discountPercentage = discountPercentage;
    this.llPrice = llPrice;
    this.originPrice = originPrice;
    this.productImage = productImage;
    this.productList = productList;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.storeDetailClickBuy = storeDetailClickBuy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root has no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attach set to false so that it can supply layout params
    // without adding the view; adding happens just below, and only when asked. If attachToParent
    // is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.item_store_detail_service_maintenance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreDetailServiceMaintenanceBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id holds the
    // first id that was not found. Example: if discount_percentage is found but ll_price is not,
    // the search stops at the second step, the message names ll_price, and the six later ids are
    // never checked.
    missingId: {
      id = R.id.discount_percentage;
      TextView discountPercentage = ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_list;
      TextView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_price;
      PriceTextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.store_detail_click_buy;
      TextView storeDetailClickBuy = ViewBindings.findChildViewById(rootView, id);
      if (storeDetailClickBuy == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemStoreDetailServiceMaintenanceBinding((RelativeLayout) rootView,
          discountPercentage, llPrice, originPrice, productImage, productList, productPrice,
          productTitle, storeDetailClickBuy);
    }
    // Turns the stored int into a name of the form package:id/entry, so the exception names the
    // view rather than showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
