/*
 * Binds the item_refund_reason layout: seven required children, found by id under a RelativeLayout
 * root, are stored in typed public fields. Both inflate methods build the tree and pass it to
 * bind, which checks the children in a fixed order and either returns a binding through the
 * private constructor or throws naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRefundReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final THDesignButtonView btnAction;

  @NonNull
  public final THDesignIconFontTextView checkboxIcon;

  @NonNull
  public final LinearLayout firstReason;

  @NonNull
  public final ImageView ivBgArrow;

  @NonNull
  public final THDesignTextView tvActionTips;

  @NonNull
  public final THDesignTextView tvRefundReasonDesc;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every parameter.
   */
  private ItemRefundReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull THDesignButtonView btnAction,
      @NonNull THDesignIconFontTextView checkboxIcon, @NonNull LinearLayout firstReason,
      @NonNull ImageView ivBgArrow, @NonNull THDesignTextView tvActionTips,
      @NonNull THDesignTextView tvRefundReasonDesc) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.btnAction = btnAction;
    this.checkboxIcon = checkboxIcon;
    this.firstReason = firstReason;
    this.ivBgArrow = ivBgArrow;
    this.tvActionTips = tvActionTips;
    this.tvRefundReasonDesc = tvRefundReasonDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; attaching is left to
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_refund_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRefundReasonBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      // Lookups run in the order below, so if several children are missing only the earliest is
      // reported; e.g. with btn_action and iv_bg_arrow both absent, the message names btn_action.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.btn_action;
      THDesignButtonView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.checkbox_icon;
      // findChildViewById is generic, so the local's declared type is enforced by a cast on
      // assignment; a view with this id that is not a THDesignIconFontTextView throws
      // ClassCastException, not the missing-view error.
      THDesignIconFontTextView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.first_reason;
      LinearLayout firstReason = ViewBindings.findChildViewById(rootView, id);
      if (firstReason == null) {
        break missingId;
      }

      id = R.id.iv_bg_arrow;
      ImageView ivBgArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBgArrow == null) {
        break missingId;
      }

      id = R.id.tv_action_tips;
      THDesignTextView tvActionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvActionTips == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_desc;
      THDesignTextView tvRefundReasonDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundReasonDesc == null) {
        break missingId;
      }

      // No field holds the root separately here; the cast to RelativeLayout happens only after all
      // seven lookups pass, and a different root type throws ClassCastException.
      return new ItemRefundReasonBinding((RelativeLayout) rootView, actionContainer, btnAction,
          checkboxIcon, firstReason, ivBgArrow, tvActionTips, tvRefundReasonDesc);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
