/*
 * Binds the order_confirm_top_tip layout, whose root must be a FrameLayout, to eight typed views.
 * Callers use inflate to create the layout, with an optional parent for layout params and optional
 * attachment, or call bind on an already inflated root. bind looks up every required id under the
 * root in field order. It constructs the binding only when all eight are present, and otherwise
 * throws naming the first absent id. getRoot returns the root already typed as FrameLayout, so
 * callers need no cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class OrderConfirmTopTipBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, unlike a plain View root, because bind casts the root before
   * constructing the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IconFontTextView noticeIco;

  @NonNull
  public final TextView noticeMessage;

  @NonNull
  public final RelativeLayout noticeView;

  @NonNull
  public final TextView orderConfirmMergeAddressRegionAddressSwitch;

  @NonNull
  public final IconFontTextView orderConfirmMergeAddressRegionRemove;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionSwitch;

  @NonNull
  public final Button orderConfirmMergeAddressRegionSwitchConfirm;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionSwitchParent;

  private OrderConfirmTopTipBinding(@NonNull FrameLayout rootView,
      @NonNull IconFontTextView noticeIco, @NonNull TextView noticeMessage,
      @NonNull RelativeLayout noticeView,
      @NonNull TextView orderConfirmMergeAddressRegionAddressSwitch,
      @NonNull IconFontTextView orderConfirmMergeAddressRegionRemove,
      @NonNull LinearLayout orderConfirmMergeAddressRegionSwitch,
      @NonNull Button orderConfirmMergeAddressRegionSwitchConfirm,
      @NonNull LinearLayout orderConfirmMergeAddressRegionSwitchParent) {
    this.rootView = rootView;
    this.noticeIco = noticeIco;
    this.noticeMessage = noticeMessage;
    this.noticeView = noticeView;
    this.orderConfirmMergeAddressRegionAddressSwitch = orderConfirmMergeAddressRegionAddressSwitch;
    this.orderConfirmMergeAddressRegionRemove = orderConfirmMergeAddressRegionRemove;
    this.orderConfirmMergeAddressRegionSwitch = orderConfirmMergeAddressRegionSwitch;
    this.orderConfirmMergeAddressRegionSwitchConfirm = orderConfirmMergeAddressRegionSwitchConfirm;
    this.orderConfirmMergeAddressRegionSwitchParent = orderConfirmMergeAddressRegionSwitchParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmTopTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller is responsible for
    // placing the returned root in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmTopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that inflate always returns the new root, which bind
    // needs; a non-null parent still contributes layout params.
    View root = inflater.inflate(R.layout.order_confirm_top_tip, parent, false);
    // When true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderConfirmTopTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a failed lookup leaves the failing id for the message after
      // the block; the lookup order therefore decides which id is reported.
      id = R.id.notice_ico;
      IconFontTextView noticeIco = ViewBindings.findChildViewById(rootView, id);
      if (noticeIco == null) {
        break missingId;
      }

      id = R.id.notice_message;
      TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
      if (noticeMessage == null) {
        break missingId;
      }

      id = R.id.notice_view;
      RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address_switch;
      TextView orderConfirmMergeAddressRegionAddressSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddressSwitch == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_remove;
      IconFontTextView orderConfirmMergeAddressRegionRemove = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionRemove == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch;
      LinearLayout orderConfirmMergeAddressRegionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitch == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch_confirm;
      Button orderConfirmMergeAddressRegionSwitchConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitchConfirm == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_switch_parent;
      LinearLayout orderConfirmMergeAddressRegionSwitchParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionSwitchParent == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the FrameLayout cast runs last, so a root of
      // another type fails with ClassCastException rather than with the missing-view message.
      return new OrderConfirmTopTipBinding((FrameLayout) rootView, noticeIco, noticeMessage,
          noticeView, orderConfirmMergeAddressRegionAddressSwitch,
          orderConfirmMergeAddressRegionRemove, orderConfirmMergeAddressRegionSwitch,
          orderConfirmMergeAddressRegionSwitchConfirm,
          orderConfirmMergeAddressRegionSwitchParent);
    }
    // Reports only the first missing id in lookup order. For example, if notice_view and
    // order_confirm_merge_address_region_remove are both absent, the message names notice_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
