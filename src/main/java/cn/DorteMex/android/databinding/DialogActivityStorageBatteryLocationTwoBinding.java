/*
 * Binds the dialog_activity_storage_battery_location_two layout to typed fields. inflate builds
 * the view tree and passes its root to bind, which looks up each required child by id. bind either
 * returns a binding holding all of them or throws, naming the first one it could not find. All
 * fields are final, so a binding keeps pointing at the same views for as long as it exists. bind
 * can also be called on a tree inflated elsewhere, as long as its root is a LinearLayout that
 * contains every listed id.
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

public final class DialogActivityStorageBatteryLocationTwoBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot. It is typed as LinearLayout because
   * bind casts the incoming root view to that class.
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

  @NonNull
  public final WheelView wvDialogActivityBatteryLocationProvince;

  /**
   * Private: instances are created only by bind, after every lookup has returned a non-null view,
   * so the NonNull annotations on the fields hold.
   */
  private DialogActivityStorageBatteryLocationTwoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWheel, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvDialogActivityBatteryLocationCancel,
      @NonNull TextView tvDialogActivityBatteryLocationConfirm,
      @NonNull TuhuBoldTextView tvDialogActivityBatteryLocationTitle,
      @NonNull View viewDialogActivityBatteryLocation,
      @NonNull WheelView wvDialogActivityBatteryLocationCity,
      @NonNull WheelView wvDialogActivityBatteryLocationProvince) {
    this.rootView = rootView;
    this.llWheel = llWheel;
    this.rlTop = rlTop;
    this.tvDialogActivityBatteryLocationCancel = tvDialogActivityBatteryLocationCancel;
    this.tvDialogActivityBatteryLocationConfirm = tvDialogActivityBatteryLocationConfirm;
    this.tvDialogActivityBatteryLocationTitle = tvDialogActivityBatteryLocationTitle;
    this.viewDialogActivityBatteryLocation = viewDialogActivityBatteryLocation;
    this.wvDialogActivityBatteryLocationCity = wvDialogActivityBatteryLocationCity;
    this.wvDialogActivityBatteryLocationProvince = wvDialogActivityBatteryLocationProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogActivityStorageBatteryLocationTwoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to inflate with attachToRoot false, so it only supplies LayoutParams for
   * the root. Attaching, when asked for, happens afterwards through addView. A true attachToParent
   * therefore needs a non-null parent.
   */
  @NonNull
  public static DialogActivityStorageBatteryLocationTwoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_activity_storage_battery_location_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static DialogActivityStorageBatteryLocationTwoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, leaving id set to
    // the view that was absent so the code after the block can name it. Ids are checked in
    // alphabetical order of their names. For example, if both rl_top and the city wheel are
    // missing, rl_top is the one reported.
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

      id = R.id.wv_dialog_activity_battery_location_province;
      WheelView wvDialogActivityBatteryLocationProvince = ViewBindings.findChildViewById(rootView, id);
      if (wvDialogActivityBatteryLocationProvince == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root is cast without a check, so a root
      // that is not a LinearLayout fails here with a ClassCastException, not with the missing-view
      // message.
      return new DialogActivityStorageBatteryLocationTwoBinding((LinearLayout) rootView, llWheel,
          rlTop, tvDialogActivityBatteryLocationCancel, tvDialogActivityBatteryLocationConfirm,
          tvDialogActivityBatteryLocationTitle, viewDialogActivityBatteryLocation,
          wvDialogActivityBatteryLocationCity, wvDialogActivityBatteryLocationProvince);
    }
    // Turns the numeric id into its full resource name, a string ending in id/rl_top in the
    // example above, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with some views left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
