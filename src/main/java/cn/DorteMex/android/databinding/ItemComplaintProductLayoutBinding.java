/*
 * Wraps an inflated complaint-product item layout so callers get each required child view as a
 * typed, non-null field instead of looking views up by id. Control runs from inflate to bind to
 * the private constructor. inflate builds the view tree from the layout resource, bind finds every
 * required child in a fixed order, and the constructor stores the results. If any required child
 * is absent, bind throws before an instance exists, so a binding object always holds a complete
 * set of views and no other state.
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
import cn.DorteMex.android.R;
/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private.
 */
public final class ItemComplaintProductLayoutBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. It is also exposed publicly as
   * llAdapterAfterSaleComplaintProductRoot, which bind fills with this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconComplaintEnd;

  @NonNull
  public final LinearLayout ivAdapterAfterSaleComplaintLayout;

  @NonNull
  public final ImageView ivAdapterAfterSaleComplaintProduct;

  @NonNull
  public final TextView ivAdapterAfterSaleComplaintProductId;

  @NonNull
  public final View ivAdapterAfterSaleComplaintProductLien;

  @NonNull
  public final LinearLayout ivAdapterAfterSaleComplaintProductParent;

  @NonNull
  public final TextView ivAdapterAfterStateContent;

  @NonNull
  public final RelativeLayout ivAdapterAfterStateParent;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() refer to
   * one LinearLayout.
   */
  @NonNull
  public final LinearLayout llAdapterAfterSaleComplaintProductRoot;

  @NonNull
  public final RelativeLayout llAdapterAfterSaleComplaintProductRoots;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductAmount;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductDescribe;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductName;

  /**
   * Stores references only, with no checks, because bind has already made sure each argument was
   * found.
   */
  private ItemComplaintProductLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconComplaintEnd, @NonNull LinearLayout ivAdapterAfterSaleComplaintLayout,
      @NonNull ImageView ivAdapterAfterSaleComplaintProduct,
      @NonNull TextView ivAdapterAfterSaleComplaintProductId,
      @NonNull View ivAdapterAfterSaleComplaintProductLien,
      @NonNull LinearLayout ivAdapterAfterSaleComplaintProductParent,
      @NonNull TextView ivAdapterAfterStateContent, @NonNull RelativeLayout ivAdapterAfterStateParent,
      @NonNull LinearLayout llAdapterAfterSaleComplaintProductRoot,
      @NonNull RelativeLayout llAdapterAfterSaleComplaintProductRoots,
      @NonNull TextView tvAdapterAfterSaleComplaintProductAmount,
      @NonNull TextView tvAdapterAfterSaleComplaintProductDescribe,
      @NonNull TextView tvAdapterAfterSaleComplaintProductName) {
    this.rootView = rootView;
    this.iconComplaintEnd = iconComplaintEnd;
    this.ivAdapterAfterSaleComplaintLayout = ivAdapterAfterSaleComplaintLayout;
    this.ivAdapterAfterSaleComplaintProduct = ivAdapterAfterSaleComplaintProduct;
    this.ivAdapterAfterSaleComplaintProductId = ivAdapterAfterSaleComplaintProductId;
    this.ivAdapterAfterSaleComplaintProductLien = ivAdapterAfterSaleComplaintProductLien;
    this.ivAdapterAfterSaleComplaintProductParent = ivAdapterAfterSaleComplaintProductParent;
    this.ivAdapterAfterStateContent = ivAdapterAfterStateContent;
    this.ivAdapterAfterStateParent = ivAdapterAfterStateParent;
    this.llAdapterAfterSaleComplaintProductRoot = llAdapterAfterSaleComplaintProductRoot;
    this.llAdapterAfterSaleComplaintProductRoots = llAdapterAfterSaleComplaintProductRoots;
    this.tvAdapterAfterSaleComplaintProductAmount = tvAdapterAfterSaleComplaintProductAmount;
    this.tvAdapterAfterSaleComplaintProductDescribe = tvAdapterAfterSaleComplaintProductDescribe;
    this.tvAdapterAfterSaleComplaintProductName = tvAdapterAfterSaleComplaintProductName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemComplaintProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComplaintProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent while leaving the view detached. The addView below does the attaching.
    View root = inflater.inflate(R.layout.item_complaint_product_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already-inflated view, such as one inflated elsewhere. The view must be a
   * LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static ItemComplaintProductLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.icon_complaint_end;
      // findChildViewById returns null when no view with this id exists under rootView. Each null
      // jumps out of the block with id still naming the lookup that failed.
      ImageView iconComplaintEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconComplaintEnd == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_complaint_layout;
      LinearLayout ivAdapterAfterSaleComplaintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintLayout == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_complaint_product;
      ImageView ivAdapterAfterSaleComplaintProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintProduct == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_complaint_product_id;
      TextView ivAdapterAfterSaleComplaintProductId = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintProductId == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_complaint_product_lien;
      View ivAdapterAfterSaleComplaintProductLien = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintProductLien == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_complaint_product_parent;
      LinearLayout ivAdapterAfterSaleComplaintProductParent = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintProductParent == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_state_content;
      TextView ivAdapterAfterStateContent = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterStateContent == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_state_parent;
      RelativeLayout ivAdapterAfterStateParent = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterStateParent == null) {
        break missingId;
      }

      // The root is used as this field without a lookup, so id is not updated here and no failure
      // can come from this step.
      LinearLayout llAdapterAfterSaleComplaintProductRoot = (LinearLayout) rootView;

      id = R.id.ll_adapter_after_sale_complaint_product_roots;
      RelativeLayout llAdapterAfterSaleComplaintProductRoots = ViewBindings.findChildViewById(rootView, id);
      if (llAdapterAfterSaleComplaintProductRoots == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_amount;
      TextView tvAdapterAfterSaleComplaintProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductAmount == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_describe;
      TextView tvAdapterAfterSaleComplaintProductDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductDescribe == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_name;
      TextView tvAdapterAfterSaleComplaintProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductName == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is passed both as rootView and as
      // llAdapterAfterSaleComplaintProductRoot.
      return new ItemComplaintProductLayoutBinding((LinearLayout) rootView, iconComplaintEnd,
          ivAdapterAfterSaleComplaintLayout, ivAdapterAfterSaleComplaintProduct,
          ivAdapterAfterSaleComplaintProductId, ivAdapterAfterSaleComplaintProductLien,
          ivAdapterAfterSaleComplaintProductParent, ivAdapterAfterStateContent,
          ivAdapterAfterStateParent, llAdapterAfterSaleComplaintProductRoot,
          llAdapterAfterSaleComplaintProductRoots, tvAdapterAfterSaleComplaintProductAmount,
          tvAdapterAfterSaleComplaintProductDescribe, tvAdapterAfterSaleComplaintProductName);
    }
    // Only reached through a break, so id holds the failing resource id, and getResourceName turns
    // it into its readable package:type/name form. For example, if icon_complaint_end is found but
    // iv_adapter_after_sale_complaint_layout is not, id still holds the second id and the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
