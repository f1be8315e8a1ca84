/*
 * Binds the storage battery location dialog layout, whose root is a LinearLayout. The layout holds
 * a cancel text, a confirm text, a plain View and three WheelView instances for province, city and
 * district. inflate creates the view tree and passes it to bind. bind looks up the six children in
 * alphabetical order of their ids rather than in province, city, district order, and throws on the
 * first absent one. Otherwise it stores them in final fields, which callers read along with the
 * LinearLayout from getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.wheel.WheelView;

public final class DialogActivityStorageBatteryLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDialogActivityBatteryLocationCancel;

  @NonNull
  public final TextView tvDialogActivityBatteryLocationConfirm;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewDialogActivityBatteryLocation;

  /**
   * The three wheels are separate views, and nothing here links the province, city and district
   * selections, so keeping them consistent is up to the caller.
   */
  @NonNull
  public final WheelView wvDialogActivityBatteryLocationCity;

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationDistrict;

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationProvince;

  /**
   * Parameter order follows the lookup order in bind, not province, city, district. Swapping
   * arguments of the same type would still compile but would store the wrong wheel.
   */
  private DialogActivityStorageBatteryLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDialogActivityBatteryLocationCancel,
      @NonNull TextView tvDialogActivityBatteryLocationConfirm,
      @NonNull View viewDialogActivityBatteryLocation,
      @NonNull WheelView wvDialogActivityBatteryLocationCity,
      @NonNull WheelView wvDialogActivityBatteryLocationDistrict,
      @NonNull WheelView wvDialogActivityBatteryLocationProvince) {
    this.rootView = rootView;
    this.tvDialogActivityBatteryLocationCancel = tvDialogActivityBatteryLocationCancel;
    this.tvDialogActivityBatteryLocationConfirm = tvDialogActivityBatteryLocationConfirm;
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

  @NonNull
  public static DialogActivityStorageBatteryLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation with no layout params from a parent; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityStorageBatteryLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the optional addView below is the only attach step. That step
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activity_storage_battery_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityStorageBatteryLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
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

      // Checked like every other child, so a layout lacking this view fails bind even though its
      // field is typed only as View.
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

      // Province is looked up last, so it is reported only when the five earlier views are all
      // present.
      id = R.id.wv_dialog_activity_battery_location_province;
      WheelView wvDialogActivityBatteryLocationProvince = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogActivityBatteryLocationProvince == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogActivityStorageBatteryLocationBinding((LinearLayout) rootView,
          tvDialogActivityBatteryLocationCancel, tvDialogActivityBatteryLocationConfirm,
          viewDialogActivityBatteryLocation, wvDialogActivityBatteryLocationCity,
          wvDialogActivityBatteryLocationDistrict, wvDialogActivityBatteryLocationProvince);
    }
    // For example, if the district wheel is absent, id equals
    // R.id.wv_dialog_activity_battery_location_district and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
