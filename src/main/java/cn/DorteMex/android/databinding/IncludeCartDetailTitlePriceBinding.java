/*
 * Holds direct references to the views of the include_cart_detail_title_price layout so callers
 * can set prices and labels without repeated id lookups. Both inflate overloads create the view
 * tree and hand it to bind. bind looks up nineteen child views by id in a fixed order and stops at
 * the first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, so each public field of a returned instance is non-null. The root must be a
 * RelativeLayout, and getRoot returns that same object.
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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeCartDetailTitlePriceBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot, whose return type
   * is narrowed to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPriceTopArrow1;

  @NonNull
  public final ImageView ivBlackCard;

  @NonNull
  public final LinearLayout llBlackCardTopDesc;

  @NonNull
  public final LinearLayout llNewMarketPrice1;

  @NonNull
  public final LinearLayout llNewSalePrice1;

  @NonNull
  public final LinearLayout llReturn1;

  @NonNull
  public final RelativeLayout rlPriceTopDesc1;

  @NonNull
  public final TuhuMediumTextView tvAutoPrice1;

  @NonNull
  public final TuhuBoldTextView tvBlackCard;

  @NonNull
  public final TextView tvMaintServicePrice;

  @NonNull
  public final TuhuMediumTextView tvMarketRmb;

  @NonNull
  public final TextView tvMarketStartName1;

  @NonNull
  public final TuhuMediumTextView tvMoneyTag;

  @NonNull
  public final TuhuMediumTextView tvNewMarketPrice1;

  @NonNull
  public final TextView tvPriceTopDesc1;

  @NonNull
  public final TuhuMediumTextView tvReturnPrice;

  @NonNull
  public final TextView tvReturnPriceName1;

  @NonNull
  public final TuhuMediumTextView tvSpikeTip;

  @NonNull
  public final TextView tvStartName1;

  private IncludeCartDetailTitlePriceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPriceTopArrow1, @NonNull ImageView ivBlackCard,
      @NonNull LinearLayout llBlackCardTopDesc, @NonNull LinearLayout llNewMarketPrice1,
      @NonNull LinearLayout llNewSalePrice1, @NonNull LinearLayout llReturn1,
      @NonNull RelativeLayout rlPriceTopDesc1, @NonNull TuhuMediumTextView tvAutoPrice1,
      @NonNull TuhuBoldTextView tvBlackCard, @NonNull TextView tvMaintServicePrice,
      @NonNull TuhuMediumTextView tvMarketRmb, @NonNull TextView tvMarketStartName1,
      @NonNull TuhuMediumTextView tvMoneyTag, @NonNull TuhuMediumTextView tvNewMarketPrice1,
      @NonNull TextView tvPriceTopDesc1, @NonNull TuhuMediumTextView tvReturnPrice,
      @NonNull TextView tvReturnPriceName1, @NonNull TuhuMediumTextView tvSpikeTip,
      @NonNull TextView tvStartName1) {
    // Stores the views exactly as bind found them; because the constructor is private, bind is the
    // only way to get an instance, so the lookups always come before construction.
    this.rootView = rootView;
    this.imgPriceTopArrow1 = imgPriceTopArrow1;
    this.ivBlackCard = ivBlackCard;
    this.llBlackCardTopDesc = llBlackCardTopDesc;
    this.llNewMarketPrice1 = llNewMarketPrice1;
    this.llNewSalePrice1 = llNewSalePrice1;
    this.llReturn1 = llReturn1;
    this.rlPriceTopDesc1 = rlPriceTopDesc1;
    this.tvAutoPrice1 = tvAutoPrice1;
    this.tvBlackCard = tvBlackCard;
    this.tvMaintServicePrice = tvMaintServicePrice;
    this.tvMarketRmb = tvMarketRmb;
    this.tvMarketStartName1 = tvMarketStartName1;
    this.tvMoneyTag = tvMoneyTag;
    this.tvNewMarketPrice1 = tvNewMarketPrice1;
    this.tvPriceTopDesc1 = tvPriceTopDesc1;
    this.tvReturnPrice = tvReturnPrice;
    this.tvReturnPriceName1 = tvReturnPriceName1;
    this.tvSpikeTip = tvSpikeTip;
    this.tvStartName1 = tvStartName1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCartDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCartDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than the parent; a non-null parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.include_cart_detail_title_price, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a freshly inflated tree goes through the same missing-view
    // checks as one passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static IncludeCartDetailTitlePriceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so a break leaves with exactly the id that
      // failed. For example, if img_price_top_arrow1 exists but iv_black_card does not, the second
      // test breaks out with id equal to R.id.iv_black_card and no later lookup runs.
      id = R.id.img_price_top_arrow1;
      ImageView imgPriceTopArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTopArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_black_card;
      ImageView ivBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackCard == null) {
        break missingId;
      }

      id = R.id.ll_black_card_top_desc;
      LinearLayout llBlackCardTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (llBlackCardTopDesc == null) {
        break missingId;
      }

      id = R.id.ll_new_market_price1;
      LinearLayout llNewMarketPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewMarketPrice1 == null) {
        break missingId;
      }

      id = R.id.ll_new_sale_price1;
      LinearLayout llNewSalePrice1 = ViewBindings.findChildViewById(rootView, id);
      if (llNewSalePrice1 == null) {
        break missingId;
      }

      id = R.id.ll_return1;
      LinearLayout llReturn1 = ViewBindings.findChildViewById(rootView, id);
      if (llReturn1 == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc1;
      RelativeLayout rlPriceTopDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_auto_price1;
      TuhuMediumTextView tvAutoPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_black_card;
      TuhuBoldTextView tvBlackCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCard == null) {
        break missingId;
      }

      id = R.id.tv_maint_service_price;
      TextView tvMaintServicePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_market_rmb;
      TuhuMediumTextView tvMarketRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketRmb == null) {
        break missingId;
      }

      id = R.id.tv_market_start_name1;
      TextView tvMarketStartName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStartName1 == null) {
        break missingId;
      }

      id = R.id.tv_money_tag;
      TuhuMediumTextView tvMoneyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTag == null) {
        break missingId;
      }

      id = R.id.tv_new_market_price1;
      TuhuMediumTextView tvNewMarketPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMarketPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc1;
      TextView tvPriceTopDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_return_price;
      TuhuMediumTextView tvReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_return_price_name1;
      TextView tvReturnPriceName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPriceName1 == null) {
        break missingId;
      }

      id = R.id.tv_spike_tip;
      TuhuMediumTextView tvSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeTip == null) {
        break missingId;
      }

      // This is the last check, so a layout that lacks only tv_start_name1 still fails here after
      // all eighteen earlier views were found.
      id = R.id.tv_start_name1;
      TextView tvStartName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStartName1 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the cast still throws
      // ClassCastException if the passed root is not a RelativeLayout.
      return new IncludeCartDetailTitlePriceBinding((RelativeLayout) rootView, imgPriceTopArrow1,
          ivBlackCard, llBlackCardTopDesc, llNewMarketPrice1, llNewSalePrice1, llReturn1,
          rlPriceTopDesc1, tvAutoPrice1, tvBlackCard, tvMaintServicePrice, tvMarketRmb,
          tvMarketStartName1, tvMoneyTag, tvNewMarketPrice1, tvPriceTopDesc1, tvReturnPrice,
          tvReturnPriceName1, tvSpikeTip, tvStartName1);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // example above yields a message ending in id/iv_black_card rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
