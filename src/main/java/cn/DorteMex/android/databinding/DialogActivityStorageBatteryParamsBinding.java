/*
 * Wraps the dialog_activity_storage_battery_params layout and exposes its one required child, an
 * IconFontTextView, next to the LinearLayout root. inflate creates the tree and passes it to bind,
 * and bind builds the instance only after that child is found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActivityStorageBatteryParamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivDialogActivityStorageBatteryParamsClose;

  private DialogActivityStorageBatteryParamsBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivDialogActivityStorageBatteryParamsClose) {
    this.rootView = rootView;
    this.ivDialogActivityStorageBatteryParamsClose = ivDialogActivityStorageBatteryParamsClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityStorageBatteryParamsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityStorageBatteryParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with attachToRoot false produces layout params suited to parent without
    // attaching. The add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_activity_storage_battery_params, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityStorageBatteryParamsBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure names iv_dialog_activity_storage_battery_params_close.
    missingId: {
      id = R.id.iv_dialog_activity_storage_battery_params_close;
      IconFontTextView ivDialogActivityStorageBatteryParamsClose = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_activity_storage_battery_params_close);
      if (ivDialogActivityStorageBatteryParamsClose == null) {
        break missingId;
      }

      // Expects the layout root to be a LinearLayout; another root type throws ClassCastException.
      return new DialogActivityStorageBatteryParamsBinding((LinearLayout) rootView, ivDialogActivityStorageBatteryParamsClose);
    }
    // getResourceName gives a package:type/entry string, so the message ends in
    // id/iv_dialog_activity_storage_battery_params_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
