/*
 * Binds the activity_delivery_vehicle layout to twenty-two typed child views under a LinearLayout
 * root. inflate builds the tree and hands its root to bind. bind checks every child in a fixed
 * order and only then builds the binding through the private constructor, so callers can read
 * every public field without null checks. Callers reach the layout's rows, text fields and buttons
 * through these fields, and the whole layout through getRoot. The first absent child stops
 * everything with a NullPointerException naming that child's resource, and later children are
 * never looked up.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.NewMaintenance.widget.MaintenanceBottomNoticeView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.TitleBar;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Each instance belongs to one inflated tree, because all fields are final and only bind can
 * create one.
 */
public final class ActivityDeliveryVehicleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as the LinearLayout that bind
   * cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaintenanceBottomNoticeView bottomNoticeView;

  @NonNull
  public final EditText etCarNumber;

  @NonNull
  public final LinearLayout llSelectShop;

  @NonNull
  public final LinearLayout llSendCarAddress;

  @NonNull
  public final LinearLayout llSendCarTime;

  @NonNull
  public final LinearLayout llTakeCarAddress;

  @NonNull
  public final LinearLayout llTakeCarTime;

  @NonNull
  public final RelativeLayout rlCarNumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TuhuBoldTextView tvCancel;

  @NonNull
  public final IconFontTextView tvCarNumberArea;

  @NonNull
  public final TextView tvCarNumberTitle;

  @NonNull
  public final TuhuBoldTextView tvSave;

  @NonNull
  public final TextView tvSelectShop;

  @NonNull
  public final TextView tvSendCarAddressInfo;

  @NonNull
  public final TextView tvSendCarAddressTitle;

  @NonNull
  public final TextView tvSendCarTime;

  @NonNull
  public final TextView tvSendCarTimeTitle;

  @NonNull
  public final TextView tvTakeCarAddressInfo;

  @NonNull
  public final TextView tvTakeCarAddressTitle;

  @NonNull
  public final TextView tvTakeCarTime;

  @NonNull
  public final TextView tvTakeCarTimeTitle;

  /**
   * The parameters are positional, and most share the type TextView. Swapping two TextView
   * arguments in the call from bind would still compile but would attach each field to the wrong
   * view, so the parameter order must match that call.
   */
  private ActivityDeliveryVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull MaintenanceBottomNoticeView bottomNoticeView, @NonNull EditText etCarNumber,
      @NonNull LinearLayout llSelectShop, @NonNull LinearLayout llSendCarAddress,
      @NonNull LinearLayout llSendCarTime, @NonNull LinearLayout llTakeCarAddress,
      @NonNull LinearLayout llTakeCarTime, @NonNull RelativeLayout rlCarNumber,
      @NonNull TitleBar titleBar, @NonNull TuhuBoldTextView tvCancel,
      @NonNull IconFontTextView tvCarNumberArea, @NonNull TextView tvCarNumberTitle,
      @NonNull TuhuBoldTextView tvSave, @NonNull TextView tvSelectShop,
      @NonNull TextView tvSendCarAddressInfo, @NonNull TextView tvSendCarAddressTitle,
      @NonNull TextView tvSendCarTime, @NonNull TextView tvSendCarTimeTitle,
      @NonNull TextView tvTakeCarAddressInfo, @NonNull TextView tvTakeCarAddressTitle,
      @NonNull TextView tvTakeCarTime, @NonNull TextView tvTakeCarTimeTitle) {
    this.rootView = rootView;
    this.bottomNoticeView = bottomNoticeView;
    this.etCarNumber = etCarNumber;
    this.llSelectShop = llSelectShop;
    this.llSendCarAddress = llSendCarAddress;
    this.llSendCarTime = llSendCarTime;
    this.llTakeCarAddress = llTakeCarAddress;
    this.llTakeCarTime = llTakeCarTime;
    this.rlCarNumber = rlCarNumber;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvCarNumberArea = tvCarNumberArea;
    this.tvCarNumberTitle = tvCarNumberTitle;
    this.tvSave = tvSave;
    this.tvSelectShop = tvSelectShop;
    this.tvSendCarAddressInfo = tvSendCarAddressInfo;
    this.tvSendCarAddressTitle = tvSendCarAddressTitle;
    this.tvSendCarTime = tvSendCarTime;
    this.tvSendCarTimeTitle = tvSendCarTimeTitle;
    this.tvTakeCarAddressInfo = tvTakeCarAddressInfo;
    this.tvTakeCarAddressTitle = tvTakeCarAddressTitle;
    this.tvTakeCarTime = tvTakeCarTime;
    this.tvTakeCarTimeTitle = tvTakeCarTimeTitle;
  }

  /**
   * Returns the same root that bind received, not a copy or a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; with attachToRoot
    // false, the call returns the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.activity_delivery_vehicle, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload never takes this
      // branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryVehicleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block before the return and falls through to the throw below, with id
    // still set to the lookup that just failed.
    missingId: {
      // The lookups run in this order, so when several children are missing only the first in this
      // sequence is reported. With bottom_notice_view absent, for instance, nothing after it is
      // checked.
      id = R.id.bottom_notice_view;
      MaintenanceBottomNoticeView bottomNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNoticeView == null) {
        break missingId;
      }

      id = R.id.et_car_number;
      // The lookup's result is cast to the declared type on assignment, so a view of an unrelated
      // class under this id throws ClassCastException rather than being treated as missing.
      EditText etCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (etCarNumber == null) {
        break missingId;
      }

      id = R.id.ll_select_shop;
      LinearLayout llSelectShop = ViewBindings.findChildViewById(rootView, id);
      if (llSelectShop == null) {
        break missingId;
      }

      id = R.id.ll_send_car_address;
      LinearLayout llSendCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (llSendCarAddress == null) {
        break missingId;
      }

      id = R.id.ll_send_car_time;
      LinearLayout llSendCarTime = ViewBindings.findChildViewById(rootView, id);
      if (llSendCarTime == null) {
        break missingId;
      }

      id = R.id.ll_take_car_address;
      LinearLayout llTakeCarAddress = ViewBindings.findChildViewById(rootView, id);
      if (llTakeCarAddress == null) {
        break missingId;
      }

      id = R.id.ll_take_car_time;
      LinearLayout llTakeCarTime = ViewBindings.findChildViewById(rootView, id);
      if (llTakeCarTime == null) {
        break missingId;
      }

      id = R.id.rl_car_number;
      RelativeLayout rlCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlCarNumber == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TuhuBoldTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_car_number_area;
      IconFontTextView tvCarNumberArea = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumberArea == null) {
        break missingId;
      }

      id = R.id.tv_car_number_title;
      TextView tvCarNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TuhuBoldTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_shop;
      TextView tvSelectShop = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectShop == null) {
        break missingId;
      }

      id = R.id.tv_send_car_address_info;
      TextView tvSendCarAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCarAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_send_car_address_title;
      TextView tvSendCarAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCarAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_car_time;
      TextView tvSendCarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCarTime == null) {
        break missingId;
      }

      id = R.id.tv_send_car_time_title;
      TextView tvSendCarTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCarTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_car_address_info;
      TextView tvTakeCarAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCarAddressInfo == null) {
        break missingId;
      }

      id = R.id.tv_take_car_address_title;
      TextView tvTakeCarAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCarAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_take_car_time;
      TextView tvTakeCarTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCarTime == null) {
        break missingId;
      }

      id = R.id.tv_take_car_time_title;
      TextView tvTakeCarTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTakeCarTimeTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout. The arguments follow the
      // constructor's positional order one to one, twenty-two children after the root.
      return new ActivityDeliveryVehicleBinding((LinearLayout) rootView, bottomNoticeView,
          etCarNumber, llSelectShop, llSendCarAddress, llSendCarTime, llTakeCarAddress, llTakeCarTime,
          rlCarNumber, titleBar, tvCancel, tvCarNumberArea, tvCarNumberTitle, tvSave, tvSelectShop,
          tvSendCarAddressInfo, tvSendCarAddressTitle, tvSendCarTime, tvSendCarTimeTitle,
          tvTakeCarAddressInfo, tvTakeCarAddressTitle, tvTakeCarTime, tvTakeCarTimeTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name. For example, if only
    // tv_take_car_time_title is absent, all twenty-one earlier checks pass and the message names
    // tv_take_car_time_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
