/*
 * Wraps the include_layout_buy_progress_car_service layout so callers get typed references to its
 * views instead of repeated findViewById calls. Either inflate overload builds the view tree and
 * passes it to bind. bind can also be called on a tree inflated elsewhere. It looks up each
 * required id in a fixed order and calls the private constructor only when every lookup succeeds.
 * A dropped or renamed id makes bind throw a NullPointerException naming that id, so a layout edit
 * breaks at bind time rather than at first use.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeLayoutBuyProgressCarServiceBinding implements ViewBinding {
  /**
   * Holds the same object as llIncludeCarService, because bind passes rootView for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout batteryLogistics;

  @NonNull
  public final LinearLayout descriptionListShoppingProcess;

  @NonNull
  public final FrameLayout flGlassTab;

  @NonNull
  public final RelativeLayout llBatteryLogistics;

  @NonNull
  public final LinearLayout llCoupons;

  /**
   * Not found by id: bind fills it with the root view itself, so it is the same view that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llIncludeCarService;

  @NonNull
  public final RelativeLayout rlGiftCoupons;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvHeaderList;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  private IncludeLayoutBuyProgressCarServiceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout batteryLogistics, @NonNull LinearLayout descriptionListShoppingProcess,
      @NonNull FrameLayout flGlassTab, @NonNull RelativeLayout llBatteryLogistics,
      @NonNull LinearLayout llCoupons, @NonNull LinearLayout llIncludeCarService,
      @NonNull RelativeLayout rlGiftCoupons, @NonNull TextView tvCoupons,
      @NonNull TextView tvHeaderList, @NonNull TextView tvTab1, @NonNull TextView tvTab2) {
    this.rootView = rootView;
    this.batteryLogistics = batteryLogistics;
    this.descriptionListShoppingProcess = descriptionListShoppingProcess;
    this.flGlassTab = flGlassTab;
    this.llBatteryLogistics = llBatteryLogistics;
    this.llCoupons = llCoupons;
    this.llIncludeCarService = llIncludeCarService;
    this.rlGiftCoupons = rlGiftCoupons;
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
  public static IncludeLayoutBuyProgressCarServiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressCarServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attachment is done by addView below, so the parent
    // only supplies layout params during inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_car_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutBuyProgressCarServiceBinding bind(@NonNull View rootView) {
    // Each lookup assigns id just before it runs, so after a break id still holds the id that
    // failed, and the code after the block can report it.
    int id;
    missingId: {
      id = R.id.battery_logistics;
      LinearLayout batteryLogistics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (batteryLogistics == null) {
        break missingId;
      }

      id = R.id.description_list_shopping_process;
      LinearLayout descriptionListShoppingProcess = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (descriptionListShoppingProcess == null) {
        break missingId;
      }

      id = R.id.fl_glass_tab;
      FrameLayout flGlassTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flGlassTab == null) {
        break missingId;
      }

      id = R.id.ll_battery_logistics;
      RelativeLayout llBatteryLogistics = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBatteryLogistics == null) {
        break missingId;
      }

      id = R.id.ll_coupons;
      LinearLayout llCoupons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCoupons == null) {
        break missingId;
      }

      // The root view itself is the car service container
      LinearLayout llIncludeCarService = (LinearLayout) rootView;

      id = R.id.rl_gift_coupons;
      RelativeLayout rlGiftCoupons = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGiftCoupons == null) {
        break missingId;
      }

      id = R.id.tv_coupons;
      TextView tvCoupons = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCoupons == null) {
        break missingId;
      }

      id = R.id.tv_header_list;
      TextView tvHeaderList = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderList == null) {
        break missingId;
      }

      id = R.id.tv_tab1;
      TextView tvTab1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tv_tab2;
      TextView tvTab2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new IncludeLayoutBuyProgressCarServiceBinding((LinearLayout) rootView,
          batteryLogistics, descriptionListShoppingProcess, flGlassTab, llBatteryLogistics,
          llCoupons, llIncludeCarService, rlGiftCoupons, tvCoupons, tvHeaderList, tvTab1, tvTab2);
    }
    // Example: if tv_coupons is absent, id still equals R.id.tv_coupons, getResourceName returns
    // it in package:type/entry form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
