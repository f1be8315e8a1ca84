/*
 * Binds dialog_activity_storage_battery_selling_point, a LinearLayout holding an IconFontTextView
 * and a TextView, and exposes both as final fields. inflate creates the view tree and passes its
 * root to bind. bind looks up the icon view first and the text second. It builds the binding only
 * when both exist, and otherwise throws with the first missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActivityStorageBatterySellingPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivDialogActivityStorageBatterySellingPointClose;

  @NonNull
  public final TextView tvDialogActivityStorageBatterySellingPoint;

  private DialogActivityStorageBatterySellingPointBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivDialogActivityStorageBatterySellingPointClose,
      @NonNull TextView tvDialogActivityStorageBatterySellingPoint) {
    this.rootView = rootView;
    this.ivDialogActivityStorageBatterySellingPointClose = ivDialogActivityStorageBatterySellingPointClose;
    this.tvDialogActivityStorageBatterySellingPoint = tvDialogActivityStorageBatterySellingPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityStorageBatterySellingPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityStorageBatterySellingPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root is created detached and bind
    // always receives it. It is added to the parent afterwards only when requested, and that
    // throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.dialog_activity_storage_battery_selling_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityStorageBatterySellingPointBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // If the close view is missing, the text view is never searched for, so the message names only
    // the close view's id even when both are absent.
    missingId: {
      id = R.id.iv_dialog_activity_storage_battery_selling_point_close;
      IconFontTextView ivDialogActivityStorageBatterySellingPointClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogActivityStorageBatterySellingPointClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_activity_storage_battery_selling_point;
      TextView tvDialogActivityStorageBatterySellingPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogActivityStorageBatterySellingPoint == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root of the wrong type shows up as
      // ClassCastException, not as the missing-view error.
      return new DialogActivityStorageBatterySellingPointBinding((LinearLayout) rootView,
          ivDialogActivityStorageBatterySellingPointClose, tvDialogActivityStorageBatterySellingPoint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
