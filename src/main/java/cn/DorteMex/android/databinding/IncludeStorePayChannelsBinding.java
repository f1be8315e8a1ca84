/*
 * Gives typed access to four ImageViews inside include_store_pay_channels, whose root is a
 * LinearLayout. inflate creates the tree, adds it to the parent if asked, and hands it to bind.
 * bind resolves the four IDs in declaration order (bank card, cash, wx, zfb). It builds the
 * binding only when every one is present, and otherwise throws on the first missing ID. The fields
 * are public and final, so callers read them directly.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeStorePayChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each ImageView field is non-null whenever a binding exists, because bind never calls the
   * constructor with a missing view.
   */
  @NonNull
  public final ImageView ivStorePayChannelsBankCard;

  @NonNull
  public final ImageView ivStorePayChannelsCash;

  @NonNull
  public final ImageView ivStorePayChannelsWx;

  @NonNull
  public final ImageView ivStorePayChannelsZfb;

  private IncludeStorePayChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStorePayChannelsBankCard,
      @NonNull ImageView ivStorePayChannelsCash, @NonNull ImageView ivStorePayChannelsWx,
      @NonNull ImageView ivStorePayChannelsZfb) {
    this.rootView = rootView;
    this.ivStorePayChannelsBankCard = ivStorePayChannelsBankCard;
    this.ivStorePayChannelsCash = ivStorePayChannelsCash;
    this.ivStorePayChannelsWx = ivStorePayChannelsWx;
    this.ivStorePayChannelsZfb = ivStorePayChannelsZfb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStorePayChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStorePayChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so the inflater itself never adds the view.
    View root = inflater.inflate(R.layout.include_store_pay_channels, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStorePayChannelsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. For example, if bank card and cash are found but wx is
    // absent, id equals R.id.iv_store_pay_channels_wx at the break, the message names it, and zfb
    // is never looked up.
    missingId: {
      id = R.id.iv_store_pay_channels_bank_card;
      ImageView ivStorePayChannelsBankCard = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePayChannelsBankCard == null) {
        break missingId;
      }

      id = R.id.iv_store_pay_channels_cash;
      ImageView ivStorePayChannelsCash = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePayChannelsCash == null) {
        break missingId;
      }

      id = R.id.iv_store_pay_channels_wx;
      ImageView ivStorePayChannelsWx = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePayChannelsWx == null) {
        break missingId;
      }

      id = R.id.iv_store_pay_channels_zfb;
      ImageView ivStorePayChannelsZfb = ViewBindings.findChildViewById(rootView, id);
      if (ivStorePayChannelsZfb == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeStorePayChannelsBinding((LinearLayout) rootView,
          ivStorePayChannelsBankCard, ivStorePayChannelsCash, ivStorePayChannelsWx,
          ivStorePayChannelsZfb);
    }
    // Converts the failing ID to its package:type/entry name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
