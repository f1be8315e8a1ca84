/*
 * Holds typed references to the button, close icon and text of the item_cell_notity_setting_bottom
 * layout, whose root is itself a LinearLayout. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks up the button, the close icon and the text view, and fails with the
 * resource name of the first absent one. It also stores the cast root a second time as
 * llSettingNotification, so that field and getRoot always refer to one object.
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
import cn.DorteMex.weidget.THDesignButtonView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCellNotitySettingBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnSettingNotification;

  @NonNull
  public final IconFontTextView iconCloseNotification;

  /**
   * Filled from the cast root in bind, not from a child lookup, so it duplicates rootView.
   */
  @NonNull
  public final LinearLayout llSettingNotification;

  @NonNull
  public final TextView tvSettingNotification;

  private ItemCellNotitySettingBottomBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnSettingNotification,
      @NonNull IconFontTextView iconCloseNotification,
      @NonNull LinearLayout llSettingNotification, @NonNull TextView tvSettingNotification) {
    this.rootView = rootView;
    this.btnSettingNotification = btnSettingNotification;
    this.iconCloseNotification = iconCloseNotification;
    this.llSettingNotification = llSettingNotification;
    this.tvSettingNotification = tvSettingNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellNotitySettingBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellNotitySettingBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so attachment happens only through the explicit addView
    // below. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_cell_notity_setting_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellNotitySettingBottomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order of lookups decides which ID is reported: if both the button and the text are
    // missing, only btn_setting_notification is named, because the break happens at the first
    // null.
    missingId: {
      id = R.id.btn_setting_notification;
      THDesignButtonView btnSettingNotification = ViewBindings.findChildViewById(rootView, R.id.btn_setting_notification);
      if (btnSettingNotification == null) {
        break missingId;
      }

      id = R.id.icon_close_notification;
      IconFontTextView iconCloseNotification = ViewBindings.findChildViewById(rootView, R.id.icon_close_notification);
      if (iconCloseNotification == null) {
        break missingId;
      }

      // The cast sits between the second and third lookups. A root that is not a LinearLayout
      // throws ClassCastException here, before tv_setting_notification is searched, so a missing
      // text view would not be reported in that case.
      LinearLayout llSettingNotification = (LinearLayout) rootView;

      id = R.id.tv_setting_notification;
      TextView tvSettingNotification = ViewBindings.findChildViewById(rootView, R.id.tv_setting_notification);
      if (tvSettingNotification == null) {
        break missingId;
      }

      return new ItemCellNotitySettingBottomBinding((LinearLayout) rootView,
          btnSettingNotification, iconCloseNotification, llSettingNotification,
          tvSettingNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
