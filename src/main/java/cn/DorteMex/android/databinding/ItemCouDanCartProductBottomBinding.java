/*
 * Binds the item_cou_dan_cart_product_bottom layout, a RelativeLayout root with ten named
 * descendants, to public typed fields. inflate builds the tree from the layout and passes it to
 * bind. bind looks up each descendant by id in a fixed order and stops at the first one that is
 * absent; if all are found, it builds one instance holding all of them. The fields are final and
 * set only through the private constructor, so a binding that is returned holds every view.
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

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCouDanCartProductBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPriceTopArrow;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llPriceDesc;

  @NonNull
  public final RelativeLayout rlPriceAndNum;

  @NonNull
  public final TuhuMediumTextView tvCartItemPrice;

  @NonNull
  public final TuhuMediumTextView tvItemPrice;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPriceLeftDesc;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TuhuBoldTextView tvProductName;

  /**
   * Only bind calls this, and only once all ten lookups have returned non-null views.
   */
  private ItemCouDanCartProductBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivPriceTopArrow, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llPriceDesc, @NonNull RelativeLayout rlPriceAndNum,
      @NonNull TuhuMediumTextView tvCartItemPrice, @NonNull TuhuMediumTextView tvItemPrice,
      @NonNull TextView tvNum, @NonNull TextView tvPriceLeftDesc, @NonNull TextView tvPriceTopDesc,
      @NonNull TuhuBoldTextView tvProductName) {
    this.rootView = rootView;
    this.ivPriceTopArrow = ivPriceTopArrow;
    this.ivProduct = ivProduct;
    this.llPriceDesc = llPriceDesc;
    this.rlPriceAndNum = rlPriceAndNum;
    this.tvCartItemPrice = tvCartItemPrice;
    this.tvItemPrice = tvItemPrice;
    this.tvNum = tvNum;
    this.tvPriceLeftDesc = tvPriceLeftDesc;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvProductName = tvProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-specific layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static ItemCouDanCartProductBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouDanCartProductBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater; passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_cou_dan_cart_product_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouDanCartProductBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names: with several views absent,
      // only the first in this order is reported.
      id = R.id.iv_price_top_arrow;
      ImageView ivPriceTopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPriceTopArrow == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R, not the app's R; moving the view between resource sets
      // must keep this reference matching the layout.
      id = cn.dortemex.kf.R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_price_desc;
      LinearLayout llPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (llPriceDesc == null) {
        break missingId;
      }

      id = R.id.rl_price_and_num;
      RelativeLayout rlPriceAndNum = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceAndNum == null) {
        break missingId;
      }

      id = R.id.tv_cart_item_price;
      // findChildViewById returns whatever type the assignment asks for, so a view with this id
      // that is not a TuhuMediumTextView fails with ClassCastException here, not with the
      // missing-view message.
      TuhuMediumTextView tvCartItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCartItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TuhuMediumTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_price_left_desc;
      TextView tvPriceLeftDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLeftDesc == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TuhuBoldTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new ItemCouDanCartProductBottomBinding((RelativeLayout) rootView, ivPriceTopArrow,
          ivProduct, llPriceDesc, rlPriceAndNum, tvCartItemPrice, tvItemPrice, tvNum,
          tvPriceLeftDesc, tvPriceTopDesc, tvProductName);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_num yields a message
    // ending in id/tv_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
