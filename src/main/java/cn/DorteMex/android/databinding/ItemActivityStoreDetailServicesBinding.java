/*
 * Wraps the store-detail services item layout, whose root is a LinearLayout, and keeps typed
 * references to its eight required child views so callers avoid repeated findViewById calls. The
 * inflate overloads turn the layout resource into a view tree and pass its root to bind. bind
 * resolves each child by ID and builds the instance through the private constructor. Every field
 * is final and set once, so a binding stays tied to the one view tree it was made from. A layout
 * missing any listed ID fails inside bind instead of leaving a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ItemActivityStoreDetailServicesBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivItemActivityStoreDetailServicesImg;

  @NonNull
  public final LinearLayout llItemActivityStoreDetailPqCoupon;

  @NonNull
  public final RelativeLayout rlItemActivityStoreDetailPqCouponRoot;

  @NonNull
  public final RelativeLayout rlItemActivityStoreDetailServicesLeft;

  @NonNull
  public final RelativeLayout rlItemActivityStoreDetailServicesRight;

  @NonNull
  public final TextView tvItemActivityStoreDetailServicesContent;

  @NonNull
  public final TextView tvItemActivityStoreDetailServicesDo;

  @NonNull
  public final TextView tvItemActivityStoreDetailServicesName;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so none of the
   * arguments is null here.
   */
  private ItemActivityStoreDetailServicesBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivItemActivityStoreDetailServicesImg,
      @NonNull LinearLayout llItemActivityStoreDetailPqCoupon,
      @NonNull RelativeLayout rlItemActivityStoreDetailPqCouponRoot,
      @NonNull RelativeLayout rlItemActivityStoreDetailServicesLeft,
      @NonNull RelativeLayout rlItemActivityStoreDetailServicesRight,
      @NonNull TextView tvItemActivityStoreDetailServicesContent,
      @NonNull TextView tvItemActivityStoreDetailServicesDo,
      @NonNull TextView tvItemActivityStoreDetailServicesName) {
    this.rootView = rootView;
    this.ivItemActivityStoreDetailServicesImg = ivItemActivityStoreDetailServicesImg;
    this.llItemActivityStoreDetailPqCoupon = llItemActivityStoreDetailPqCoupon;
    this.rlItemActivityStoreDetailPqCouponRoot = rlItemActivityStoreDetailPqCouponRoot;
    this.rlItemActivityStoreDetailServicesLeft = rlItemActivityStoreDetailServicesLeft;
    this.rlItemActivityStoreDetailServicesRight = rlItemActivityStoreDetailServicesRight;
    this.tvItemActivityStoreDetailServicesContent = tvItemActivityStoreDetailServicesContent;
    this.tvItemActivityStoreDetailServicesDo = tvItemActivityStoreDetailServicesDo;
    this.tvItemActivityStoreDetailServicesName = tvItemActivityStoreDetailServicesName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityStoreDetailServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root have no container to build params
    // from; use the three-argument overload when the view will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityStoreDetailServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build layout params for the
    // parent's type without attaching yet, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_activity_store_detail_services, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityStoreDetailServicesBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a failed lookup still leaves the missing view's
    // ID here for the error message.
    int id;
    // Each lookup breaks out of this labeled block on the first null, and the return inside it
    // runs only when all eight succeed. Example: if only the content TextView is absent, the five
    // lookups before it pass, id equals the content ID, and control jumps past the return.
    missingId: {
      id = R.id.iv_item_activity_store_detail_services_img;
      IconFontTextView ivItemActivityStoreDetailServicesImg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemActivityStoreDetailServicesImg == null) {
        break missingId;
      }

      id = R.id.ll_item_activity_store_detail_pq_coupon;
      LinearLayout llItemActivityStoreDetailPqCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llItemActivityStoreDetailPqCoupon == null) {
        break missingId;
      }

      id = R.id.rl_item_activity_store_detail_pq_coupon_root;
      RelativeLayout rlItemActivityStoreDetailPqCouponRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlItemActivityStoreDetailPqCouponRoot == null) {
        break missingId;
      }

      id = R.id.rl_item_activity_store_detail_services_left;
      RelativeLayout rlItemActivityStoreDetailServicesLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlItemActivityStoreDetailServicesLeft == null) {
        break missingId;
      }

      id = R.id.rl_item_activity_store_detail_services_right;
      RelativeLayout rlItemActivityStoreDetailServicesRight = ViewBindings.findChildViewById(rootView, id);
      if (rlItemActivityStoreDetailServicesRight == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_detail_services_content;
      TextView tvItemActivityStoreDetailServicesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreDetailServicesContent == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_detail_services_do;
      TextView tvItemActivityStoreDetailServicesDo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreDetailServicesDo == null) {
        break missingId;
      }

      id = R.id.tv_item_activity_store_detail_services_name;
      TextView tvItemActivityStoreDetailServicesName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemActivityStoreDetailServicesName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemActivityStoreDetailServicesBinding((LinearLayout) rootView,
          ivItemActivityStoreDetailServicesImg, llItemActivityStoreDetailPqCoupon,
          rlItemActivityStoreDetailPqCouponRoot, rlItemActivityStoreDetailServicesLeft,
          rlItemActivityStoreDetailServicesRight, tvItemActivityStoreDetailServicesContent,
          tvItemActivityStoreDetailServicesDo, tvItemActivityStoreDetailServicesName);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
