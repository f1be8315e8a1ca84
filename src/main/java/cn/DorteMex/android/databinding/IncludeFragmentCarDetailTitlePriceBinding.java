/*
 * Holds direct, typed references to the views of the layout
 * include_fragment_car_detail_title_price, whose root is a LinearLayout. A caller gets an instance
 * either from inflate, which inflates the layout and then hands the new root to bind, or by
 * calling bind on a view tree that has already been inflated. bind looks up each required ID under
 * the root in a fixed order. It builds the binding only when every lookup succeeds, and otherwise
 * throws a NullPointerException that names the first ID it could not find. All references are
 * final and set once in the private constructor, so a binding always points at the same view
 * objects for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the inflated tree through
 * getRoot, without depending on the concrete field set.
 */
public final class IncludeFragmentCarDetailTitlePriceBinding implements ViewBinding {
  /**
   * The root is stored as a LinearLayout because bind casts the passed view to that type. A root
   * of any other type fails with a ClassCastException, but only after all child lookups have
   * succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is non-null once construction finishes, since bind reaches the
   * constructor only after every lookup has returned a view. Callers therefore need no null checks
   * when they touch these views.
   */
  @NonNull
  public final TextView carProduceDetailTitle;

  @NonNull
  public final LabelLayout flOilTags;

  @NonNull
  public final FlowLayout flProductTags;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final ImageView ivNetworkWideActivities;

  @NonNull
  public final LinearLayout llAdActivity;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llNewMarketPrice;

  @NonNull
  public final LinearLayout llNewSalePrice;

  @NonNull
  public final LinearLayout llOldCarDetailPrice;

  @NonNull
  public final LinearLayout llPriceAndCollect;

  @NonNull
  public final LinearLayout llSalePrice;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final SecKillLayout miaoshaLayout;

  @NonNull
  public final RelativeLayout newAutoDetailPrice;

  @NonNull
  public final AutoFlashSaleLayout rlFlashSale;

  @NonNull
  public final RelativeLayout rlParameter;

