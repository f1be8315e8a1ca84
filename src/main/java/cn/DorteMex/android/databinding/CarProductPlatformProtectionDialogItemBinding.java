/*
 * Binds the platform protection dialog item layout, whose root is a RelativeLayout, to an object
 * with one final field per required child. The path runs from inflate, through an optional addView
 * on the parent, to bind. bind can also be called directly on an inflated root. bind looks up five
 * children by id and casts the root for rlRoot. It constructs the binding only if every lookup
 * finds a view, otherwise it throws a NullPointerException that names the first missing id.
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
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 平台保障弹框Item布局
 */
public final class CarProductPlatformProtectionDialogItemBinding implements ViewBinding {
  /**
   * Same object as rlRoot; getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llLookDetail;

  /**
   * Held as a RelativeLayout, so the layout must declare that class under this id.
   */
  @NonNull
  public final RelativeLayout llTitle;

  /**
   * Filled from the root view itself rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final THDesignTextView tvProtectionContent;

  @NonNull
  public final THDesignTextView tvProtectionTitle;

  /**
   * Private; reached only from bind once all five lookups have succeeded.
   */
  private CarProductPlatformProtectionDialogItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout llLookDetail,
      @NonNull RelativeLayout llTitle, @NonNull RelativeLayout rlRoot,
      @NonNull THDesignTextView tvProtectionContent, @NonNull THDesignTextView tvProtectionTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llLookDetail = llLookDetail;
    this.llTitle = llTitle;
    this.rlRoot = rlRoot;
    this.tvProtectionContent = tvProtectionContent;
    this.tvProtectionTitle = tvProtectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching.
   */
  @NonNull
  public static CarProductPlatformProtectionDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it.
   */
  @NonNull
  public static CarProductPlatformProtectionDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the item root; parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.car_product_platform_protection_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarProductPlatformProtectionDialogItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_look_detail;
      LinearLayout llLookDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLookDetail == null) {
        break missingId;
      }

      id = R.id.ll_title;
      RelativeLayout llTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // exception.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_protection_content;
      THDesignTextView tvProtectionContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionContent == null) {
        break missingId;
      }

      id = R.id.tv_protection_title;
      THDesignTextView tvProtectionTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProtectionTitle == null) {
        break missingId;
      }

      // rootView is passed as both the root and rlRoot.
      return new CarProductPlatformProtectionDialogItemBinding((RelativeLayout) rootView, ivIcon,
          llLookDetail, llTitle, rlRoot, tvProtectionContent, tvProtectionTitle);
    }
    // Example: if iv_icon and ll_look_detail are found but ll_title is not, id is R.id.ll_title
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
