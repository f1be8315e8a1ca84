/*
 * Gives typed access to eleven children of a layout whose root is a RelativeLayout. Either inflate
 * overload builds the layout and passes its root to bind. bind finds each child by ID and then
 * hands them all to the private constructor. bind can also be called on a view inflated elsewhere.
 * The resulting object holds only final references set once, so it shows the view tree as it was
 * at bind time and keeps no state of its own.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.rn.tagText.TagTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Every public field of a built instance is non-null, because bind throws instead of constructing
 * when any lookup fails.
 */
public final class IncludeAutoProductSelectedShopBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, and typed as RelativeLayout because bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvStar;

  @NonNull
  public final LinearLayout llShopInformation;

  @NonNull
  public final RelativeLayout rlShopInformation;

  @NonNull
  public final RelativeLayout rlShopTitle;

  @NonNull
  public final THDesignButtonView tvGoShopList;

  @NonNull
  public final THDesignTextView tvNoRecommendShop;

  @NonNull
  public final THDesignTextView tvShopDistance;

  @NonNull
  public final TagTextView tvShopIconAndName;

  @NonNull
  public final THDesignTextView tvShopModuleTitle;

  @NonNull
  public final THDesignTextView tvShopOrderNum;

  @NonNull
  public final THDesignTextView tvShopScore;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private IncludeAutoProductSelectedShopBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvStar, @NonNull LinearLayout llShopInformation,
      @NonNull RelativeLayout rlShopInformation, @NonNull RelativeLayout rlShopTitle,
      @NonNull THDesignButtonView tvGoShopList, @NonNull THDesignTextView tvNoRecommendShop,
      @NonNull THDesignTextView tvShopDistance, @NonNull TagTextView tvShopIconAndName,
      @NonNull THDesignTextView tvShopModuleTitle, @NonNull THDesignTextView tvShopOrderNum,
      @NonNull THDesignTextView tvShopScore) {
    this.rootView = rootView;
    this.iftvStar = iftvStar;
    this.llShopInformation = llShopInformation;
    this.rlShopInformation = rlShopInformation;
    this.rlShopTitle = rlShopTitle;
    this.tvGoShopList = tvGoShopList;
    this.tvNoRecommendShop = tvNoRecommendShop;
    this.tvShopDistance = tvShopDistance;
    this.tvShopIconAndName = tvShopIconAndName;
    this.tvShopModuleTitle = tvShopModuleTitle;
    this.tvShopOrderNum = tvShopOrderNum;
    this.tvShopScore = tvShopScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a wrapper.
    return rootView;
  }

  @NonNull
  public static IncludeAutoProductSelectedShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root produce no LayoutParams until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAutoProductSelectedShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's LayoutParams and
    // returns the inflated root rather than the parent; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.include_auto_product_selected_shop, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAutoProductSelectedShopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id always holds the ID being looked up, so a break carries that ID out of the block to the
    // error code below; on success the block returns and that code never runs.
    missingId: {
      id = R.id.iftv_star;
      IconFontTextView iftvStar = ViewBindings.findChildViewById(rootView, id);
      if (iftvStar == null) {
        break missingId;
      }

      id = R.id.ll_shop_information;
      LinearLayout llShopInformation = ViewBindings.findChildViewById(rootView, id);
      if (llShopInformation == null) {
        break missingId;
      }

      id = R.id.rl_shop_information;
      RelativeLayout rlShopInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlShopInformation == null) {
        break missingId;
      }

      id = R.id.rl_shop_title;
      RelativeLayout rlShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_shop_list;
      THDesignButtonView tvGoShopList = ViewBindings.findChildViewById(rootView, id);
      if (tvGoShopList == null) {
        break missingId;
      }

      id = R.id.tv_no_recommend_shop;
      THDesignTextView tvNoRecommendShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRecommendShop == null) {
        break missingId;
      }

      // This ID constant comes from the R class of cn.DorteMex.android.tire, unlike the other
      // lookups, which use the app's own R.
      id = cn.DorteMex.android.tire.R.id.tv_shop_distance;
      THDesignTextView tvShopDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvShopDistance == null) {
        break missingId;
      }

      id = R.id.tv_shop_icon_and_name;
      TagTextView tvShopIconAndName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopIconAndName == null) {
        break missingId;
      }

      id = R.id.tv_shop_module_title;
      THDesignTextView tvShopModuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopModuleTitle == null) {
        break missingId;
      }

      id = R.id.tv_shop_order_num;
      THDesignTextView tvShopOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvShopOrderNum == null) {
        break missingId;
      }

      id = R.id.tv_shop_score;
      THDesignTextView tvShopScore = ViewBindings.findChildViewById(rootView, id);
      if (tvShopScore == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's RelativeLayout root; any other view type
      // fails here with ClassCastException even when every child was found.
      return new IncludeAutoProductSelectedShopBinding((RelativeLayout) rootView, iftvStar,
          llShopInformation, rlShopInformation, rlShopTitle, tvGoShopList, tvNoRecommendShop,
          tvShopDistance, tvShopIconAndName, tvShopModuleTitle, tvShopOrderNum, tvShopScore);
    }
    // getResourceName returns the full package:type/entry form, so a missing score view is
    // reported by a name ending in id/tv_shop_score rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
