/*
 * Binds the inflated multi-shop row layout to typed fields. inflate builds
 * item_maintenance_order_multi_shop_v2 and hands its root to bind. bind looks up twelve child
 * views by id and passes them, together with the LinearLayout root, to the private constructor.
 * The object holds only final references, so callers set text, visibility or listeners on these
 * fields once it exists. If a child is missing, construction stops with a NullPointerException
 * that names the absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMaintenanceOrderMultiShopV2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to LinearLayout, so a
   * layout whose top element is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout llShopNameGroup;

  @NonNull
  public final RelativeLayout rlShopAddress;

  @NonNull
  public final RelativeLayout rlShopInformationGroup;

  @NonNull
  public final RelativeLayout rlShopName;

  @NonNull
  public final THDesignTextView tvShopAddress;

  @NonNull
  public final THDesignTextView tvShopArriveLabelTime;

  @NonNull
  public final THDesignTextView tvShopArriveLabelTimeV2;

  @NonNull
  public final THDesignTextView tvShopDistance;

  @NonNull
  public final THDesignTextView tvShopInstall;

  @NonNull
  public final THDesignTextView tvShopName;

  @NonNull
  public final THDesignIconFontTextView tvShopNameDetailArrow;

  @NonNull
  public final IconFontTextView tvShopSelected;

  /**
   * Private, so instances come only from bind, which has already found every argument in the view
   * tree before it is stored here.
   */
  private ItemMaintenanceOrderMultiShopV2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout llShopNameGroup, @NonNull RelativeLayout rlShopAddress,
      @NonNull RelativeLayout rlShopInformationGroup, @NonNull RelativeLayout rlShopName,
      @NonNull THDesignTextView tvShopAddress, @NonNull THDesignTextView tvShopArriveLabelTime,
      @NonNull THDesignTextView tvShopArriveLabelTimeV2, @NonNull THDesignTextView tvShopDistance,
      @NonNull THDesignTextView tvShopInstall, @NonNull THDesignTextView tvShopName,
      @NonNull THDesignIconFontTextView tvShopNameDetailArrow,
      @NonNull IconFontTextView tvShopSelected) {
    this.rootView = rootView;
    this.llShopNameGroup = llShopNameGroup;
    this.rlShopAddress = rlShopAddress;
    this.rlShopInformationGroup = rlShopInformationGroup;
    this.rlShopName = rlShopName;
    this.tvShopAddress = tvShopAddress;
    this.tvShopArriveLabelTime = tvShopArriveLabelTime;
    this.tvShopArriveLabelTimeV2 = tvShopArriveLabelTimeV2;
    this.tvShopDistance = tvShopDistance;
    this.tvShopInstall = tvShopInstall;
    this.tvShopName = tvShopName;
    this.tvShopNameDetailArrow = tvShopNameDetailArrow;
    this.tvShopSelected = tvShopSelected;
  }

  /**
   * Returns the same root view that bind received, so callers attach this view rather than
   * inflating the layout again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params are not resolved against any container and the view
   * is left detached.
   */
  @NonNull
  public static ItemMaintenanceOrderMultiShopV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaintenanceOrderMultiShopV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent. The parent, when given, only supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.item_maintenance_order_multi_shop_v2, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaintenanceOrderMultiShopV2Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when the block below is left early it still holds the
    // id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block, so reaching the return means all twelve
    // children exist. Lookups run in a fixed order, so if both tv_shop_install and tv_shop_name
    // are absent, only tv_shop_install is reported.
    missingId: {
      id = R.id.ll_shop_name_group;
      ConstraintLayout llShopNameGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShopNameGroup == null) {
        break missingId;
      }

      id = R.id.rl_shop_address;
      RelativeLayout rlShopAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShopAddress == null) {
        break missingId;
      }

      id = R.id.rl_shop_information_group;
      RelativeLayout rlShopInformationGroup = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShopInformationGroup == null) {
        break missingId;
      }

      id = R.id.rl_shop_name;
      RelativeLayout rlShopName = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      THDesignTextView tvShopAddress = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_arrive_label_time;
      THDesignTextView tvShopArriveLabelTime = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopArriveLabelTime == null) {
        break missingId;
      }

      id = R.id.tv_shop_arrive_label_time_v2;
      THDesignTextView tvShopArriveLabelTimeV2 = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopArriveLabelTimeV2 == null) {
        break missingId;
      }

      // tv_shop_distance is read from R.id, while every other id in this method comes from
      // R.id.
      id = R.id.tv_shop_distance;
      THDesignTextView tvShopDistance = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_install;
      THDesignTextView tvShopInstall = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopInstall == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      THDesignTextView tvShopName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_name_detail_arrow;
      // The cast throws ClassCastException rather than returning null if a view with this id
      // exists but is of another type.
      THDesignIconFontTextView tvShopNameDetailArrow = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopNameDetailArrow == null) {
        break missingId;
      }

      id = R.id.tv_shop_selected;
      IconFontTextView tvShopSelected = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShopSelected == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout, matching the type that getRoot returns.
      return new ItemMaintenanceOrderMultiShopV2Binding((LinearLayout) rootView, llShopNameGroup,
          rlShopAddress, rlShopInformationGroup, rlShopName, tvShopAddress, tvShopArriveLabelTime,
          tvShopArriveLabelTimeV2, tvShopDistance, tvShopInstall, tvShopName, tvShopNameDetailArrow,
          tvShopSelected);
    }
    // Reached only through a break. It turns the numeric id into its package:type/name resource
    // name, so the message names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
