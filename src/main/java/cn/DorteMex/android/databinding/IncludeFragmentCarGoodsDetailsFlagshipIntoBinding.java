/*
 * Binds the views of the include_fragment_car_goods_details_flagship_into layout to typed fields.
 * inflate builds the view without letting the inflater attach it, and bind finds each required
 * child by id. bind stops at the first absent child and throws a NullPointerException carrying
 * that id's resource name. The root LinearLayout is stored both as the root and as
 * layoutIntoFlagship.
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

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsDetailsFlagshipIntoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flagShopBanner;

  @NonNull
  public final RelativeLayout flagshipShopBannerContainer;

  @NonNull
  public final ImageView imgShopIcon;

  @NonNull
  public final LinearLayout layoutIntoFlagship;

  /**
   * Declared as the icon-font text view from com.core.android.widget.iconfont despite its rl
   * prefix, so the element with this id must be of that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final IconFontTextView rlFragmentTireInfoFlagshipStore;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvShopTag;

  private IncludeFragmentCarGoodsDetailsFlagshipIntoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flagShopBanner, @NonNull RelativeLayout flagshipShopBannerContainer,
      @NonNull ImageView imgShopIcon, @NonNull LinearLayout layoutIntoFlagship,
      @NonNull IconFontTextView rlFragmentTireInfoFlagshipStore, @NonNull TextView tvShopName,
      @NonNull TextView tvShopTag) {
    this.rootView = rootView;
    this.flagShopBanner = flagShopBanner;
    this.flagshipShopBannerContainer = flagshipShopBannerContainer;
    this.imgShopIcon = imgShopIcon;
    this.layoutIntoFlagship = layoutIntoFlagship;
    this.rlFragmentTireInfoFlagshipStore = rlFragmentTireInfoFlagshipStore;
    this.tvShopName = tvShopName;
    this.tvShopTag = tvShopTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsFlagshipIntoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsFlagshipIntoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root matching layout parameters, while attachToParent false
    // makes the inflater return the layout root that bind expects.
    View root = inflater.inflate(R.layout.include_fragment_car_goods_details_flagship_into, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsFlagshipIntoBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this order and id is set before each one, so when several children are absent
    // only the earliest is named in the message.
    missingId: {
      id = R.id.flag_shop_banner;
      ImageView flagShopBanner = ViewBindings.findChildViewById(rootView, id);
      if (flagShopBanner == null) {
        break missingId;
      }

      id = R.id.flagship_shop_banner_container;
      RelativeLayout flagshipShopBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (flagshipShopBannerContainer == null) {
        break missingId;
      }

      id = R.id.img_shop_icon;
      ImageView imgShopIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgShopIcon == null) {
        break missingId;
      }

      // The root is taken as this field instead of being searched for, so it is never
      // null-checked. A root of another class fails on this cast, after the three lookups above
      // have passed.
      LinearLayout layoutIntoFlagship = (LinearLayout) rootView;

      id = R.id.rl_fragment_tire_info_flagship_store;
      IconFontTextView rlFragmentTireInfoFlagshipStore = ViewBindings.findChildViewById(rootView, id);
      if (rlFragmentTireInfoFlagshipStore == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_shop_tag;
      TextView tvShopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTag == null) {
        break missingId;
      }

      // layoutIntoFlagship and the first argument are the same cast root, so getRoot() and
      // layoutIntoFlagship refer to one view.
      return new IncludeFragmentCarGoodsDetailsFlagshipIntoBinding((LinearLayout) rootView,
          flagShopBanner, flagshipShopBannerContainer, imgShopIcon, layoutIntoFlagship,
          rlFragmentTireInfoFlagshipStore, tvShopName, tvShopTag);
    }
    // For example, if only tv_shop_tag is absent, every earlier lookup passes, id is left at
    // R.id.tv_shop_tag, and the exception text ends with id/tv_shop_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
