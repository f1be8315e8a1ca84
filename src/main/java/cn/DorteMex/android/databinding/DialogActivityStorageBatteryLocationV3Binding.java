/*
 * Holds typed references to the views of the dialog_activity_storage_battery_location_v3 layout,
 * which has three wheel pickers: city, district and province. The static inflate overloads create
 * the view tree and delegate to bind. bind resolves nine child views by id and builds the binding,
 * or throws with the resource name of the first absent view. The fields are final and set once in
 * the private constructor, so a binding cannot be repointed. Any caller of bind must supply a
 * LinearLayout root that holds all nine ids.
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

public final class DialogActivityStorageBatteryLocationV3Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the root to LinearLayout before storing it
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * The district wheel sits between city and province in the lookup order, so its absence is
   * reported only when the city wheel was found.
   */
  @NonNull
  public final WheelView wvDialogActivityBatteryLocationDistrict;

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationProvince;

  /**
   * Only bind calls this, and only once all nine views are non-null, so every field satisfies its
   * NonNull annotation.
   */
  private DialogActivityStorageBatteryLocationV3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWheel, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDialogActivityBatteryLocationCancel,
      @NonNull TextView tvDialogActivityBatteryLocationConfirm,
      @NonNull TuhuBoldTextView tvDialogActivityBatteryLocationTitle,
      @NonNull View viewDialogActivityBatteryLocation,
      @NonNull WheelView wvDialogActivityBatteryLocationCity,
      @NonNull WheelView wvDialogActivityBatteryLocationDistrict,
      @NonNull WheelView wvDialogActivityBatteryLocationProvince) {
    this.rootView = rootView;
    this.llWheel = llWheel;
    this.rlTop = rlTop;
    this.tvDialogActivityBatteryLocationCancel = tvDialogActivityBatteryLocationCancel;
    this.tvDialogActivityBatteryLocationConfirm = tvDialogActivityBatteryLocationConfirm;
    this.tvDialogActivityBatteryLocationTitle = tvDialogActivityBatteryLocationTitle;
    this.viewDialogActivityBatteryLocation = viewDialogActivityBatteryLocation;
    this.wvDialogActivityBatteryLocationCity = wvDialogActivityBatteryLocationCity;
    this.wvDialogActivityBatteryLocationDistrict = wvDialogActivityBatteryLocationDistrict;
    this.wvDialogActivityBatteryLocationProvince = wvDialogActivityBatteryLocationProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment; the inflated root keeps no container-derived
   * LayoutParams.
   */
  @NonNull
  public static DialogActivityStorageBatteryLocationV3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself: the parent, if any, only shapes the root's
   * LayoutParams. addView attaches it afterwards when attachToParent is true, which requires a
   * non-null parent.
   */
  @NonNull
  public static DialogActivityStorageBatteryLocationV3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_storage_battery_location_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing view throws after the root has already been added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogActivityStorageBatteryLocationV3Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // code, with id still holding the view that was not found. Lookups follow alphabetical order
    // of the id names. For example, with both district and province wheels missing, the district
    // id is the one named.
    missingId: {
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

      id = R.id.wv_dialog_activity_battery_location_province;
      WheelView wvDialogActivityBatteryLocationProvince = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogActivityBatteryLocationProvince == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded. The unchecked cast means a non-LinearLayout
      // root ends in a ClassCastException instead of the missing-view error.
      return new DialogActivityStorageBatteryLocationV3Binding((LinearLayout) rootView, llWheel,
          rlTop, tvDialogActivityBatteryLocationCancel, tvDialogActivityBatteryLocationConfirm,
          tvDialogActivityBatteryLocationTitle, viewDialogActivityBatteryLocation,
          wvDialogActivityBatteryLocationCity, wvDialogActivityBatteryLocationDistrict,
          wvDialogActivityBatteryLocationProvince);
    }
    // getResourceName expands the numeric id into its full name, ending in
    // id/wv_dialog_activity_battery_location_district in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a return value, so no partially filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
