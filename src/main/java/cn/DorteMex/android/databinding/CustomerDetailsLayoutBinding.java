/*
 * Binds the customer_details_layout layout, a LinearLayout root, to seventeen child views. These
 * are seven TextViews, four RelativeLayouts, two ImageViews, a LinearLayout, a Button, a
 * NestedScrollView and an XRecyclerView. Inflation follows the same path as the other binding
 * classes. Resource ids are read from two different R classes, so binding succeeds only when every
 * id, whichever R it comes from, matches a view in the inflated tree. bind checks the seventeen
 * ids in sequence and stops at the first absent one, so the exception names exactly one id.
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
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.dortemex.kf.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomerDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backColor;

  @NonNull
  public final ImageView btnTopLeft;

  @NonNull
  public final NestedScrollView complaintDetailsNested;

  @NonNull
  public final TextView detailsDescribe;

  @NonNull
  public final TextView detailsIphone;

  @NonNull
  public final RelativeLayout detailsIphoneLayout;

  @NonNull
  public final TextView detailsReason;

  /**
   * Declared as XRecyclerView, so the view under details_recyclerView must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final XRecyclerView detailsRecyclerView;

  @NonNull
  public final RelativeLayout detailsRecyclerViewGoods;

  @NonNull
  public final TextView detailsStartTitle;

  @NonNull
  public final TextView detailsStatus;

  @NonNull
  public final TextView detailsTime;

  @NonNull
  public final ImageView orderReturnStartIco;

  @NonNull
  public final RelativeLayout orderStartTopLayout;

  @NonNull
  public final Button topCenterBtnPay;

  @NonNull
  public final TextView topCenterTextpay;

  @NonNull
  public final LinearLayout topGoodsLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CustomerDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backColor, @NonNull ImageView btnTopLeft,
      @NonNull NestedScrollView complaintDetailsNested, @NonNull TextView detailsDescribe,
      @NonNull TextView detailsIphone, @NonNull RelativeLayout detailsIphoneLayout,
      @NonNull TextView detailsReason, @NonNull XRecyclerView detailsRecyclerView,
      @NonNull RelativeLayout detailsRecyclerViewGoods, @NonNull TextView detailsStartTitle,
      @NonNull TextView detailsStatus, @NonNull TextView detailsTime,
      @NonNull ImageView orderReturnStartIco, @NonNull RelativeLayout orderStartTopLayout,
      @NonNull Button topCenterBtnPay, @NonNull TextView topCenterTextpay,
      @NonNull LinearLayout topGoodsLayout) {
    this.rootView = rootView;
    this.backColor = backColor;
    this.btnTopLeft = btnTopLeft;
    this.complaintDetailsNested = complaintDetailsNested;
    this.detailsDescribe = detailsDescribe;
    this.detailsIphone = detailsIphone;
    this.detailsIphoneLayout = detailsIphoneLayout;
    this.detailsReason = detailsReason;
    this.detailsRecyclerView = detailsRecyclerView;
    this.detailsRecyclerViewGoods = detailsRecyclerViewGoods;
    this.detailsStartTitle = detailsStartTitle;
    this.detailsStatus = detailsStatus;
    this.detailsTime = detailsTime;
    this.orderReturnStartIco = orderReturnStartIco;
    this.orderStartTopLayout = orderStartTopLayout;
    this.topCenterBtnPay = topCenterBtnPay;
    this.topCenterTextpay = topCenterTextpay;
    this.topGoodsLayout = topGoodsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is looked up in the cn.DorteMex.android R class even though the imported R is
    // cn.dortemex.kf.R.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.customer_details_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerDetailsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after any break, it holds the constant of the view that was
    // not found.
    int id;
    missingId: {
      // These first two ids come from the imported cn.dortemex.kf.R; if they do not match the ids in
      // the inflated layout, lookup returns null and binding fails.
      id = R.id.back_color;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // None of these ids can therefore match the root LinearLayout.
      RelativeLayout backColor = ViewBindings.findChildViewById(rootView, id);
      if (backColor == null) {
        break missingId;
      }

      id = R.id.btn_top_left;
      ImageView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      // The remaining ids are read from cn.DorteMex.android.R, as the layout itself is.
      id = cn.DorteMex.android.R.id.complaint_details_nested;
      // The view under this id must be the androidx NestedScrollView class or a subclass; any
      // other scroll view fails the cast at this assignment.
      NestedScrollView complaintDetailsNested = ViewBindings.findChildViewById(rootView, id);
      if (complaintDetailsNested == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_describe;
      TextView detailsDescribe = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescribe == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_iphone;
      TextView detailsIphone = ViewBindings.findChildViewById(rootView, id);
      if (detailsIphone == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_iphone_layout;
      RelativeLayout detailsIphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsIphoneLayout == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_reason;
      TextView detailsReason = ViewBindings.findChildViewById(rootView, id);
      if (detailsReason == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_recyclerView;
      // A plain RecyclerView under this id would throw ClassCastException here, because the
      // variable requires XRecyclerView.
      XRecyclerView detailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_recyclerView_goods;
      RelativeLayout detailsRecyclerViewGoods = ViewBindings.findChildViewById(rootView, id);
      if (detailsRecyclerViewGoods == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_start_title;
      TextView detailsStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsStartTitle == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.details_status;
      TextView detailsStatus = ViewBindings.findChildViewById(rootView, id);
      if (detailsStatus == null) {
        break missingId;
      }

      // Checks run strictly in order. If the first eleven views are found and details_time is not,
      // this twelfth check breaks with id equal to the details_time constant.
      id = cn.DorteMex.android.R.id.details_time;
      TextView detailsTime = ViewBindings.findChildViewById(rootView, id);
      if (detailsTime == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_return_start_ico;
      ImageView orderReturnStartIco = ViewBindings.findChildViewById(rootView, id);
      if (orderReturnStartIco == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_start_top_layout;
      RelativeLayout orderStartTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStartTopLayout == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_center_btn_pay;
      // A view under top_center_btn_pay that is not a Button fails the implicit cast on assignment
      // with ClassCastException, before the null check.
      Button topCenterBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterBtnPay == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_center_textpay;
      TextView topCenterTextpay = ViewBindings.findChildViewById(rootView, id);
      if (topCenterTextpay == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.top_goods_layout;
      LinearLayout topGoodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (topGoodsLayout == null) {
        break missingId;
      }

      // All seventeen lookups passed, so every field is non-null; the cast still requires the root
      // to be a LinearLayout.
      return new CustomerDetailsLayoutBinding((LinearLayout) rootView, backColor, btnTopLeft,
          complaintDetailsNested, detailsDescribe, detailsIphone, detailsIphoneLayout, detailsReason,
          detailsRecyclerView, detailsRecyclerViewGoods, detailsStartTitle, detailsStatus,
          detailsTime, orderReturnStartIco, orderStartTopLayout, topCenterBtnPay, topCenterTextpay,
          topGoodsLayout);
    }
    // id holds whichever R constant was assigned last, and getResourceName resolves that int
    // against the view's resources. If those resources do not know the int, getResourceName throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
