/*
 * Binds the car service purchase section: a two-tab header with indicators, a coupon row, a gift
 * coupon area and a process list. inflate builds the layout and passes the root to bind. bind
 * finds eleven children by id in declaration order, reuses the root for llIncludeCarService, and
 * constructs the binding only when every lookup succeeds. The first child not found ends the
 * search, and the exception it raises carries that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeGlassLayoutBuyProgressCarServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout descriptionListShoppingProcess;

  @NonNull
  public final FrameLayout flGlassTab;

  @NonNull
  public final LinearLayout llCoupons;

  /**
   * Same object as rootView; the root itself carries this id, so bind casts the root rather than
   * searching for it.
   */
  @NonNull
  public final LinearLayout llIncludeCarService;

  @NonNull
  public final LinearLayout llProcessParent;

  @NonNull
  public final RelativeLayout rlGiftCoupons;

  /**
   * Typed only as View, so callers get View methods such as visibility or background changes
   * without casting, and the layout may use any view class at this id.
   */
  @NonNull
  public final View tabIndicator1;

  @NonNull
  public final View tabIndicator2;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvHeaderList;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  private IncludeGlassLayoutBuyProgressCarServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout descriptionListShoppingProcess, @NonNull FrameLayout flGlassTab,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayout llIncludeCarService,
      @NonNull LinearLayout llProcessParent, @NonNull RelativeLayout rlGiftCoupons,
      @NonNull View tabIndicator1, @NonNull View tabIndicator2, @NonNull TextView tvCoupons,
      @NonNull TextView tvHeaderList, @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.descriptionListShoppingProcess = descriptionListShoppingProcess;
    this.flGlassTab = flGlassTab;
    this.llCoupons = llCoupons;
    this.llIncludeCarService = llIncludeCarService;
    this.llProcessParent = llProcessParent;
    this.rlGiftCoupons = rlGiftCoupons;
    this.tabIndicator1 = tabIndicator1;
    this.tabIndicator2 = tabIndicator2;
    this.tvCoupons = tvCoupons;
    this.tvHeaderList = tvHeaderList;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressCarServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressCarServiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps the returned view as the layout root; attaching happens
    // manually afterwards, so a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_glass_layout_buy_progress_car_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGlassLayoutBuyProgressCarServiceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so when a lookup returns null and breaks out, id identifies
    // exactly that view for the message below.
    missingId: {
      id = R.id.description_list_shopping_process;
      LinearLayout descriptionListShoppingProcess = ViewBindings.findChildViewById(rootView, id);
      if (descriptionListShoppingProcess == null) {
        break missingId;
      }

      id = R.id.fl_glass_tab;
      FrameLayout flGlassTab = ViewBindings.findChildViewById(rootView, id);
      if (flGlassTab == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayout llCoupons = ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      // The root is cast without any lookup and id is not updated; a root of another type throws a
      // ClassCastException here.
      LinearLayout llIncludeCarService = (LinearLayout) rootView;

      id = R.id.ll_process_parent;
      LinearLayout llProcessParent = ViewBindings.findChildViewById(rootView, id);
      if (llProcessParent == null) {
        break missingId;
      }

      id = R.id.rl_gift_coupons;
      RelativeLayout rlGiftCoupons = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftCoupons == null) {
        break missingId;
      }

      id = R.id.tab_indicator_1;
      View tabIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator1 == null) {
        break missingId;
      }

      id = R.id.tab_indicator_2;
      View tabIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator2 == null) {
        break missingId;
      }

      id = R.id.tv_coupons;
      TextView tvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_header_list;
      TextView tvHeaderList = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderList == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four LinearLayouts, two Views and
      // four TextViews share types, so a swapped pair would still compile but bind the wrong
      // views.
      return new IncludeGlassLayoutBuyProgressCarServiceBinding((LinearLayout) rootView,
          descriptionListShoppingProcess, flGlassTab, llCoupons, llIncludeCarService,
          llProcessParent, rlGiftCoupons, tabIndicator1, tabIndicator2, tvCoupons, tvHeaderList,
          tvTab1, tvTab2);
    }
    // For example, if rl_gift_coupons is absent, the first four lookups succeed, id holds that
    // view's id, and the message ends with id/rl_gift_coupons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
