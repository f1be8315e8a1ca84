/*
 * Binds the dialog_battery_city_district layout, which pairs an address detail text with city and
 * district wheel pickers under a top bar holding cancel, confirm and title views. inflate builds
 * the tree and hands its root to bind. bind looks up nine child views in alphabetical order of
 * their id names and returns an immutable binding, or throws naming the first view it could not
 * find. Unlike the province layouts, there is no province wheel here, and address_detail is the
 * first id checked. A caller binding its own tree must pass a LinearLayout root containing all
 * nine ids.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.wheel.WheelView;

public final class DialogBatteryCityDistrictBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind stores the root here after casting it to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Checked first in bind, so when this view is absent the error names address_detail whatever
   * else is missing.
   */
  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final LinearLayout llWheel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDialogActivityBatteryLocationCancel;

  @NonNull
  public final TextView tvDialogActivityBatteryLocationConfirm;

  @NonNull
  public final TuhuBoldTextView tvDialogActivityBatteryLocationTitle;

  @NonNull
  public final View viewDialogActivityBatteryLocation;

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationCity;

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationDistrict;

  /**
   * Private: bind is the only caller and passes views it has already checked for null, so every
   * field is non-null.
   */
  private DialogBatteryCityDistrictBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressDetail, @NonNull LinearLayout llWheel, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDialogActivityBatteryLocationCancel,
      @NonNull TextView tvDialogActivityBatteryLocationConfirm,
      @NonNull TuhuBoldTextView tvDialogActivityBatteryLocationTitle,
      @NonNull View viewDialogActivityBatteryLocation,
      @NonNull WheelView wvDialogActivityBatteryLocationCity,
      @NonNull WheelView wvDialogActivityBatteryLocationDistrict) {
    this.rootView = rootView;
    this.addressDetail = addressDetail;
    this.llWheel = llWheel;
    this.rlTop = rlTop;
    this.tvDialogActivityBatteryLocationCancel = tvDialogActivityBatteryLocationCancel;
    this.tvDialogActivityBatteryLocationConfirm = tvDialogActivityBatteryLocationConfirm;
    this.tvDialogActivityBatteryLocationTitle = tvDialogActivityBatteryLocationTitle;
    this.viewDialogActivityBatteryLocation = viewDialogActivityBatteryLocation;
    this.wvDialogActivityBatteryLocationCity = wvDialogActivityBatteryLocationCity;
    this.wvDialogActivityBatteryLocationDistrict = wvDialogActivityBatteryLocationDistrict;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root's own layout attributes get no container
   * LayoutParams.
   */
  @NonNull
  public static DialogBatteryCityDistrictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to build LayoutParams for the root, since attachToRoot is false.
   * addView attaches the root afterwards when attachToParent is true, and that path needs a
   * non-null parent.
   */
  @NonNull
  public static DialogBatteryCityDistrictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_battery_city_district, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attachment comes first, a missing view throws after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogBatteryCityDistrictBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id on the view that was
    // not found, for the error below. For example, if only the district wheel is missing, all
    // eight earlier lookups succeed and id ends as the district wheel's id.
    missingId: {
      id = R.id.address_detail;
      TextView addressDetail = ViewBindings.findChildViewById(rootView, id);
      if (addressDetail == null) {
        break missingId;
      }

      id = R.id.ll_wheel;
      LinearLayout llWheel = ViewBindings.findChildViewById(rootView, id);
      if (llWheel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_activity_battery_location_cancel;
      TextView tvDialogActivityBatteryLocationCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogActivityBatteryLocationCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_activity_battery_location_confirm;
      TextView tvDialogActivityBatteryLocationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogActivityBatteryLocationConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_activity_battery_location_title;
      TuhuBoldTextView tvDialogActivityBatteryLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogActivityBatteryLocationTitle == null) {
        break missingId;
      }

      id = R.id.view_dialog_activity_battery_location;
      View viewDialogActivityBatteryLocation = ViewBindings.findChildViewById(rootView, id);
      if (viewDialogActivityBatteryLocation == null) {
        break missingId;
      }

      id = R.id.wv_dialog_activity_battery_location_city;
      WheelView wvDialogActivityBatteryLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogActivityBatteryLocationCity == null) {
        break missingId;
      }

      id = R.id.wv_dialog_activity_battery_location_district;
      WheelView wvDialogActivityBatteryLocationDistrict = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogActivityBatteryLocationDistrict == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The unchecked cast gives a
      // ClassCastException, not the missing-view message, when the root is not a LinearLayout.
      return new DialogBatteryCityDistrictBinding((LinearLayout) rootView, addressDetail, llWheel,
          rlTop, tvDialogActivityBatteryLocationCancel, tvDialogActivityBatteryLocationConfirm,
          tvDialogActivityBatteryLocationTitle, viewDialogActivityBatteryLocation,
          wvDialogActivityBatteryLocationCity, wvDialogActivityBatteryLocationDistrict);
    }
    // Converts the numeric id into its full resource name, ending in
    // id/wv_dialog_activity_battery_location_district in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
