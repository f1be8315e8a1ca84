/*
 * Binds the header-title layout so callers reach its text, image and container views through final
 * fields instead of repeated lookups. Both inflate overloads create the view tree and end in bind,
 * which is the only method that resolves views. bind can also be handed a tree inflated elsewhere.
 * The root must be a LinearLayout and every required ID must exist beneath it; otherwise bind
 * throws rather than returning a partly filled binding.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class IncludeFragmentHubInfoHeaderTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind passes the same view as llHeaderRoot, so the two always refer to
   * one object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDiscountGift;

  @NonNull
  public final LinearLayout llDiscountGift;

  @NonNull
  public final LinearLayout llFragmentHubInfoTabs;

  /**
   * Filled from the root view itself rather than from a lookup, which is why bind has no null
   * check for it.
   */
  @NonNull
  public final LinearLayout llHeaderRoot;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llTireInfoPriceRoot;

  @NonNull
  public final BlackCardTextView tvBlackPrice;

  @NonNull
  public final TextView tvHubInfoActivityInfo;

  @NonNull
  public final TextView tvHubInfoAdvertisement;

  @NonNull
  public final TextView tvHubTitle;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TextView tvPromotionTag;

  @NonNull
  public final TuhuMediumTextView tvTirePrice;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private IncludeFragmentHubInfoHeaderTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDiscountGift, @NonNull LinearLayout llDiscountGift,
      @NonNull LinearLayout llFragmentHubInfoTabs, @NonNull LinearLayout llHeaderRoot,
      @NonNull LinearLayout llMarketPrice, @NonNull LinearLayout llTireInfoPriceRoot,
      @NonNull BlackCardTextView tvBlackPrice, @NonNull TextView tvHubInfoActivityInfo,
      @NonNull TextView tvHubInfoAdvertisement, @NonNull TextView tvHubTitle,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TextView tvPromotionTag,
      @NonNull TuhuMediumTextView tvTirePrice) {
    this.rootView = rootView;
    this.imgDiscountGift = imgDiscountGift;
    this.llDiscountGift = llDiscountGift;
    this.llFragmentHubInfoTabs = llFragmentHubInfoTabs;
    this.llHeaderRoot = llHeaderRoot;
    this.llMarketPrice = llMarketPrice;
    this.llTireInfoPriceRoot = llTireInfoPriceRoot;
    this.tvBlackPrice = tvBlackPrice;
    this.tvHubInfoActivityInfo = tvHubInfoActivityInfo;
    this.tvHubInfoAdvertisement = tvHubInfoAdvertisement;
    this.tvHubTitle = tvHubTitle;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPromotionTag = tvPromotionTag;
    this.tvTirePrice = tvTirePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root instead of parent; a non-null
    // parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.include_fragment_hub_info_header_title, parent, false);
    // Attaching is done here by hand, so attachToParent true requires a non-null parent or addView
    // is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentHubInfoHeaderTitleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID just tried, so the
    // code after the block names the first missing view; success returns from inside.
    missingId: {
      id = R.id.img_discount_gift;
      ImageView imgDiscountGift = rootView.findViewById(id);
      if (imgDiscountGift == null) {
        break missingId;
      }

      id = R.id.ll_discount_gift;
      LinearLayout llDiscountGift = rootView.findViewById(id);
      if (llDiscountGift == null) {
        break missingId;
      }

      id = R.id.ll_fragment_hub_info_tabs;
      LinearLayout llFragmentHubInfoTabs = rootView.findViewById(id);
      if (llFragmentHubInfoTabs == null) {
        break missingId;
      }

      // A cast of the argument, not a search, so it cannot be null; a root of another type throws
      // ClassCastException here, after the first three views were already found.
      LinearLayout llHeaderRoot = (LinearLayout) rootView;

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = rootView.findViewById(id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_tire_info_price_root;
      LinearLayout llTireInfoPriceRoot = rootView.findViewById(id);
      if (llTireInfoPriceRoot == null) {
        break missingId;
      }

      id = R.id.tv_black_price;
      BlackCardTextView tvBlackPrice = rootView.findViewById(id);
      if (tvBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_hub_info_activityInfo;
      TextView tvHubInfoActivityInfo = rootView.findViewById(id);
      if (tvHubInfoActivityInfo == null) {
        break missingId;
      }

      id = R.id.tv_hub_info_advertisement;
      TextView tvHubInfoAdvertisement = rootView.findViewById(id);
      if (tvHubInfoAdvertisement == null) {
        break missingId;
      }

      id = R.id.tv_hub_title;
      TextView tvHubTitle = rootView.findViewById(id);
      if (tvHubTitle == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = rootView.findViewById(id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion_tag;
      TextView tvPromotionTag = rootView.findViewById(id);
      if (tvPromotionTag == null) {
        break missingId;
      }

      id = R.id.tv_tire_price;
      TuhuMediumTextView tvTirePrice = rootView.findViewById(id);
      if (tvTirePrice == null) {
        break missingId;
      }

      return new IncludeFragmentHubInfoHeaderTitleBinding((LinearLayout) rootView, imgDiscountGift,
          llDiscountGift, llFragmentHubInfoTabs, llHeaderRoot, llMarketPrice, llTireInfoPriceRoot,
          tvBlackPrice, tvHubInfoActivityInfo, tvHubInfoAdvertisement, tvHubTitle, tvMarketPrice,
          tvPromotionTag, tvTirePrice);
    }
    // Worked case: if the first three views exist but ll_market_price does not, id equals
    // R.id.ll_market_price here and the message ends with that entry's full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
