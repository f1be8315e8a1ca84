/*
 * Gives typed access to the views of the store-detail bottom bar layout, so callers do not have to
 * call findViewById themselves. Either inflate method builds the view tree and passes its root to
 * bind. bind looks up each required child by id and then calls the private constructor, so a
 * binding only exists when every view was found. Every view field is final and set once, so one
 * instance stays tied to the single view tree it was bound to. If any id is missing, bind throws
 * and names the first absent resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignPriceTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * All view fields are public and final, so callers read them directly; a new binding is needed for
 * each newly inflated tree.
 */
public final class IncludeActivityStoreDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView annualCardTime;

  @NonNull
  public final TextView beautyActivityType;

  @NonNull
  public final LinearLayout buyLayoutWithAnnualCard;

  @NonNull
  public final LinearLayout buyLayoutWithoutAnnual;

  @NonNull
  public final IconFontTextView imageViewKeFu;

  @NonNull
  public final ImageView ivActivityStoreDetailBottomActivityType;

  @NonNull
  public final THDesignIconFontTextView ivActivityStoreDetailTechnician;

  @NonNull
  public final ImageView ivBlackCard;

  /**
   * Its type is written out in full because IconFontTextView is already imported from another
   * package for imageViewKeFu, and the two classes differ.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView ivDialogStoreCouponClose;

  @NonNull
  public final RelativeLayout layoutHasAnnualCard;

  @NonNull
  public final RelativeLayout layoutPriceWithAnnualCard;

  @NonNull
  public final RelativeLayout layoutPriceWithoutAnnualCard;

  @NonNull
  public final LinearLayout llActivityStoreDetailBlackCard;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final LinearLayout llActivityStoreDetailBottomRoot;

  @NonNull
  public final RelativeLayout llActivityStoreDetailBottomService;

  @NonNull
  public final RelativeLayout priceLayout;

  @NonNull
  public final ShadowLayout rlActivityStoreDetailBottomCoupon;

  @NonNull
  public final TuhuMediumTextView singlePriceWithAnnualCard;

  @NonNull
  public final TuhuMediumTextView singlePriceWithoutAnnualCard;

  @NonNull
  public final TextView tvActivityStoreDetailBottomActivityType;

  @NonNull
  public final TextView tvActivityStoreDetailBottomCouponDenomination;

  @NonNull
  public final TextView tvActivityStoreDetailBottomCouponDesc;

  @NonNull
  public final LinearLayout tvActivityStoreDetailBottomLayout;

  @NonNull
  public final TextView tvActivityStoreDetailBottomOriginalPrice;

  @NonNull
  public final TuhuMediumTextView tvActivityStoreDetailBottomPrice;

  @NonNull
  public final TuhuMediumTextView tvActivityStoreDetailBottomY;

  @NonNull
  public final TuhuBoldTextView tvActivityStoreDetailBuy;

  @NonNull
  public final THDesignPriceTextView tvBlackCardPrice;

  @NonNull
  public final THDesignTextView tvCardResume;

  private IncludeActivityStoreDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView annualCardTime, @NonNull TextView beautyActivityType,
      @NonNull LinearLayout buyLayoutWithAnnualCard, @NonNull LinearLayout buyLayoutWithoutAnnual,
      @NonNull IconFontTextView imageViewKeFu,
      @NonNull ImageView ivActivityStoreDetailBottomActivityType,
      @NonNull THDesignIconFontTextView ivActivityStoreDetailTechnician,
      @NonNull ImageView ivBlackCard,
      @NonNull cn.DorteMex.view.textview.IconFontTextView ivDialogStoreCouponClose,
      @NonNull RelativeLayout layoutHasAnnualCard,
      @NonNull RelativeLayout layoutPriceWithAnnualCard,
      @NonNull RelativeLayout layoutPriceWithoutAnnualCard,
      @NonNull LinearLayout llActivityStoreDetailBlackCard,
      @NonNull LinearLayout llActivityStoreDetailBottomRoot,
      @NonNull RelativeLayout llActivityStoreDetailBottomService,
      @NonNull RelativeLayout priceLayout, @NonNull ShadowLayout rlActivityStoreDetailBottomCoupon,
      @NonNull TuhuMediumTextView singlePriceWithAnnualCard,
      @NonNull TuhuMediumTextView singlePriceWithoutAnnualCard,
      @NonNull TextView tvActivityStoreDetailBottomActivityType,
      @NonNull TextView tvActivityStoreDetailBottomCouponDenomination,
      @NonNull TextView tvActivityStoreDetailBottomCouponDesc,
      @NonNull LinearLayout tvActivityStoreDetailBottomLayout,
      @NonNull TextView tvActivityStoreDetailBottomOriginalPrice,
      @NonNull TuhuMediumTextView tvActivityStoreDetailBottomPrice,
      @NonNull TuhuMediumTextView tvActivityStoreDetailBottomY,
      @NonNull TuhuBoldTextView tvActivityStoreDetailBuy,
      @NonNull THDesignPriceTextView tvBlackCardPrice, @NonNull THDesignTextView tvCardResume) {
    this.rootView = rootView;
    this.annualCardTime = annualCardTime;
    this.beautyActivityType = beautyActivityType;
    this.buyLayoutWithAnnualCard = buyLayoutWithAnnualCard;
    this.buyLayoutWithoutAnnual = buyLayoutWithoutAnnual;
    this.imageViewKeFu = imageViewKeFu;
    this.ivActivityStoreDetailBottomActivityType = ivActivityStoreDetailBottomActivityType;
    this.ivActivityStoreDetailTechnician = ivActivityStoreDetailTechnician;
    this.ivBlackCard = ivBlackCard;
    this.ivDialogStoreCouponClose = ivDialogStoreCouponClose;
    this.layoutHasAnnualCard = layoutHasAnnualCard;
    this.layoutPriceWithAnnualCard = layoutPriceWithAnnualCard;
    this.layoutPriceWithoutAnnualCard = layoutPriceWithoutAnnualCard;
    this.llActivityStoreDetailBlackCard = llActivityStoreDetailBlackCard;
    this.llActivityStoreDetailBottomRoot = llActivityStoreDetailBottomRoot;
    this.llActivityStoreDetailBottomService = llActivityStoreDetailBottomService;
    this.priceLayout = priceLayout;
    this.rlActivityStoreDetailBottomCoupon = rlActivityStoreDetailBottomCoupon;
    this.singlePriceWithAnnualCard = singlePriceWithAnnualCard;
    this.singlePriceWithoutAnnualCard = singlePriceWithoutAnnualCard;
    this.tvActivityStoreDetailBottomActivityType = tvActivityStoreDetailBottomActivityType;
    this.tvActivityStoreDetailBottomCouponDenomination = tvActivityStoreDetailBottomCouponDenomination;
    this.tvActivityStoreDetailBottomCouponDesc = tvActivityStoreDetailBottomCouponDesc;
    this.tvActivityStoreDetailBottomLayout = tvActivityStoreDetailBottomLayout;
    this.tvActivityStoreDetailBottomOriginalPrice = tvActivityStoreDetailBottomOriginalPrice;
    this.tvActivityStoreDetailBottomPrice = tvActivityStoreDetailBottomPrice;
    this.tvActivityStoreDetailBottomY = tvActivityStoreDetailBottomY;
    this.tvActivityStoreDetailBuy = tvActivityStoreDetailBuy;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvCardResume = tvCardResume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeActivityStoreDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout_*
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeActivityStoreDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies layout params, and the manual addView below does the attaching, so bind
    // always receives the inflated root rather than the parent. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.include_activity_store_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeActivityStoreDetailBottomBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break the code below the block knows which
    // one failed.
    int id;
    // A labelled block: any break skips the return and falls through to the throw after it, so one
    // error path serves every lookup.
    missingId: {
      id = R.id.annual_card_time;
      // findChildViewById searches the children of rootView and their descendants and returns null
      // when nothing matches. For example, if annual_card_time is found but beauty_activity_type
      // is not, the break on that lookup leaves id set to R.id.beauty_activity_type, and the error
      // names that id.
      TextView annualCardTime = ViewBindings.findChildViewById(rootView, id);
      if (annualCardTime == null) {
        break missingId;
      }

      id = R.id.beauty_activity_type;
      TextView beautyActivityType = ViewBindings.findChildViewById(rootView, id);
      if (beautyActivityType == null) {
        break missingId;
      }

      id = R.id.buy_layout_with_annual_card;
      LinearLayout buyLayoutWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.buy_layout_without_annual;
      LinearLayout buyLayoutWithoutAnnual = ViewBindings.findChildViewById(rootView, id);
      if (buyLayoutWithoutAnnual == null) {
        break missingId;
      }

      id = R.id.imageView_ke_fu;
      IconFontTextView imageViewKeFu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewKeFu == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_detail_bottom_activity_type;
      ImageView ivActivityStoreDetailBottomActivityType = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreDetailBottomActivityType == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_detail_technician;
      THDesignIconFontTextView ivActivityStoreDetailTechnician = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreDetailTechnician == null) {
        break missingId;
      }

      id = R.id.iv_black_card;
      ImageView ivBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackCard == null) {
        break missingId;
      }

      id = R.id.iv_dialog_store_coupon_close;
      cn.DorteMex.view.textview.IconFontTextView ivDialogStoreCouponClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogStoreCouponClose == null) {
        break missingId;
      }

      id = R.id.layout_has_annual_card;
      RelativeLayout layoutHasAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutHasAnnualCard == null) {
        break missingId;
      }

      id = R.id.layout_price_with_annual_card;
      RelativeLayout layoutPriceWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.layout_price_without_annual_card;
      RelativeLayout layoutPriceWithoutAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceWithoutAnnualCard == null) {
        break missingId;
      }

      id = R.id.ll_activity_store_detail_black_card;
      LinearLayout llActivityStoreDetailBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailBlackCard == null) {
        break missingId;
      }

      // No lookup and no null check: the root is reused, and id is left unchanged. A rootView that
      // is not a LinearLayout throws ClassCastException here, before the remaining lookups run.
      LinearLayout llActivityStoreDetailBottomRoot = (LinearLayout) rootView;

      id = R.id.ll_activity_store_detail_bottom_service;
      RelativeLayout llActivityStoreDetailBottomService = ViewBindings.findChildViewById(rootView, id);
      if (llActivityStoreDetailBottomService == null) {
        break missingId;
      }

      id = R.id.price_layout;
      RelativeLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rl_activity_store_detail_bottom_coupon;
      ShadowLayout rlActivityStoreDetailBottomCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityStoreDetailBottomCoupon == null) {
        break missingId;
      }

      id = R.id.single_price_with_annual_card;
      TuhuMediumTextView singlePriceWithAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (singlePriceWithAnnualCard == null) {
        break missingId;
      }

      id = R.id.single_price_without_annual_card;
      TuhuMediumTextView singlePriceWithoutAnnualCard = ViewBindings.findChildViewById(rootView, id);
      if (singlePriceWithoutAnnualCard == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_activity_type;
      TextView tvActivityStoreDetailBottomActivityType = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomActivityType == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_coupon_denomination;
      TextView tvActivityStoreDetailBottomCouponDenomination = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomCouponDenomination == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_coupon_desc;
      TextView tvActivityStoreDetailBottomCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_layout;
      LinearLayout tvActivityStoreDetailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_original_price;
      TextView tvActivityStoreDetailBottomOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_price;
      TuhuMediumTextView tvActivityStoreDetailBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomPrice == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_bottom_y;
      TuhuMediumTextView tvActivityStoreDetailBottomY = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBottomY == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_detail_buy;
      TuhuBoldTextView tvActivityStoreDetailBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreDetailBuy == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      THDesignPriceTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_card_resume;
      THDesignTextView tvCardResume = ViewBindings.findChildViewById(rootView, id);
      if (tvCardResume == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field and is also passed as llActivityStoreDetailBottomRoot.
      return new IncludeActivityStoreDetailBottomBinding((LinearLayout) rootView,
          annualCardTime, beautyActivityType, buyLayoutWithAnnualCard, buyLayoutWithoutAnnual,
          imageViewKeFu, ivActivityStoreDetailBottomActivityType, ivActivityStoreDetailTechnician,
          ivBlackCard, ivDialogStoreCouponClose, layoutHasAnnualCard, layoutPriceWithAnnualCard,
          layoutPriceWithoutAnnualCard, llActivityStoreDetailBlackCard,
          llActivityStoreDetailBottomRoot, llActivityStoreDetailBottomService, priceLayout,
          rlActivityStoreDetailBottomCoupon, singlePriceWithAnnualCard,
          singlePriceWithoutAnnualCard, tvActivityStoreDetailBottomActivityType,
          tvActivityStoreDetailBottomCouponDenomination, tvActivityStoreDetailBottomCouponDesc,
          tvActivityStoreDetailBottomLayout, tvActivityStoreDetailBottomOriginalPrice,
          tvActivityStoreDetailBottomPrice, tvActivityStoreDetailBottomY,
          tvActivityStoreDetailBuy, tvBlackCardPrice, tvCardResume);
    }
    // Resources.getResourceName turns the numeric id into its "package:type/entry" form, so the
    // message shows a readable name such as one ending in id/price_layout instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
