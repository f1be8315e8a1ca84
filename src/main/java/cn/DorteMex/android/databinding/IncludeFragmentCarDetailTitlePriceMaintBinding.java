/*
 * Wraps one inflated price-and-title section layout and holds typed references to its views so
 * callers need not search for them by ID. The two inflate overloads turn the layout resource into
 * views, optionally add the result to a parent, and pass the root to bind. bind looks up each
 * required child by ID in a fixed order, and builds the instance only when every lookup succeeds;
 * otherwise it throws with the resource name of the first missing ID. All fields are final and are
 * set once in the private constructor, so an instance is a fixed snapshot of one view tree. One
 * entry is a nested binding for an included layout rather than a plain view.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoSecKillLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarDetailTitlePriceMaintBinding implements ViewBinding {
  /**
   * Root of the wrapped tree, returned by getRoot; bind stores the same object in
   * llMaintPriceModule, so both refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding, not a view: its own child views are reached through this object, and its root
   * is the view found under auto_product_price.
   */
  @NonNull
  public final IncludeProductDetailTitlePriceBinding autoProductPrice;

  @NonNull
  public final LinearLayout flMaintenanceCoupons;

  @NonNull
  public final IconFontTextView iftvMaintenancePriceInfoCheck;

  @NonNull
  public final ImageView ivPromotionIcon;

  @NonNull
  public final ImageView ivPsoriasis;

  @NonNull
  public final LinearLayout llBuyOneTime;

  @NonNull
  public final LinearLayout llBuyPlaceholder;

  @NonNull
  public final LinearLayout llBuyTwoTime;

  /**
   * Not looked up by ID: bind assigns the root itself here, so changing its visibility or children
   * affects the whole section.
   */
  @NonNull
  public final LinearLayout llMaintPriceModule;

  @NonNull
  public final LinearLayout llPricePreferential;

  @NonNull
  public final LinearLayout llPricePreferentialEnter;

  @NonNull
  public final LinearLayout llPriceTag;

  @NonNull
  public final RelativeLayout llTagAll;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final LinearLayout llValueCardPrice;

  @NonNull
  public final TuhuBoldTextView productDetailTitle;

  @NonNull
  public final TuhuBoldTextView productDetailTitleTab;

  @NonNull
  public final AutoFlashSaleLayout rlFlashSale;

  @NonNull
  public final RelativeLayout rlMaintenancePriceInfo;

  @NonNull
  public final AutoSecKillLayout spikeLayout;

  @NonNull
  public final TextView tvAdInfo;

  @NonNull
  public final TextView tvAdInfoTab;

  @NonNull
  public final THDesignTextView tvBuyOneTime;

  @NonNull
  public final THDesignPriceLayoutView tvBuyOneTimePrice;

  @NonNull
  public final THDesignTextView tvBuyTwoCount;

  @NonNull
  public final THDesignPriceLayoutView tvBuyTwoTimePrice;

  @NonNull
  public final THDesignTextView tvMaintenancePriceInfo;

  @NonNull
  public final TuhuMediumTextView tvPreferentialPrice;

  @NonNull
  public final IconFontTextView tvPricePreferentialEnterIcon;

  @NonNull
  public final THDesignTextView tvPricePreferentialEnterText;

  /**
   * Private so that bind is the only way to build an instance; it copies references without checks
   * because bind has already rejected any null lookup.
   */
  private IncludeFragmentCarDetailTitlePriceMaintBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeProductDetailTitlePriceBinding autoProductPrice,
      @NonNull LinearLayout flMaintenanceCoupons,
      @NonNull IconFontTextView iftvMaintenancePriceInfoCheck, @NonNull ImageView ivPromotionIcon,
      @NonNull ImageView ivPsoriasis, @NonNull LinearLayout llBuyOneTime,
      @NonNull LinearLayout llBuyPlaceholder, @NonNull LinearLayout llBuyTwoTime,
      @NonNull LinearLayout llMaintPriceModule, @NonNull LinearLayout llPricePreferential,
      @NonNull LinearLayout llPricePreferentialEnter, @NonNull LinearLayout llPriceTag,
      @NonNull RelativeLayout llTagAll, @NonNull LinearLayout llTitleContent,
      @NonNull LinearLayout llValueCardPrice, @NonNull TuhuBoldTextView productDetailTitle,
      @NonNull TuhuBoldTextView productDetailTitleTab, @NonNull AutoFlashSaleLayout rlFlashSale,
      @NonNull RelativeLayout rlMaintenancePriceInfo, @NonNull AutoSecKillLayout spikeLayout,
      @NonNull TextView tvAdInfo, @NonNull TextView tvAdInfoTab,
      @NonNull THDesignTextView tvBuyOneTime, @NonNull THDesignPriceLayoutView tvBuyOneTimePrice,
      @NonNull THDesignTextView tvBuyTwoCount,
      @NonNull THDesignPriceLayoutView tvBuyTwoTimePrice,
      @NonNull THDesignTextView tvMaintenancePriceInfo,
      @NonNull TuhuMediumTextView tvPreferentialPrice,
      @NonNull IconFontTextView tvPricePreferentialEnterIcon,
      @NonNull THDesignTextView tvPricePreferentialEnterText) {
    this.rootView = rootView;
    this.autoProductPrice = autoProductPrice;
    this.flMaintenanceCoupons = flMaintenanceCoupons;
    this.iftvMaintenancePriceInfoCheck = iftvMaintenancePriceInfoCheck;
    this.ivPromotionIcon = ivPromotionIcon;
    this.ivPsoriasis = ivPsoriasis;
    this.llBuyOneTime = llBuyOneTime;
    this.llBuyPlaceholder = llBuyPlaceholder;
    this.llBuyTwoTime = llBuyTwoTime;
    this.llMaintPriceModule = llMaintPriceModule;
    this.llPricePreferential = llPricePreferential;
    this.llPricePreferentialEnter = llPricePreferentialEnter;
    this.llPriceTag = llPriceTag;
    this.llTagAll = llTagAll;
    this.llTitleContent = llTitleContent;
    this.llValueCardPrice = llValueCardPrice;
    this.productDetailTitle = productDetailTitle;
    this.productDetailTitleTab = productDetailTitleTab;
    this.rlFlashSale = rlFlashSale;
    this.rlMaintenancePriceInfo = rlMaintenancePriceInfo;
    this.spikeLayout = spikeLayout;
    this.tvAdInfo = tvAdInfo;
    this.tvAdInfoTab = tvAdInfoTab;
    this.tvBuyOneTime = tvBuyOneTime;
    this.tvBuyOneTimePrice = tvBuyOneTimePrice;
    this.tvBuyTwoCount = tvBuyTwoCount;
    this.tvBuyTwoTimePrice = tvBuyTwoTimePrice;
    this.tvMaintenancePriceInfo = tvMaintenancePriceInfo;
    this.tvPreferentialPrice = tvPreferentialPrice;
    this.tvPricePreferentialEnterIcon = tvPricePreferentialEnterIcon;
    this.tvPricePreferentialEnterText = tvPricePreferentialEnterText;
  }

  /**
   * Gives the same LinearLayout that was passed to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params resolved against a
   * container; the caller must add it to a parent itself before it is shown.
   */
  @NonNull
  public static IncludeFragmentCarDetailTitlePriceMaintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailTitlePriceMaintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here because LayoutInflater returns the parent
    // rather than the inflated view when it attaches; adding the view by hand afterwards keeps
    // root pointing at the new layout while parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_title_price_maint, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the view is already in the parent's hierarchy when the
    // lookups run.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and must be a LinearLayout; a different root type
   * fails with ClassCastException at the cast below rather than with the missing-ID error.
   */
  @NonNull
  public static IncludeFragmentCarDetailTitlePriceMaintBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that, after a break, the code below the block can
    // report exactly which view was absent.
    int id;
    // Labeled block used as a single exit for every failed lookup: a break skips to the throw,
    // while reaching the return inside the block means all views were found.
    missingId: {
      id = R.id.auto_product_price;
      // Lookups run in this fixed order and stop at the first null, so only one missing ID is ever
      // reported; for example, if both spike_layout and tv_ad_info are absent, the message names
      // spike_layout because it is checked first.
      View autoProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (autoProductPrice == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks on the included subtree, so a missing
      // view inside it throws from there, not from this method's error path.
      IncludeProductDetailTitlePriceBinding binding_autoProductPrice = IncludeProductDetailTitlePriceBinding.bind(autoProductPrice);

      id = R.id.fl_maintenance_coupons;
      LinearLayout flMaintenanceCoupons = ViewBindings.findChildViewById(rootView, id);
      if (flMaintenanceCoupons == null) {
        break missingId;
      }

      id = R.id.iftv_maintenance_price_info_check;
      IconFontTextView iftvMaintenancePriceInfoCheck = ViewBindings.findChildViewById(rootView, id);
      if (iftvMaintenancePriceInfoCheck == null) {
        break missingId;
      }

      id = R.id.iv_promotion_icon;
      ImageView ivPromotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotionIcon == null) {
        break missingId;
      }

      id = R.id.iv_psoriasis;
      ImageView ivPsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (ivPsoriasis == null) {
        break missingId;
      }

      id = R.id.ll_buy_one_time;
      LinearLayout llBuyOneTime = ViewBindings.findChildViewById(rootView, id);
      if (llBuyOneTime == null) {
        break missingId;
      }

      id = R.id.ll_buy_placeholder;
      LinearLayout llBuyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llBuyPlaceholder == null) {
        break missingId;
      }

      id = R.id.ll_buy_two_time;
      LinearLayout llBuyTwoTime = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTwoTime == null) {
        break missingId;
      }

      // Assigned from the root with no ID lookup and no null check, because the root is never
      // absent once bind is called; only the cast can fail here.
      LinearLayout llMaintPriceModule = (LinearLayout) rootView;

      id = R.id.ll_price_preferential;
      LinearLayout llPricePreferential = ViewBindings.findChildViewById(rootView, id);
      if (llPricePreferential == null) {
        break missingId;
      }

      id = R.id.ll_price_preferential_enter;
      LinearLayout llPricePreferentialEnter = ViewBindings.findChildViewById(rootView, id);
      if (llPricePreferentialEnter == null) {
        break missingId;
      }

      id = R.id.ll_price_tag;
      LinearLayout llPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (llPriceTag == null) {
        break missingId;
      }

      id = R.id.ll_tag_all;
      // Typed as RelativeLayout despite the ll prefix; the declared type must match the layout's
      // actual view class or the assignment fails with ClassCastException at runtime.
      RelativeLayout llTagAll = ViewBindings.findChildViewById(rootView, id);
      if (llTagAll == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.ll_value_card_price;
      LinearLayout llValueCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (llValueCardPrice == null) {
        break missingId;
      }

      id = R.id.product_detail_title;
      TuhuBoldTextView productDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTitle == null) {
        break missingId;
      }

      id = R.id.product_detail_title_tab;
      TuhuBoldTextView productDetailTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (productDetailTitleTab == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale;
      // Custom view classes such as this one must be the exact class (or a subclass) declared in
      // the layout XML, otherwise the assignment from the lookup throws ClassCastException.
      AutoFlashSaleLayout rlFlashSale = ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSale == null) {
        break missingId;
      }

      id = R.id.rl_maintenance_price_info;
      RelativeLayout rlMaintenancePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMaintenancePriceInfo == null) {
        break missingId;
      }

      id = R.id.spike_layout;
      AutoSecKillLayout spikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (spikeLayout == null) {
        break missingId;
      }

      id = R.id.tv_ad_info;
      TextView tvAdInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdInfo == null) {
        break missingId;
      }

      id = R.id.tv_ad_info_tab;
      TextView tvAdInfoTab = ViewBindings.findChildViewById(rootView, id);
      if (tvAdInfoTab == null) {
        break missingId;
      }

      id = R.id.tv_buy_one_time;
      THDesignTextView tvBuyOneTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOneTime == null) {
        break missingId;
      }

      id = R.id.tv_buy_one_time_price;
      THDesignPriceLayoutView tvBuyOneTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyOneTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_two_count;
      THDesignTextView tvBuyTwoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTwoCount == null) {
        break missingId;
      }

      id = R.id.tv_buy_two_time_price;
      THDesignPriceLayoutView tvBuyTwoTimePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTwoTimePrice == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_price_info;
      THDesignTextView tvMaintenancePriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenancePriceInfo == null) {
        break missingId;
      }

      id = R.id.tv_preferential_price;
      TuhuMediumTextView tvPreferentialPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferentialPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_preferential_enter_icon;
      IconFontTextView tvPricePreferentialEnterIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePreferentialEnterIcon == null) {
        break missingId;
      }

      id = R.id.tv_price_preferential_enter_text;
      THDesignTextView tvPricePreferentialEnterText = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePreferentialEnterText == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; argument order must match the
      // constructor's parameter order exactly, since several neighbours share a type and a swap
      // would still compile.
      return new IncludeFragmentCarDetailTitlePriceMaintBinding((LinearLayout) rootView,
          binding_autoProductPrice, flMaintenanceCoupons, iftvMaintenancePriceInfoCheck,
          ivPromotionIcon, ivPsoriasis, llBuyOneTime, llBuyPlaceholder, llBuyTwoTime,
          llMaintPriceModule, llPricePreferential, llPricePreferentialEnter, llPriceTag, llTagAll,
          llTitleContent, llValueCardPrice, productDetailTitle, productDetailTitleTab, rlFlashSale,
          rlMaintenancePriceInfo, spikeLayout, tvAdInfo, tvAdInfoTab, tvBuyOneTime,
          tvBuyOneTimePrice, tvBuyTwoCount, tvBuyTwoTimePrice, tvMaintenancePriceInfo,
          tvPreferentialPrice, tvPricePreferentialEnterIcon, tvPricePreferentialEnterText);
    }
    // Turns the numeric ID into its full resource name, in the package:type/entry form, for a
    // readable message; this call can itself throw Resources.NotFoundException if the ID is not
    // known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive an exception rather than a partial binding, so any code holding an instance
    // can rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
