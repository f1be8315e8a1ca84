/*
 * Holds typed references to the views of the order_confirm_user_multi_shop layout, so callers can
 * reach them without repeated lookups. inflate builds the view tree from that layout and hands its
 * root to bind. bind finds each required child by id, and only when every lookup succeeds does it
 * build the binding through the private constructor. The root must be a LinearLayout; it is stored
 * both as the value getRoot returns and as llMultiShopModule. A missing child makes bind throw a
 * NullPointerException naming the resource, so a partly filled binding is never returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances cannot change after construction, since every public field is final and is set once
 * from the views bind has found.
 */
public final class OrderConfirmUserMultiShopBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind passes in the same object that it also stores
   * as llMultiShopModule.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView addressNamePhoneIconRight;

  @NonNull
  public final IconFontTextView iconAddressLeft;

  @NonNull
  public final IconFontTextView iconAddressRevealRight;

  @NonNull
  public final IconFontTextView iconAddressRight;

  @NonNull
  public final IconFontTextView iconOrderConfirmMergeAddressNameEdit;

  @NonNull
  public final IconFontTextView iconRevealMarkV2;

  /**
   * Declared only as View, so any view class carrying this id satisfies the lookup in bind.
   */
  @NonNull
  public final View lineOrderConfirmChangeHomeGroup;

  @NonNull
  public final LinearLayout llMultiShop;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot() hold
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout llMultiShopModule;

  @NonNull
  public final LinearLayout llOrderConfirmChangeHomeGroup;

  @NonNull
  public final TextView orderConfirmMergeAddressNamePhone;

  @NonNull
  public final RelativeLayout orderConfirmMergeAddressParent;

  @NonNull
  public final TextView orderConfirmMergeAddressRegionAddress;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionAddressWrap;

  @NonNull
  public final Button orderConfirmMergeAddressRegionConfirm;

  @NonNull
  public final LinearLayout orderConfirmMergeAddressRegionParent;

  @NonNull
  public final Button orderConfirmMergeAddressRegionUpdater;

  @NonNull
  public final RelativeLayout orderConfirmMergeAddressSingle;

  @NonNull
  public final THDesignTextView orderConfirmMergeDeliveryAddAddress;

  @NonNull
  public final RelativeLayout orderConfirmMergeDeliveryAddAddressParent;

  @NonNull
  public final THDesignTextView orderConfirmMergeDeliveryAddAddressSelect;

  @NonNull
  public final TuhuBoldTextView orderConfirmMergeDeliveryAddress;

  @NonNull
  public final THDesignTextView orderConfirmMergeInstallTips;

  @NonNull
  public final RelativeLayout rlRevealConfig;

  @NonNull
  public final TuhuBoldTextView tvOrderConfirmMergeAddressContactSingle;

  @NonNull
  public final THDesignTextView tvOrderConfirmMergeAddressContactSingleV2;

  @NonNull
  public final THDesignTextView tvOrderConfirmMergeAddressName;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor itself only copies references and performs no checks.
   */
  private OrderConfirmUserMultiShopBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView addressNamePhoneIconRight, @NonNull IconFontTextView iconAddressLeft,
      @NonNull IconFontTextView iconAddressRevealRight, @NonNull IconFontTextView iconAddressRight,
      @NonNull IconFontTextView iconOrderConfirmMergeAddressNameEdit,
      @NonNull IconFontTextView iconRevealMarkV2, @NonNull View lineOrderConfirmChangeHomeGroup,
      @NonNull LinearLayout llMultiShop, @NonNull LinearLayout llMultiShopModule,
      @NonNull LinearLayout llOrderConfirmChangeHomeGroup,
      @NonNull TextView orderConfirmMergeAddressNamePhone,
      @NonNull RelativeLayout orderConfirmMergeAddressParent,
      @NonNull TextView orderConfirmMergeAddressRegionAddress,
      @NonNull LinearLayout orderConfirmMergeAddressRegionAddressWrap,
      @NonNull Button orderConfirmMergeAddressRegionConfirm,
      @NonNull LinearLayout orderConfirmMergeAddressRegionParent,
      @NonNull Button orderConfirmMergeAddressRegionUpdater,
      @NonNull RelativeLayout orderConfirmMergeAddressSingle,
      @NonNull THDesignTextView orderConfirmMergeDeliveryAddAddress,
      @NonNull RelativeLayout orderConfirmMergeDeliveryAddAddressParent,
      @NonNull THDesignTextView orderConfirmMergeDeliveryAddAddressSelect,
      @NonNull TuhuBoldTextView orderConfirmMergeDeliveryAddress,
      @NonNull THDesignTextView orderConfirmMergeInstallTips,
      @NonNull RelativeLayout rlRevealConfig,
      @NonNull TuhuBoldTextView tvOrderConfirmMergeAddressContactSingle,
      @NonNull THDesignTextView tvOrderConfirmMergeAddressContactSingleV2,
      @NonNull THDesignTextView tvOrderConfirmMergeAddressName) {
    this.rootView = rootView;
    this.addressNamePhoneIconRight = addressNamePhoneIconRight;
    this.iconAddressLeft = iconAddressLeft;
    this.iconAddressRevealRight = iconAddressRevealRight;
    this.iconAddressRight = iconAddressRight;
    this.iconOrderConfirmMergeAddressNameEdit = iconOrderConfirmMergeAddressNameEdit;
    this.iconRevealMarkV2 = iconRevealMarkV2;
    this.lineOrderConfirmChangeHomeGroup = lineOrderConfirmChangeHomeGroup;
    this.llMultiShop = llMultiShop;
    this.llMultiShopModule = llMultiShopModule;
    this.llOrderConfirmChangeHomeGroup = llOrderConfirmChangeHomeGroup;
    this.orderConfirmMergeAddressNamePhone = orderConfirmMergeAddressNamePhone;
    this.orderConfirmMergeAddressParent = orderConfirmMergeAddressParent;
    this.orderConfirmMergeAddressRegionAddress = orderConfirmMergeAddressRegionAddress;
    this.orderConfirmMergeAddressRegionAddressWrap = orderConfirmMergeAddressRegionAddressWrap;
    this.orderConfirmMergeAddressRegionConfirm = orderConfirmMergeAddressRegionConfirm;
    this.orderConfirmMergeAddressRegionParent = orderConfirmMergeAddressRegionParent;
    this.orderConfirmMergeAddressRegionUpdater = orderConfirmMergeAddressRegionUpdater;
    this.orderConfirmMergeAddressSingle = orderConfirmMergeAddressSingle;
    this.orderConfirmMergeDeliveryAddAddress = orderConfirmMergeDeliveryAddAddress;
    this.orderConfirmMergeDeliveryAddAddressParent = orderConfirmMergeDeliveryAddAddressParent;
    this.orderConfirmMergeDeliveryAddAddressSelect = orderConfirmMergeDeliveryAddAddressSelect;
    this.orderConfirmMergeDeliveryAddress = orderConfirmMergeDeliveryAddress;
    this.orderConfirmMergeInstallTips = orderConfirmMergeInstallTips;
    this.rlRevealConfig = rlRevealConfig;
    this.tvOrderConfirmMergeAddressContactSingle = tvOrderConfirmMergeAddressContactSingle;
    this.tvOrderConfirmMergeAddressContactSingleV2 = tvOrderConfirmMergeAddressContactSingleV2;
    this.tvOrderConfirmMergeAddressName = tvOrderConfirmMergeAddressName;
  }

  /**
   * Returns the LinearLayout passed to bind, the same object held in llMultiShopModule.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from the XML root are not resolved against any
   * container, and the view stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static OrderConfirmUserMultiShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmUserMultiShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent only supplies layout params. Attaching is
    // done separately below, which lets bind receive the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.order_confirm_user_multi_shop, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, so every lookup searches only this layout's tree, even
    // after the tree has been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the expected ids, not only one made by inflate. The root
   * must be a LinearLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static OrderConfirmUserMultiShopBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the identifier that
    // failed, so the code after the block knows which view was missing. The return inside is
    // reached only when every lookup succeeds.
    missingId: {
      // The order of lookups decides which id is reported when several are missing. For example,
      // if both this view and icon_address_left are absent, only address_name_phone_icon_right is
      // named.
      id = R.id.address_name_phone_icon_right;
      IconFontTextView addressNamePhoneIconRight = ViewBindings.findChildViewById(rootView, id);
      if (addressNamePhoneIconRight == null) {
        break missingId;
      }

      id = R.id.icon_address_left;
      IconFontTextView iconAddressLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconAddressLeft == null) {
        break missingId;
      }

      id = R.id.icon_address_reveal_right;
      IconFontTextView iconAddressRevealRight = ViewBindings.findChildViewById(rootView, id);
      if (iconAddressRevealRight == null) {
        break missingId;
      }

      id = R.id.icon_address_right;
      IconFontTextView iconAddressRight = ViewBindings.findChildViewById(rootView, id);
      if (iconAddressRight == null) {
        break missingId;
      }

      id = R.id.icon_order_confirm_merge_address_name_edit;
      IconFontTextView iconOrderConfirmMergeAddressNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderConfirmMergeAddressNameEdit == null) {
        break missingId;
      }

      id = R.id.icon_reveal_mark_v2;
      IconFontTextView iconRevealMarkV2 = ViewBindings.findChildViewById(rootView, id);
      if (iconRevealMarkV2 == null) {
        break missingId;
      }

      id = R.id.line_order_confirm_change_home_group;
      View lineOrderConfirmChangeHomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (lineOrderConfirmChangeHomeGroup == null) {
        break missingId;
      }

      id = R.id.ll_multi_shop;
      LinearLayout llMultiShop = ViewBindings.findChildViewById(rootView, id);
      if (llMultiShop == null) {
        break missingId;
      }

      // Uses the root directly instead of a lookup, so no id is checked here. If the root is not a
      // LinearLayout, the cast throws ClassCastException before the remaining ids are checked.
      LinearLayout llMultiShopModule = (LinearLayout) rootView;

      id = R.id.ll_order_confirm_change_home_group;
      LinearLayout llOrderConfirmChangeHomeGroup = ViewBindings.findChildViewById(rootView, id);
      if (llOrderConfirmChangeHomeGroup == null) {
        break missingId;
      }

      // Every id must resolve to a view under this root, or bind fails at the first one missing.
      id = R.id.order_confirm_merge_address_name_phone;
      TextView orderConfirmMergeAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressNamePhone == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_parent;
      RelativeLayout orderConfirmMergeAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address;
      TextView orderConfirmMergeAddressRegionAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_address_wrap;
      LinearLayout orderConfirmMergeAddressRegionAddressWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionAddressWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_confirm;
      Button orderConfirmMergeAddressRegionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionConfirm == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_parent;
      LinearLayout orderConfirmMergeAddressRegionParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_region_updater;
      Button orderConfirmMergeAddressRegionUpdater = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressRegionUpdater == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_single;
      RelativeLayout orderConfirmMergeAddressSingle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeAddressSingle == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address;
      THDesignTextView orderConfirmMergeDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address_parent;
      RelativeLayout orderConfirmMergeDeliveryAddAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddressParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_add_address_select;
      THDesignTextView orderConfirmMergeDeliveryAddAddressSelect = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddAddressSelect == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_delivery_address;
      TuhuBoldTextView orderConfirmMergeDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_install_tips;
      THDesignTextView orderConfirmMergeInstallTips = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeInstallTips == null) {
        break missingId;
      }

      id = R.id.rl_reveal_config;
      RelativeLayout rlRevealConfig = ViewBindings.findChildViewById(rootView, id);
      if (rlRevealConfig == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_merge_address_contact_single;
      TuhuBoldTextView tvOrderConfirmMergeAddressContactSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmMergeAddressContactSingle == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_merge_address_contact_single_v2;
      THDesignTextView tvOrderConfirmMergeAddressContactSingleV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmMergeAddressContactSingleV2 == null) {
        break missingId;
      }

      id = R.id.tv_order_confirm_merge_address_name;
      THDesignTextView tvOrderConfirmMergeAddressName = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderConfirmMergeAddressName == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root is cast again here to
      // match the constructor's LinearLayout parameter.
      return new OrderConfirmUserMultiShopBinding((LinearLayout) rootView,
          addressNamePhoneIconRight, iconAddressLeft, iconAddressRevealRight, iconAddressRight,
          iconOrderConfirmMergeAddressNameEdit, iconRevealMarkV2, lineOrderConfirmChangeHomeGroup,
          llMultiShop, llMultiShopModule, llOrderConfirmChangeHomeGroup,
          orderConfirmMergeAddressNamePhone, orderConfirmMergeAddressParent,
          orderConfirmMergeAddressRegionAddress, orderConfirmMergeAddressRegionAddressWrap,
          orderConfirmMergeAddressRegionConfirm, orderConfirmMergeAddressRegionParent,
          orderConfirmMergeAddressRegionUpdater, orderConfirmMergeAddressSingle,
          orderConfirmMergeDeliveryAddAddress, orderConfirmMergeDeliveryAddAddressParent,
          orderConfirmMergeDeliveryAddAddressSelect, orderConfirmMergeDeliveryAddress,
          orderConfirmMergeInstallTips, rlRevealConfig, tvOrderConfirmMergeAddressContactSingle,
          tvOrderConfirmMergeAddressContactSingleV2, tvOrderConfirmMergeAddressName);
    }
    // Runs only after a break. At that point id holds the last identifier assigned, which is the
    // first one whose view was not found, and getResourceName turns it into a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception needs no throws clause and reaches whoever called bind or
    // inflate. A layout lacking any of these ids therefore fails here, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
