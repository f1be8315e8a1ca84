/*
 * Binds the popupwindow_maintance_record_group layout: a LinearLayout root with three required
 * TextView children, all, other and tuhu. Both inflate methods end in bind, which finds the
 * children, passes them to the private constructor and returns the binding. If any child is
 * missing, bind throws instead, naming the first missing ID.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopupwindowMaintanceRecordGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView tuhu;

  private PopupwindowMaintanceRecordGroupBinding(@NonNull LinearLayout rootView, @NonNull TextView all,
      @NonNull TextView other, @NonNull TextView tuhu) {
    this.rootView = rootView;
    this.all = all;
    this.other = other;
    this.tuhu = tuhu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowMaintanceRecordGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowMaintanceRecordGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the returned view is the layout itself; the parent only supplies layout
    // parameters. addView attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_maintance_record_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowMaintanceRecordGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id first. If only other is missing, all is found, the break leaves id at
    // R.id.other and the message names other; tuhu is never searched.
    missingId: {
      id = R.id.all;
      TextView all = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.tuhu;
      TextView tuhu = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tuhu == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only below it. A root
      // of another type throws ClassCastException.
      return new PopupwindowMaintanceRecordGroupBinding((LinearLayout) rootView, all, other, tuhu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
