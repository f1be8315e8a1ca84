/*
 * Binds the layout item_privacy_setting to typed fields. The layout holds a permission-setting row
 * and a calendar-reminder row. inflate builds the tree from the layout and passes it to bind. bind
 * looks up eight children in a fixed order, casts the root to RelativeLayout and calls the private
 * constructor. It throws at the first child it cannot find. The two RelativeLayout fields are
 * child containers, distinct from the root returned by getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemPrivacySettingBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Child container of the calendar-reminder row. It is found by id under the root and is not the
   * root itself.
   */
  @NonNull
  public final RelativeLayout calendarReminderContainer;

  /**
   * Typed only as ImageView, so how the switch shows its state is left to whoever sets its image.
   */
  @NonNull
  public final ImageView ivCalendarReminderSwitch;

  @NonNull
  public final ImageView ivPermissionSettingBack;

  @NonNull
  public final RelativeLayout rlPermissionSetting;

  /**
   * Bound under the bare id tv. Any TextView with that id in the layout fills this field.
   */
  @NonNull
  public final TextView tv;

  /**
   * This IconFontTextView is the com.core.android.widget.iconfont class, not the
   * cn.DorteMex.view.textview one used in the address bindings.
   */
  @NonNull
  public final IconFontTextView tvPermissionSettingInto;

  @NonNull
  public final TuhuBoldTextView tvPermissionSettingName;

  @NonNull
  public final TextView tvPermissionSettingTip;

  /**
   * Only bind reaches this constructor, so each of the eight children is non-null when an instance
   * exists.
   */
  private ItemPrivacySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout calendarReminderContainer,
      @NonNull ImageView ivCalendarReminderSwitch, @NonNull ImageView ivPermissionSettingBack,
      @NonNull RelativeLayout rlPermissionSetting, @NonNull TextView tv,
      @NonNull IconFontTextView tvPermissionSettingInto,
      @NonNull TuhuBoldTextView tvPermissionSettingName,
      @NonNull TextView tvPermissionSettingTip) {
    this.rootView = rootView;
    this.calendarReminderContainer = calendarReminderContainer;
    this.ivCalendarReminderSwitch = ivCalendarReminderSwitch;
    this.ivPermissionSettingBack = ivPermissionSettingBack;
    this.rlPermissionSetting = rlPermissionSetting;
    this.tv = tv;
    this.tvPermissionSettingInto = tvPermissionSettingInto;
    this.tvPermissionSettingName = tvPermissionSettingName;
    this.tvPermissionSettingTip = tvPermissionSettingTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Adding happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_privacy_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivacySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The first lookup. If this id is missing, none of the later ids are checked, and the
      // message names calendar_reminder_container.
      id = R.id.calendar_reminder_container;
      RelativeLayout calendarReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarReminderContainer == null) {
        break missingId;
      }

      id = R.id.iv_calendar_reminder_switch;
      ImageView ivCalendarReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendarReminderSwitch == null) {
        break missingId;
      }

      id = R.id.iv_permission_setting_back;
      ImageView ivPermissionSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionSettingBack == null) {
        break missingId;
      }

      id = R.id.rl_permission_setting;
      RelativeLayout rlPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionSetting == null) {
        break missingId;
      }

      // A non-TextView with id tv makes this assignment throw ClassCastException.
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting_into;
      // The result is assigned to com.core.android.widget.iconfont.IconFontTextView. A view of
      // another IconFontTextView class with this id throws ClassCastException here.
      IconFontTextView tvPermissionSettingInto = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSettingInto == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting_name;
      // A TuhuBoldTextView is required here. A plain TextView with this id fails the assignment
      // with ClassCastException.
      TuhuBoldTextView tvPermissionSettingName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSettingName == null) {
        break missingId;
      }

      id = R.id.tv_permission_setting_tip;
      TextView tvPermissionSettingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionSettingTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException. The arguments
      // follow the constructor's parameter order.
      return new ItemPrivacySettingBinding((RelativeLayout) rootView, calendarReminderContainer,
          ivCalendarReminderSwitch, ivPermissionSettingBack, rlPermissionSetting, tv,
          tvPermissionSettingInto, tvPermissionSettingName, tvPermissionSettingTip);
    }
    // id holds whichever lookup failed last. For example, if everything up to
    // tv_permission_setting_name is found, the message names tv_permission_setting_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
