/*
 * Wraps the inflated account-security layout, a LinearLayout root, in a binding that exposes three
 * image views, four RelativeLayout rows and one text view. The inflate overloads inflate the
 * layout detached, attach it to the parent only on request, and then call bind. bind checks the
 * eight required ids one after another. It returns a binding only if all are present, and
 * otherwise throws naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAccountCancelArrow;

  @NonNull
  public final ImageView ivAccountDeviceManagementArrow;

  @NonNull
  public final ImageView ivAccountSafePhoneArrow;

  @NonNull
  public final RelativeLayout layoutAccountSafeBind;

  @NonNull
  public final RelativeLayout layoutAccountSafeCancel;

  @NonNull
  public final RelativeLayout layoutAccountSafeChangePhone;

  @NonNull
  public final RelativeLayout layoutAccountSafeDeviceManagement;

  @NonNull
  public final TextView tvAccountSafePhone;

  /**
   * Stores the already-resolved views without validation. Because the constructor is private and
   * only bind calls it, every field is set from a lookup that was checked for null.
   */
  private ActivityAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAccountCancelArrow,
      @NonNull ImageView ivAccountDeviceManagementArrow,
      @NonNull ImageView ivAccountSafePhoneArrow, @NonNull RelativeLayout layoutAccountSafeBind,
      @NonNull RelativeLayout layoutAccountSafeCancel,
      @NonNull RelativeLayout layoutAccountSafeChangePhone,
      @NonNull RelativeLayout layoutAccountSafeDeviceManagement,
      @NonNull TextView tvAccountSafePhone) {
    this.rootView = rootView;
    this.ivAccountCancelArrow = ivAccountCancelArrow;
    this.ivAccountDeviceManagementArrow = ivAccountDeviceManagementArrow;
    this.ivAccountSafePhoneArrow = ivAccountSafePhoneArrow;
    this.layoutAccountSafeBind = layoutAccountSafeBind;
    this.layoutAccountSafeCancel = layoutAccountSafeCancel;
    this.layoutAccountSafeChangePhone = layoutAccountSafeChangePhone;
    this.layoutAccountSafeDeviceManagement = layoutAccountSafeDeviceManagement;
    this.tvAccountSafePhone = tvAccountSafePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout root itself. The
    // separate addView below performs the attachment and requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSafeBinding bind(@NonNull View rootView) {
    // Each lookup first records its id here, so a break leaves id equal to the view that was
    // missing. For example, if only the fifth lookup fails, four views were found, the last three
    // are never searched, and the message names that fifth id.
    int id;
    missingId: {
      id = R.id.iv_account_cancel_arrow;
      ImageView ivAccountCancelArrow = ViewBindings.findChildViewById(rootView, R.id.iv_account_cancel_arrow);
      if (ivAccountCancelArrow == null) {
        break missingId;
      }

      id = R.id.iv_account_device_management_arrow;
      ImageView ivAccountDeviceManagementArrow = ViewBindings.findChildViewById(rootView, R.id.iv_account_device_management_arrow);
      if (ivAccountDeviceManagementArrow == null) {
        break missingId;
      }

      id = R.id.iv_account_safe_phone_arrow;
      ImageView ivAccountSafePhoneArrow = ViewBindings.findChildViewById(rootView, R.id.iv_account_safe_phone_arrow);
      if (ivAccountSafePhoneArrow == null) {
        break missingId;
      }

      id = R.id.layout_account_safe_bind;
      RelativeLayout layoutAccountSafeBind = ViewBindings.findChildViewById(rootView, R.id.layout_account_safe_bind);
      if (layoutAccountSafeBind == null) {
        break missingId;
      }

      id = R.id.layout_account_safe_cancel;
      RelativeLayout layoutAccountSafeCancel = ViewBindings.findChildViewById(rootView, R.id.layout_account_safe_cancel);
      if (layoutAccountSafeCancel == null) {
        break missingId;
      }

      id = R.id.layout_account_safe_change_phone;
      RelativeLayout layoutAccountSafeChangePhone = ViewBindings.findChildViewById(rootView, R.id.layout_account_safe_change_phone);
      if (layoutAccountSafeChangePhone == null) {
        break missingId;
      }

      id = R.id.layout_account_safe_device_management;
      RelativeLayout layoutAccountSafeDeviceManagement = ViewBindings.findChildViewById(rootView, R.id.layout_account_safe_device_management);
      if (layoutAccountSafeDeviceManagement == null) {
        break missingId;
      }

      id = R.id.tv_account_safe_phone;
      TextView tvAccountSafePhone = ViewBindings.findChildViewById(rootView, R.id.tv_account_safe_phone);
      if (tvAccountSafePhone == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element has
      // another class, even when all eight children were found.
      return new ActivityAccountSafeBinding((LinearLayout) rootView, ivAccountCancelArrow,
          ivAccountDeviceManagementArrow, ivAccountSafePhoneArrow, layoutAccountSafeBind,
          layoutAccountSafeCancel, layoutAccountSafeChangePhone, layoutAccountSafeDeviceManagement,
          tvAccountSafePhone);
    }
    // getResourceName maps the remaining id to its package:type/entry name, and the failure
    // surfaces as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
