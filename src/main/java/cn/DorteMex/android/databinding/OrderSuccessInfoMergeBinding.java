/*
 * Holds typed references to the twenty-six named child views of the order_success_info_merge
 * layout and to its LinearLayout root, so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, which looks up each child by id in a fixed order and hands the
 * results to the private constructor. bind is also the entry point when the layout was already
 * inflated by other code. Instances come only from bind, so every field refers to a view that was
 * found under the root. Each bind call searches the tree again and returns a new object.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class OrderSuccessInfoMergeBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and set once in the constructor; because bind refuses to
   * construct when any lookup returns null, none of them is null in a live instance.
   */
  @NonNull
  public final TextView butSeeHome;

  @NonNull
  public final TextView butSeeOrder;

  @NonNull
  public final ImageView iconAddress;

  @NonNull
  public final ImageView iconAdvert;

  @NonNull
  public final ImageView iconGuarantee;

  @NonNull
  public final ImageView iconShop;

  @NonNull
  public final ImageView iconUser;

  /**
   * This IconFontTextView comes from the cn...view.textview package, not the same-named class that
   * OrderSuccessLayoutBinding uses from com.core.
   */
  @NonNull
  public final IconFontTextView ivAuthNowArrow;

  @NonNull
  public final ImageView ivTireGuaranteeNewIcon;

  @NonNull
  public final LinearLayout llAuthNow;

  @NonNull
  public final RelativeLayout orderActionLayout;

  @NonNull
  public final TextView orderActionLayoutTitle;

  @NonNull
  public final RelativeLayout orderActionLayoutTrie;

  @NonNull
  public final TextView orderActionTbIcoTextAds;

  @NonNull
  public final TextView orderDescription;

  @NonNull
  public final RelativeLayout orderLayoutAddress;

  @NonNull
  public final RelativeLayout orderLayoutNameParent;

  @NonNull
  public final RelativeLayout orderLayoutShop;

  /**
   * The declared types of these fields must match the classes used in the layout, because bind
   * assigns each lookup result straight to a variable of the field's type.
   */
  @NonNull
  public final TuhuBoldTextView orderLocationAddress;

  @NonNull
  public final TuhuBoldTextView orderShopName;

  @NonNull
  public final RelativeLayout rlTireGuaranteeNew;

  @NonNull
  public final TextView seeAdvert;

  @NonNull
  public final TextView seeGuarantee;

  @NonNull
  public final THDesignTextView tvAuthNow;

  @NonNull
  public final THDesignTextView tvTireGuaranteeNewDesc;

  @NonNull
  public final TuhuBoldTextView tvUserName;

  /**
   * Private, so bind is the only caller; it does no checks of its own, and its parameter order
   * must match the argument order in bind's constructor call.
   */
  private OrderSuccessInfoMergeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView butSeeHome, @NonNull TextView butSeeOrder, @NonNull ImageView iconAddress,
      @NonNull ImageView iconAdvert, @NonNull ImageView iconGuarantee, @NonNull ImageView iconShop,
      @NonNull ImageView iconUser, @NonNull IconFontTextView ivAuthNowArrow,
      @NonNull ImageView ivTireGuaranteeNewIcon, @NonNull LinearLayout llAuthNow,
      @NonNull RelativeLayout orderActionLayout, @NonNull TextView orderActionLayoutTitle,
      @NonNull RelativeLayout orderActionLayoutTrie, @NonNull TextView orderActionTbIcoTextAds,
      @NonNull TextView orderDescription, @NonNull RelativeLayout orderLayoutAddress,
      @NonNull RelativeLayout orderLayoutNameParent, @NonNull RelativeLayout orderLayoutShop,
      @NonNull TuhuBoldTextView orderLocationAddress, @NonNull TuhuBoldTextView orderShopName,
      @NonNull RelativeLayout rlTireGuaranteeNew, @NonNull TextView seeAdvert,
      @NonNull TextView seeGuarantee, @NonNull THDesignTextView tvAuthNow,
      @NonNull THDesignTextView tvTireGuaranteeNewDesc, @NonNull TuhuBoldTextView tvUserName) {
    this.rootView = rootView;
    this.butSeeHome = butSeeHome;
    this.butSeeOrder = butSeeOrder;
    this.iconAddress = iconAddress;
    this.iconAdvert = iconAdvert;
    this.iconGuarantee = iconGuarantee;
    this.iconShop = iconShop;
    this.iconUser = iconUser;
    this.ivAuthNowArrow = ivAuthNowArrow;
    this.ivTireGuaranteeNewIcon = ivTireGuaranteeNewIcon;
    this.llAuthNow = llAuthNow;
    this.orderActionLayout = orderActionLayout;
    this.orderActionLayoutTitle = orderActionLayoutTitle;
    this.orderActionLayoutTrie = orderActionLayoutTrie;
    this.orderActionTbIcoTextAds = orderActionTbIcoTextAds;
    this.orderDescription = orderDescription;
    this.orderLayoutAddress = orderLayoutAddress;
    this.orderLayoutNameParent = orderLayoutNameParent;
    this.orderLayoutShop = orderLayoutShop;
    this.orderLocationAddress = orderLocationAddress;
    this.orderShopName = orderShopName;
    this.rlTireGuaranteeNew = rlTireGuaranteeNew;
    this.seeAdvert = seeAdvert;
    this.seeGuarantee = seeGuarantee;
    this.tvAuthNow = tvAuthNow;
    this.tvTireGuaranteeNewDesc = tvTireGuaranteeNewDesc;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, not a copy or a parent.
    return rootView;
  }

  @NonNull
  public static OrderSuccessInfoMergeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout params for the
    // root, and the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSuccessInfoMergeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attachment is fixed
    // to false so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.order_success_info_merge, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs against the inflated root whether or not it was attached, so the binding's root is
    // never the parent.
    return bind(root);
  }

  @NonNull
  public static OrderSuccessInfoMergeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // The id variable is updated before each lookup, so after a break it holds the failing id.
      // For example, if but_see_home is found but but_see_order is not, id is R.id.but_see_order
      // when the block is left.
      id = R.id.but_see_home;
      // findViewById searches rootView and all its descendants. If the view under this id is of
      // another class, assigning it to a TextView throws ClassCastException instead of the
      // missing-view exception.
      TextView butSeeHome = rootView.findViewById(id);
      if (butSeeHome == null) {
        break missingId;
      }

      id = R.id.but_see_order;
      TextView butSeeOrder = rootView.findViewById(id);
      if (butSeeOrder == null) {
        break missingId;
      }

      id = R.id.icon_address;
      ImageView iconAddress = rootView.findViewById(id);
      if (iconAddress == null) {
        break missingId;
      }

      id = R.id.icon_advert;
      ImageView iconAdvert = rootView.findViewById(id);
      if (iconAdvert == null) {
        break missingId;
      }

      id = R.id.icon_guarantee;
      ImageView iconGuarantee = rootView.findViewById(id);
      if (iconGuarantee == null) {
        break missingId;
      }

      id = R.id.icon_shop;
      ImageView iconShop = rootView.findViewById(id);
      if (iconShop == null) {
        break missingId;
      }

      id = R.id.icon_user;
      ImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.iv_auth_now_arrow;
      IconFontTextView ivAuthNowArrow = rootView.findViewById(id);
      if (ivAuthNowArrow == null) {
        break missingId;
      }

      id = R.id.iv_tire_guarantee_new_icon;
      ImageView ivTireGuaranteeNewIcon = rootView.findViewById(id);
      if (ivTireGuaranteeNewIcon == null) {
        break missingId;
      }

      id = R.id.ll_auth_now;
      LinearLayout llAuthNow = rootView.findViewById(id);
      if (llAuthNow == null) {
        break missingId;
      }

      id = R.id.order_action_layout;
      RelativeLayout orderActionLayout = rootView.findViewById(id);
      if (orderActionLayout == null) {
        break missingId;
      }

      id = R.id.order_action_layout_title;
      TextView orderActionLayoutTitle = rootView.findViewById(id);
      if (orderActionLayoutTitle == null) {
        break missingId;
      }

      id = R.id.order_action_layout_trie;
      RelativeLayout orderActionLayoutTrie = rootView.findViewById(id);
      if (orderActionLayoutTrie == null) {
        break missingId;
      }

      id = R.id.order_action_tb_ico_textAds;
      TextView orderActionTbIcoTextAds = rootView.findViewById(id);
      if (orderActionTbIcoTextAds == null) {
        break missingId;
      }

      id = R.id.order_description;
      TextView orderDescription = rootView.findViewById(id);
      if (orderDescription == null) {
        break missingId;
      }

      id = R.id.order_layout_address;
      RelativeLayout orderLayoutAddress = rootView.findViewById(id);
      if (orderLayoutAddress == null) {
        break missingId;
      }

      id = R.id.order_layout_name_parent;
      RelativeLayout orderLayoutNameParent = rootView.findViewById(id);
      if (orderLayoutNameParent == null) {
        break missingId;
      }

      id = R.id.order_layout_shop;
      RelativeLayout orderLayoutShop = rootView.findViewById(id);
      if (orderLayoutShop == null) {
        break missingId;
      }

      id = R.id.order_Location_address;
      TuhuBoldTextView orderLocationAddress = rootView.findViewById(id);
      if (orderLocationAddress == null) {
        break missingId;
      }

      id = R.id.order_shop_name;
      TuhuBoldTextView orderShopName = rootView.findViewById(id);
      if (orderShopName == null) {
        break missingId;
      }

      id = R.id.rl_tire_guarantee_new;
      RelativeLayout rlTireGuaranteeNew = rootView.findViewById(id);
      if (rlTireGuaranteeNew == null) {
        break missingId;
      }

      id = R.id.see_advert;
      TextView seeAdvert = rootView.findViewById(id);
      if (seeAdvert == null) {
        break missingId;
      }

      id = R.id.see_guarantee;
      TextView seeGuarantee = rootView.findViewById(id);
      if (seeGuarantee == null) {
        break missingId;
      }

      id = R.id.tv_auth_now;
      THDesignTextView tvAuthNow = rootView.findViewById(id);
      if (tvAuthNow == null) {
        break missingId;
      }

      id = R.id.tv_tire_guarantee_new_desc;
      THDesignTextView tvTireGuaranteeNewDesc = rootView.findViewById(id);
      if (tvTireGuaranteeNewDesc == null) {
        break missingId;
      }

      id = R.id.tv_userName;
      TuhuBoldTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast happens only after all twenty-six lookups succeed, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new OrderSuccessInfoMergeBinding((LinearLayout) rootView, butSeeHome, butSeeOrder,
          iconAddress, iconAdvert, iconGuarantee, iconShop, iconUser, ivAuthNowArrow,
          ivTireGuaranteeNewIcon, llAuthNow, orderActionLayout, orderActionLayoutTitle,
          orderActionLayoutTrie, orderActionTbIcoTextAds, orderDescription, orderLayoutAddress,
          orderLayoutNameParent, orderLayoutShop, orderLocationAddress, orderShopName,
          rlTireGuaranteeNew, seeAdvert, seeGuarantee, tvAuthNow, tvTireGuaranteeNewDesc,
          tvUserName);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to handle that
    // case must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
