/*
 * Binds the last-maintenance time picker dialog layout. inflate builds the tree from
 * dialog_last_maintenance_time_picker and passes it to bind. bind finds the month and year
 * PickerView instances, the cancel and confirm text views and the title by id, then wraps them
 * with the root. This class sets no values, ranges or listeners on the pickers or buttons; callers
 * do that through the public fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.NewMaintenance.widget.PickerView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLastMaintenanceTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PickerView dpvMonth;

  @NonNull
  public final PickerView dpvYear;

  @NonNull
  public final THDesignTextView tvCancel;

  /**
   * A plain TextView, unlike tvCancel and tvTitle. The cast in bind accepts any TextView subclass
   * under tv_confirm.
   */
  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final THDesignTextView tvTitle;

  private DialogLastMaintenanceTimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull PickerView dpvMonth, @NonNull PickerView dpvYear,
      @NonNull THDesignTextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.dpvMonth = dpvMonth;
    this.dpvYear = dpvYear;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastMaintenanceTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastMaintenanceTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only supplies layout parameters, and attachToParent
    // set to true requires a non-null parent for addView below.
    View root = inflater.inflate(R.layout.dialog_last_maintenance_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastMaintenanceTimePickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.dpv_month;
      // Casts to PickerView. A view with this id of another class throws ClassCastException here
      // instead of being reported as missing.
      PickerView dpvMonth = (PickerView) ViewBindings.findChildViewById(rootView, id);
      if (dpvMonth == null) {
        break missingId;
      }

      id = R.id.dpv_year;
      PickerView dpvYear = (PickerView) ViewBindings.findChildViewById(rootView, id);
      if (dpvYear == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      THDesignTextView tvCancel = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R rather than this module's R, so the layout must use that
      // id for the title view.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new DialogLastMaintenanceTimePickerBinding((LinearLayout) rootView, dpvMonth, dpvYear,
          tvCancel, tvConfirm, tvTitle);
    }
    // Worked case: if dpv_month is found but dpv_year is not, id keeps the year id and the message
    // ends with <package>:id/dpv_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
