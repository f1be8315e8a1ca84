/*
 * Binds the views of one inflated layout to typed final fields, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both routes end in bind, which looks up each required
 * child by id and stops at the first one that is absent. Only when all are found does bind call
 * the private constructor. The root must be a LinearLayout, and nineteen children are held, each
 * non-null once construction succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.activity_container_can 的视图绑定
 */
public final class ActivityContainerCanBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; every other field is a view that bind
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XGGListView counponList;

  @NonNull
  public final Button goquanBtn;

  @NonNull
  public final ImageView imgNull;

  @NonNull
  public final LinearLayout lbtn1;

  @NonNull
  public final LinearLayout lbtn2;

  @NonNull
  public final TextView lbtnTv1;

  @NonNull
  public final TextView lbtnTv2;

  @NonNull
  public final LinearLayout lind;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llCouponMd;

  @NonNull
  public final TextView mlindText;

  @NonNull
  public final TextView quanMsg;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout sortLayoutMd;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponMd;

  @NonNull
  public final LinearLayout youhuiquanNull;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so the NonNull
   * annotations hold for every field.
   */
  private ActivityContainerCanBinding(@NonNull LinearLayout rootView,
      @NonNull XGGListView counponList, @NonNull Button goquanBtn, @NonNull ImageView imgNull,
      @NonNull LinearLayout lbtn1, @NonNull LinearLayout lbtn2, @NonNull TextView lbtnTv1,
      @NonNull TextView lbtnTv2, @NonNull LinearLayout lind, @NonNull LinearLayout llCoupon,
      @NonNull LinearLayout llCouponMd, @NonNull TextView mlindText, @NonNull TextView quanMsg,
      @NonNull RelativeLayout rlTopContainer, @NonNull LinearLayout sortLayout,
      @NonNull LinearLayout sortLayoutMd, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCoupon, @NonNull TextView tvCouponMd,
      @NonNull LinearLayout youhuiquanNull) {
    this.rootView = rootView;
    this.counponList = counponList;
    this.goquanBtn = goquanBtn;
    this.imgNull = imgNull;
    this.lbtn1 = lbtn1;
    this.lbtn2 = lbtn2;
    this.lbtnTv1 = lbtnTv1;
    this.lbtnTv2 = lbtnTv2;
    this.lind = lind;
    this.llCoupon = llCoupon;
    this.llCouponMd = llCouponMd;
    this.mlindText = mlindText;
    this.quanMsg = quanMsg;
    this.rlTopContainer = rlTopContainer;
    this.sortLayout = sortLayout;
    this.sortLayoutMd = sortLayoutMd;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCoupon = tvCoupon;
    this.tvCouponMd = tvCouponMd;
    this.youhuiquanNull = youhuiquanNull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout given to the constructor, with a narrower type than the View
    // the interface declares.
    return rootView;
  }

  @NonNull
  public static ActivityContainerCanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerCanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Attaching happens separately below, so bind always receives
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_container_can, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerCanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Every break leaves this block with id still holding the id whose lookup failed; reaching the
    // return inside means all nineteen views were found. For example, if counpon_list is found but
    // goquan_btn is not, the block exits at the second check with id set to goquan_btn's id, and
    // the message names that resource.
    missingId: {
      id = R.id.counpon_list;
      // A view absent from the layout yields null here rather than an exception. The result type
      // is inferred from the assignment, so a view of another class under this id fails with a
      // cast error instead.
      XGGListView counponList = ViewBindings.findChildViewById(rootView, id);
      if (counponList == null) {
        break missingId;
      }

      id = R.id.goquan_btn;
      Button goquanBtn = ViewBindings.findChildViewById(rootView, id);
      if (goquanBtn == null) {
        break missingId;
      }

      id = R.id.img_null;
      ImageView imgNull = ViewBindings.findChildViewById(rootView, id);
      if (imgNull == null) {
        break missingId;
      }

      id = R.id.lbtn_1;
      LinearLayout lbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (lbtn1 == null) {
        break missingId;
      }

      id = R.id.lbtn_2;
      LinearLayout lbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (lbtn2 == null) {
        break missingId;
      }

      id = R.id.lbtn_tv_1;
      TextView lbtnTv1 = ViewBindings.findChildViewById(rootView, id);
      if (lbtnTv1 == null) {
        break missingId;
      }

      id = R.id.lbtn_tv_2;
      TextView lbtnTv2 = ViewBindings.findChildViewById(rootView, id);
      if (lbtnTv2 == null) {
        break missingId;
      }

      id = R.id.lind;
      LinearLayout lind = ViewBindings.findChildViewById(rootView, id);
      if (lind == null) {
        break missingId;
      }

      id = R.id.ll_coupon;
      LinearLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.ll_coupon_md;
      LinearLayout llCouponMd = ViewBindings.findChildViewById(rootView, id);
      if (llCouponMd == null) {
        break missingId;
      }

      id = R.id.mlind_text;
      TextView mlindText = ViewBindings.findChildViewById(rootView, id);
      if (mlindText == null) {
        break missingId;
      }

      id = R.id.quan_msg;
      TextView quanMsg = ViewBindings.findChildViewById(rootView, id);
      if (quanMsg == null) {
        break missingId;
      }

      id = R.id.rl_top_container;
      RelativeLayout rlTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = R.id.sort_layout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sort_layout_md;
      LinearLayout sortLayoutMd = ViewBindings.findChildViewById(rootView, id);
      if (sortLayoutMd == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_coupon_md;
      TextView tvCouponMd = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponMd == null) {
        break missingId;
      }

      id = R.id.youhuiquan_null;
      LinearLayout youhuiquanNull = ViewBindings.findChildViewById(rootView, id);
      if (youhuiquanNull == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ActivityContainerCanBinding((LinearLayout) rootView, counponList, goquanBtn,
          imgNull, lbtn1, lbtn2, lbtnTv1, lbtnTv2, lind, llCoupon, llCouponMd, mlindText, quanMsg,
          rlTopContainer, sortLayout, sortLayoutMd, swipeRefreshLayout, tvCoupon, tvCouponMd,
          youhuiquanNull);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name for the
    // message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means no caller ever holds a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
