/*
 * Holds the views of the item_evaluate_product layout: a product image, a THDesignTextView, a
 * rating container, two plain views and the LinearLayout root, which is also exposed as
 * llProductItem. bind checks five child IDs in a fixed order, reuses the root for llProductItem
 * and passes everything to the private constructor. inflate only inflates the layout, optionally
 * attaches it and delegates to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemEvaluateProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  /**
   * Same object as rootView; it is set from the root, not found by ID.
   */
  @NonNull
  public final LinearLayout llProductItem;

  @NonNull
  public final LinearLayout llProductRate;

  @NonNull
  public final THDesignTextView tvProduct;

  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewProductLineRate;

  private ItemEvaluateProductBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProduct,
      @NonNull LinearLayout llProductItem, @NonNull LinearLayout llProductRate,
      @NonNull THDesignTextView tvProduct, @NonNull View viewLineBottom,
      @NonNull View viewProductLineRate) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.llProductItem = llProductItem;
    this.llProductRate = llProductRate;
    this.tvProduct = tvProduct;
    this.viewLineBottom = viewLineBottom;
    this.viewProductLineRate = viewProductLineRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvaluateProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvaluateProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false even when a parent is given, so the parent only shapes layout params and
    // the view is attached at most once, through addView.
    View root = inflater.inflate(R.layout.item_evaluate_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvaluateProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, R.id.iv_product);
      if (ivProduct == null) {
        id = R.id.iv_product;
        break missingId;
      }

      // This field comes from casting the root, so it cannot fail with a missing ID. A root that
      // is not a LinearLayout throws ClassCastException here, after iv_product has already been
      // found.
      LinearLayout llProductItem = (LinearLayout) rootView;

      LinearLayout llProductRate = ViewBindings.findChildViewById(rootView, R.id.ll_product_rate);
      if (llProductRate == null) {
        id = R.id.ll_product_rate;
        break missingId;
      }

      THDesignTextView tvProduct = ViewBindings.findChildViewById(rootView, R.id.tv_product);
      if (tvProduct == null) {
        id = R.id.tv_product;
        break missingId;
      }

      View viewLineBottom = ViewBindings.findChildViewById(rootView, R.id.view_line_bottom);
      if (viewLineBottom == null) {
        id = R.id.view_line_bottom;
        break missingId;
      }

      // This is the last check: a miss here means the four views before it were found, and the
      // error names view_product_line_rate.
      View viewProductLineRate = ViewBindings.findChildViewById(rootView, R.id.view_product_line_rate);
      if (viewProductLineRate == null) {
        id = R.id.view_product_line_rate;
        break missingId;
      }

      return new ItemEvaluateProductBinding((LinearLayout) rootView, ivProduct, llProductItem,
          llProductRate, tvProduct, viewLineBottom, viewProductLineRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