  @NonNull
  public final PreSaleLayout rlPreSale;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  /**
   * This list view is only located here. Nothing in this class gives it an adapter or a layout
   * manager, so whoever uses the binding has to supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvParameter;

  @NonNull
  public final TextView tvActivityInfo;

  @NonNull
  public final TextView tvAdInfo;

  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final IconFontTextView tvCollectIcon;

  @NonNull
  public final TextView tvCollectText;

  @NonNull
  public final TextView tvDetailStartPriceSuffix;

  @NonNull
  public final ArialTextView tvMarketPrice;

  @NonNull
  public final TextView tvMarketStartName;

  @NonNull
  public final TextView tvMarketStartPriceSuffix;

  @NonNull
  public final ArialTextView tvNewMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvNewSalePrice;

  @NonNull
  public final TuhuMediumTextView tvNewSaleTag;

  @NonNull
  public final TuhuMediumTextView tvParameter;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TuhuMediumTextView tvSalePrice;

  @NonNull
  public final TextView tvStartName;

  /**
   * Private, so instances come only from bind. Arguments are matched by position, and many
   * neighbours share a type, such as the plain TextViews or the four medium text views. Swapping
   * two of them at the call site in bind would still compile but would wire the wrong view to a
   * field.
   */
  private IncludeFragmentCarDetailTitlePriceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView carProduceDetailTitle, @NonNull LabelLayout flOilTags,
      @NonNull FlowLayout flProductTags, @NonNull ImageView imgPriceTopArrow,
      @NonNull ImageView ivNetworkWideActivities, @NonNull LinearLayout llAdActivity,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llMarketPrice,
      @NonNull LinearLayout llNewMarketPrice, @NonNull LinearLayout llNewSalePrice,
      @NonNull LinearLayout llOldCarDetailPrice, @NonNull LinearLayout llPriceAndCollect,
      @NonNull LinearLayout llSalePrice, @NonNull LinearLayout llTitleContent,
      @NonNull SecKillLayout miaoshaLayout, @NonNull RelativeLayout newAutoDetailPrice,
      @NonNull AutoFlashSaleLayout rlFlashSale, @NonNull RelativeLayout rlParameter,
      @NonNull PreSaleLayout rlPreSale, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull RecyclerView rvParameter, @NonNull TextView tvActivityInfo,
      @NonNull TextView tvAdInfo, @NonNull BlackCardTextView tvBlackCardPrice,
      @NonNull IconFontTextView tvCollectIcon, @NonNull TextView tvCollectText,
      @NonNull TextView tvDetailStartPriceSuffix, @NonNull ArialTextView tvMarketPrice,
      @NonNull TextView tvMarketStartName, @NonNull TextView tvMarketStartPriceSuffix,
      @NonNull ArialTextView tvNewMarketPrice, @NonNull TuhuMediumTextView tvNewSalePrice,
      @NonNull TuhuMediumTextView tvNewSaleTag, @NonNull TuhuMediumTextView tvParameter,
      @NonNull TextView tvPriceTopDesc, @NonNull TuhuMediumTextView tvSalePrice,
      @NonNull TextView tvStartName) {
    // Assignments mirror the parameter list one to one. A new view needs a field, a parameter, an
    // assignment and a lookup in bind, all kept in step.
    this.rootView = rootView;
    this.carProduceDetailTitle = carProduceDetailTitle;
    this.flOilTags = flOilTags;
    this.flProductTags = flProductTags;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.ivNetworkWideActivities = ivNetworkWideActivities;
    this.llAdActivity = llAdActivity;
    this.llCollect = llCollect;
    this.llMarketPrice = llMarketPrice;
    this.llNewMarketPrice = llNewMarketPrice;
    this.llNewSalePrice = llNewSalePrice;
    this.llOldCarDetailPrice = llOldCarDetailPrice;
    this.llPriceAndCollect = llPriceAndCollect;
    this.llSalePrice = llSalePrice;
    this.llTitleContent = llTitleContent;
    this.miaoshaLayout = miaoshaLayout;
    this.newAutoDetailPrice = newAutoDetailPrice;
    this.rlFlashSale = rlFlashSale;
    this.rlParameter = rlParameter;
    this.rlPreSale = rlPreSale;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.rvParameter = rvParameter;
    this.tvActivityInfo = tvActivityInfo;
    this.tvAdInfo = tvAdInfo;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvCollectIcon = tvCollectIcon;
    this.tvCollectText = tvCollectText;
    this.tvDetailStartPriceSuffix = tvDetailStartPriceSuffix;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketStartName = tvMarketStartName;
    this.tvMarketStartPriceSuffix = tvMarketStartPriceSuffix;
    this.tvNewMarketPrice = tvNewMarketPrice;
    this.tvNewSalePrice = tvNewSalePrice;
    this.tvNewSaleTag = tvNewSaleTag;
    this.tvParameter = tvParameter;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvSalePrice = tvSalePrice;
    this.tvStartName = tvStartName;
  }

  /**
   * Returns the same root instance on every call. It is the view a fragment or adapter adds to its
   * hierarchy, and every field refers to a descendant of it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's layout_ attributes are not turned into LayoutParams.
   * The caller must set params itself or use the three-argument overload with a parent.
   */
  @NonNull
  public static IncludeFragmentCarDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies LayoutParams for the root even if attachToParent is false. If
   * attachToParent is true, parent must not be null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static IncludeFragmentCarDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated layout root rather
    // than the parent. bind needs that root; had the inflater attached, it would have returned the
    // parent instead.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_title_price, parent, false);
    // Attaching is done by hand, and only after inflation, so that the view given to bind is the
    // layout's own root whether or not it joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the views found are the same objects that now sit in
    // the parent's hierarchy.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required IDs, for example a layout inflated
   * elsewhere or included in a larger layout. A view found with the right ID but a different class
   * causes a ClassCastException at its cast.
   */
  @NonNull
  public static IncludeFragmentCarDetailTitlePriceBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed. The error message after the block depends on that.
    int id;
    // The labelled block gives one exit for all failures. Each break jumps past the return to the
    // error code below, so there is one failure path for every lookup instead of one throw per
    // view.
    missingId: {
      // Each step first records the ID in id and only then searches. The order is fixed: if, say,
      // both tv_collect_icon and tv_start_name are absent, only tv_collect_icon is reported,
      // because it is checked first.
      id = R.id.car_produce_detail_title;
      TextView carProduceDetailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView carries this ID. The method stops at the first
      // such case and does not look up the rest.
      if (carProduceDetailTitle == null) {
        break missingId;
      }

      id = R.id.fl_oil_tags;
      LabelLayout flOilTags = (LabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (flOilTags == null) {
        break missingId;
      }

      id = R.id.fl_product_tags;
      FlowLayout flProductTags = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProductTags == null) {
        break missingId;
      }

      id = R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.iv_network_wide_activities;
      ImageView ivNetworkWideActivities = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkWideActivities == null) {
        break missingId;
      }

      id = R.id.ll_ad_activity;
      LinearLayout llAdActivity = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAdActivity == null) {
        break missingId;
      }

      id = R.id.ll_collect;
      LinearLayout llCollect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_new_market_price;
      LinearLayout llNewMarketPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_new_sale_price;
      LinearLayout llNewSalePrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llNewSalePrice == null) {
        break missingId;
      }

      id = R.id.ll_old_car_detail_price;
      LinearLayout llOldCarDetailPrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOldCarDetailPrice == null) {
        break missingId;
      }

      id = R.id.ll_price_and_collect;
      LinearLayout llPriceAndCollect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPriceAndCollect == null) {
        break missingId;
      }

      id = R.id.ll_sale_price;
      LinearLayout llSalePrice = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSalePrice == null) {
        break missingId;
      }

      id = R.id.ll_title_content;
      LinearLayout llTitleContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      // As with every other lookup, the cast is to the exact view class the field expects. If the
      // layout declared a different class under miaosha_layout, the cast here would fail rather
      // than the null check.
      id = R.id.miaosha_layout;
      SecKillLayout miaoshaLayout = (SecKillLayout) ViewBindings.findChildViewById(rootView, id);
      if (miaoshaLayout == null) {
        break missingId;
      }

      id = R.id.new_auto_detail_price;
      RelativeLayout newAutoDetailPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (newAutoDetailPrice == null) {
        break missingId;
      }

      id = R.id.rl_flash_sale;
      AutoFlashSaleLayout rlFlashSale = (AutoFlashSaleLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFlashSale == null) {
        break missingId;
      }

      id = R.id.rl_parameter;
      RelativeLayout rlParameter = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlParameter == null) {
        break missingId;
      }

      id = R.id.rl_pre_sale;
      PreSaleLayout rlPreSale = (PreSaleLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPreSale == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.rv_parameter;
      RecyclerView rvParameter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvParameter == null) {
        break missingId;
      }

      id = R.id.tvActivityInfo;
      TextView tvActivityInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityInfo == null) {
        break missingId;
      }

      id = R.id.tvAdInfo;
      TextView tvAdInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAdInfo == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = (BlackCardTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_collect_icon;
      IconFontTextView tvCollectIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectIcon == null) {
        break missingId;
      }

      id = R.id.tv_collect_text;
      TextView tvCollectText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCollectText == null) {
        break missingId;
      }

      id = R.id.tv_detail_start_price_suffix;
      TextView tvDetailStartPriceSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDetailStartPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      ArialTextView tvMarketPrice = (ArialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_start_name;
      TextView tvMarketStartName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStartName == null) {
        break missingId;
      }

      id = R.id.tv_market_start_price_suffix;
      TextView tvMarketStartPriceSuffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarketStartPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_new_market_price;
      ArialTextView tvNewMarketPrice = (ArialTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_sale_price;
      TuhuMediumTextView tvNewSalePrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_new_sale_tag;
      TuhuMediumTextView tvNewSaleTag = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNewSaleTag == null) {
        break missingId;
      }

      id = R.id.tv_parameter;
      TuhuMediumTextView tvParameter = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvParameter == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_sale_price;
      TuhuMediumTextView tvSalePrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartName == null) {
        break missingId;
      }

      // Reached only when all thirty-seven lookups returned a view. Only here is rootView cast to
      // LinearLayout, so a missing ID is reported before a wrong root type would be.
      return new IncludeFragmentCarDetailTitlePriceBinding((LinearLayout) rootView,
          carProduceDetailTitle, flOilTags, flProductTags, imgPriceTopArrow, ivNetworkWideActivities,
          llAdActivity, llCollect, llMarketPrice, llNewMarketPrice, llNewSalePrice,
          llOldCarDetailPrice, llPriceAndCollect, llSalePrice, llTitleContent, miaoshaLayout,
          newAutoDetailPrice, rlFlashSale, rlParameter, rlPreSale, rlPriceTopDesc, rvParameter,
          tvActivityInfo, tvAdInfo, tvBlackCardPrice, tvCollectIcon, tvCollectText,
          tvDetailStartPriceSuffix, tvMarketPrice, tvMarketStartName, tvMarketStartPriceSuffix,
          tvNewMarketPrice, tvNewSalePrice, tvNewSaleTag, tvParameter, tvPriceTopDesc, tvSalePrice,
          tvStartName);
    }
    // id holds the resource ID whose lookup failed. getResourceName turns it into a readable name
    // of the form package:id/entry, for example ending in id/tv_collect_icon, so the message
    // points straight at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps the rule that no binding exists with a null field. A layout variant that
    // lacks any one of these IDs cannot be bound by this class at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
