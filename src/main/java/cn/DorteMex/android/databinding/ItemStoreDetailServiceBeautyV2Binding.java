/*
 * Binds an item layout's root FrameLayout and its required descendant views to typed final fields,
 * so callers can reach each view without doing their own lookups. Either inflate overload inflates
 * the layout resource and hands the result to bind. Bind looks up each view by ID in field order,
 * casts it, and stops at the first lookup that returns null. When every lookup succeeds, bind
 * passes the views to the private constructor, which only stores them. When one fails, bind throws
 * a NullPointerException carrying that ID's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.button.PurchaseButtonView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Every public field is final and non-null once an instance exists, because the only constructor
 * is private and bind calls it only after every lookup has returned a view. A layout edit that
 * renames or removes one of these IDs therefore makes bind throw rather than leave a field null.
 */
public final class ItemStoreDetailServiceBeautyV2Binding implements ViewBinding {
	/**
	 * The root passed to bind. It is the same object as itemBeautyServiceRootView, since bind
	 * casts one rootView argument for both.
	 */
	@NonNull
	private final FrameLayout rootView;

    /**
     * Apart from itemBeautyServiceRootView, each field name is its layout ID converted from snake
     * case to camel case. For example, beauty_coupon_container becomes beautyCouponContainer.
     */
    @NonNull
	public final RelativeLayout beautyCouponContainer;

    @NonNull
	public final RelativeLayout beautyProductContainer;

    @NonNull
	public final FrameLayout btnBuyContainer;

    @NonNull
	public final THDesignButtonView btnBuyProduct;

    @NonNull
	public final RelativeLayout btnBuyProgressBarContainer;

    @NonNull
	public final PurchaseButtonView btnBuySmallCoupon;

    @NonNull
	public final LinearLayout btnBuyTipsContainer;

    @NonNull
	public final LinearLayout btnRushBuyProduct;

    @NonNull
	public final THDesignTextView btnRushBuyProductText;

    @NonNull
	public final PurchaseButtonView btnRushBuyService;

    @NonNull
	public final LinearLayout couponDescriptionContainer;

    @NonNull
	public final LinearLayout couponPriceDescription;

    @NonNull
	public final LinearLayout couponTotalPriceContainer;

    /**
     * Declared as a plain View, and bind assigns it without a cast, so any view class under this
     * ID is accepted.
     */
    @NonNull
	public final View divideLine;

    @NonNull
	public final FlowLayout flowTagContainer;

    @NonNull
	public final RelativeLayout goodsInfoCard;

    /**
     * Not looked up by ID. Bind fills it with the root view itself, so it always equals what
     * getRoot returns.
     */
    @NonNull
	public final FrameLayout itemBeautyServiceRootView;

    @NonNull
	public final ImageView ivFreebiesPsoriasis;

    @NonNull
	public final ImageView ivPlayVideo;

    @NonNull
	public final ImageView ivPriceTag;

    @NonNull
	public final ImageView ivSoldOut;

    @NonNull
	public final LinearLayout llPriceLayout;

    @NonNull
	public final LinearLayout llProductAndCouponPackage;

    /**
     * Typed ConstraintLayout despite the ll prefix. Bind casts to ConstraintLayout, so the layout
     * must declare that class under this ID.
     */
    @NonNull
	public final ConstraintLayout llShopName;

    @NonNull
	public final LinearLayout llSmallCouponLayout;

    @NonNull
	public final LinearLayout priceDescriptionContainer;

    @NonNull
	public final ImageView productImage;

    /**
     * Like divideLine, a plain View that bind assigns without a cast.
     */
    @NonNull
	public final View progressBarProportion;

    @NonNull
	public final THDesignPriceLayoutView theMarkedPriceOfGoods;

    @NonNull
	public final THDesignPriceLayoutView theMarkedPriceOfProduct;

    @NonNull
	public final THDesignButtonView tvBuyCoupon;

    @NonNull
	public final THDesignPriceLayoutView tvCouponAvgPrice;

    @NonNull
	public final THDesignPriceLayoutView tvCouponAvgPriceWithOriginalPrice;

    @NonNull
	public final THDesignTextView tvCouponPrice;

    @NonNull
	public final THDesignTextView tvCouponPriceDescription;

    @NonNull
	public final THDesignTextView tvCouponPriceTag;

    @NonNull
	public final THDesignTextView tvCouponTotalPrice;

    @NonNull
	public final THDesignTextView tvPriceTag;

    @NonNull
	public final THDesignTextView tvProductDescription;

    @NonNull
	public final THDesignTextView tvProductTitle;

    @NonNull
	public final THDesignTextView tvProgressBarProportion;

    @NonNull
	public final THDesignTextView tvReduceAmount;

    @NonNull
	public final THDesignTextView tvReduceAmountTips;

    @NonNull
	public final THDesignTextView tvSaveMoney;

    @NonNull
	public final THDesignTextView tvSaveMoneyTips;

    @NonNull
	public final THDesignTextView tvSellTag;

    @NonNull
	public final THDesignTextView tvServiceTimes;

    @NonNull
	public final THDesignTextView tvSmallCouponPrice;

    @NonNull
	public final THDesignTextView tvSmallCouponPriceTips;

    @NonNull
	public final THDesignTextView tvSoldCount;

    @NonNull
	public final THDesignTextView tvSurPlusText;

    @NonNull
	public final FrameLayout vgMaskFloat;

	/**
	 * Only bind calls this, and it passes its arguments by position. Adding or reordering a
	 * parameter here needs the same change in the call at the end of bind. Swapping two parameters
	 * of the same type would still compile but would store views in the wrong fields.
	 */
	private ItemStoreDetailServiceBeautyV2Binding(@NonNull FrameLayout rootView,
			@NonNull RelativeLayout beautyCouponContainer,
			@NonNull RelativeLayout beautyProductContainer,
			@NonNull FrameLayout btnBuyContainer,
			@NonNull THDesignButtonView btnBuyProduct,
			@NonNull RelativeLayout btnBuyProgressBarContainer,
			@NonNull PurchaseButtonView btnBuySmallCoupon,
			@NonNull LinearLayout btnBuyTipsContainer,
			@NonNull LinearLayout btnRushBuyProduct,
			@NonNull THDesignTextView btnRushBuyProductText,
			@NonNull PurchaseButtonView btnRushBuyService,
			@NonNull LinearLayout couponDescriptionContainer,
			@NonNull LinearLayout couponPriceDescription,
			@NonNull LinearLayout couponTotalPriceContainer,
			@NonNull View divideLine, @NonNull FlowLayout flowTagContainer,
			@NonNull RelativeLayout goodsInfoCard,
			@NonNull FrameLayout itemBeautyServiceRootView,
			@NonNull ImageView ivFreebiesPsoriasis, @NonNull ImageView ivPlayVideo,
			@NonNull ImageView ivPriceTag, @NonNull ImageView ivSoldOut,
			@NonNull LinearLayout llPriceLayout,
			@NonNull LinearLayout llProductAndCouponPackage,
			@NonNull ConstraintLayout llShopName,
			@NonNull LinearLayout llSmallCouponLayout,
			@NonNull LinearLayout priceDescriptionContainer,
			@NonNull ImageView productImage, @NonNull View progressBarProportion,
			@NonNull THDesignPriceLayoutView theMarkedPriceOfGoods,
			@NonNull THDesignPriceLayoutView theMarkedPriceOfProduct,
			@NonNull THDesignButtonView tvBuyCoupon,
			@NonNull THDesignPriceLayoutView tvCouponAvgPrice,
			@NonNull THDesignPriceLayoutView tvCouponAvgPriceWithOriginalPrice,
			@NonNull THDesignTextView tvCouponPrice,
			@NonNull THDesignTextView tvCouponPriceDescription,
			@NonNull THDesignTextView tvCouponPriceTag,
			@NonNull THDesignTextView tvCouponTotalPrice,
			@NonNull THDesignTextView tvPriceTag,
			@NonNull THDesignTextView tvProductDescription,
			@NonNull THDesignTextView tvProductTitle,
			@NonNull THDesignTextView tvProgressBarProportion,
			@NonNull THDesignTextView tvReduceAmount,
			@NonNull THDesignTextView tvReduceAmountTips,
			@NonNull THDesignTextView tvSaveMoney,
			@NonNull THDesignTextView tvSaveMoneyTips,
			@NonNull THDesignTextView tvSellTag,
			@NonNull THDesignTextView tvServiceTimes,
			@NonNull THDesignTextView tvSmallCouponPrice,
			@NonNull THDesignTextView tvSmallCouponPriceTips,
			@NonNull THDesignTextView tvSoldCount,
			@NonNull THDesignTextView tvSurPlusText,
			@NonNull FrameLayout vgMaskFloat) {
		// Plain assignments with no checks. The non-null guarantee comes from bind's lookups, not
		// from here, and nothing changes after construction because every field is final.
		this.rootView = rootView;
		this.beautyCouponContainer = beautyCouponContainer;
		this.beautyProductContainer = beautyProductContainer;
		this.btnBuyContainer = btnBuyContainer;
		this.btnBuyProduct = btnBuyProduct;
		this.btnBuyProgressBarContainer = btnBuyProgressBarContainer;
		this.btnBuySmallCoupon = btnBuySmallCoupon;
		this.btnBuyTipsContainer = btnBuyTipsContainer;
		this.btnRushBuyProduct = btnRushBuyProduct;
		this.btnRushBuyProductText = btnRushBuyProductText;
		this.btnRushBuyService = btnRushBuyService;
		this.couponDescriptionContainer = couponDescriptionContainer;
		this.couponPriceDescription = couponPriceDescription;
		this.couponTotalPriceContainer = couponTotalPriceContainer;
		this.divideLine = divideLine;
		this.flowTagContainer = flowTagContainer;
		this.goodsInfoCard = goodsInfoCard;
		this.itemBeautyServiceRootView = itemBeautyServiceRootView;
		this.ivFreebiesPsoriasis = ivFreebiesPsoriasis;
		this.ivPlayVideo = ivPlayVideo;
		this.ivPriceTag = ivPriceTag;
		this.ivSoldOut = ivSoldOut;
		this.llPriceLayout = llPriceLayout;
		this.llProductAndCouponPackage = llProductAndCouponPackage;
		this.llShopName = llShopName;
		this.llSmallCouponLayout = llSmallCouponLayout;
		this.priceDescriptionContainer = priceDescriptionContainer;
		this.productImage = productImage;
		this.progressBarProportion = progressBarProportion;
		this.theMarkedPriceOfGoods = theMarkedPriceOfGoods;
		this.theMarkedPriceOfProduct = theMarkedPriceOfProduct;
		this.tvBuyCoupon = tvBuyCoupon;
		this.tvCouponAvgPrice = tvCouponAvgPrice;
		this.tvCouponAvgPriceWithOriginalPrice = tvCouponAvgPriceWithOriginalPrice;
		this.tvCouponPrice = tvCouponPrice;
		this.tvCouponPriceDescription = tvCouponPriceDescription;
		this.tvCouponPriceTag = tvCouponPriceTag;
		this.tvCouponTotalPrice = tvCouponTotalPrice;
		this.tvPriceTag = tvPriceTag;
		this.tvProductDescription = tvProductDescription;
		this.tvProductTitle = tvProductTitle;
		this.tvProgressBarProportion = tvProgressBarProportion;
		this.tvReduceAmount = tvReduceAmount;
		this.tvReduceAmountTips = tvReduceAmountTips;
		this.tvSaveMoney = tvSaveMoney;
		this.tvSaveMoneyTips = tvSaveMoneyTips;
		this.tvSellTag = tvSellTag;
		this.tvServiceTimes = tvServiceTimes;
		this.tvSmallCouponPrice = tvSmallCouponPrice;
		this.tvSmallCouponPriceTips = tvSmallCouponPriceTips;
		this.tvSoldCount = tvSoldCount;
		this.tvSurPlusText = tvSurPlusText;
		this.vgMaskFloat = vgMaskFloat;
	}

    /**
     * Satisfies ViewBinding with the narrower FrameLayout return type, so callers get the root
     * without a cast. It is the same view object that bind received.
     */
    @Override
    @NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

    /**
     * With a null parent the inflater has nothing to build LayoutParams from, so the layout root's
     * own layout_ attributes are not applied. Use the three-argument overload when the eventual
     * parent is known.
     */
    @NonNull
	public static ItemStoreDetailServiceBeautyV2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

    /**
     * An attachToParent value of true requires a non-null parent, because the parent is
     * dereferenced to add the root.
     */
    @NonNull
	public static ItemStoreDetailServiceBeautyV2Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// False is passed even when attaching is wanted, because with true LayoutInflater.inflate
		// returns the parent instead of the inflated root, and bind needs the root. The parent, if
		// given, still supplies LayoutParams for the root.
		View root = inflater.inflate(R.layout.item_store_detail_service_beauty_v2, parent, false);
		// Attaching happens before bind runs, so if bind throws for a missing ID, the root has
		// already been added to the parent.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

    /**
     * Searches only below rootView for each required ID and inflates nothing, so it also works on
     * a view inflated by other code, provided that view's root is a FrameLayout.
     */
    @NonNull
	public static ItemStoreDetailServiceBeautyV2Binding bind(@NonNull View rootView) {
		// Holds the ID most recently tried, so after a break it names exactly the view that was
		// not found.
		int id;
		// Every break jumps past the return to the throw below. The block cannot finish normally,
		// because it ends in a return.
		missingId:
		{
			id = R.id.beauty_coupon_container;
			// A null result means no descendant has this ID. A view of the wrong class under the
			// ID is not handled here: the cast fails with ClassCastException instead of reaching
			// the missing-ID message.
			RelativeLayout beautyCouponContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (beautyCouponContainer == null) {
				break missingId;
			}

			id = R.id.beauty_product_container;
			RelativeLayout beautyProductContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (beautyProductContainer == null) {
				break missingId;
			}

			id = R.id.btn_buy_container;
			FrameLayout btnBuyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (btnBuyContainer == null) {
				break missingId;
			}

			id = R.id.btn_buy_product;
			THDesignButtonView btnBuyProduct = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
			if (btnBuyProduct == null) {
				break missingId;
			}

			id = R.id.btn_buy_progress_bar_container;
			RelativeLayout btnBuyProgressBarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (btnBuyProgressBarContainer == null) {
				break missingId;
			}

			id = R.id.btn_buy_small_coupon;
			PurchaseButtonView btnBuySmallCoupon = (PurchaseButtonView) ViewBindings.findChildViewById(rootView, id);
			if (btnBuySmallCoupon == null) {
				break missingId;
			}

			id = R.id.btn_buy_tips_container;
			LinearLayout btnBuyTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (btnBuyTipsContainer == null) {
				break missingId;
			}

			id = R.id.btn_rush_buy_product;
			LinearLayout btnRushBuyProduct = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (btnRushBuyProduct == null) {
				break missingId;
			}

			id = R.id.btn_rush_buy_product_text;
			THDesignTextView btnRushBuyProductText = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (btnRushBuyProductText == null) {
				break missingId;
			}

			id = R.id.btn_rush_buy_service;
			PurchaseButtonView btnRushBuyService = (PurchaseButtonView) ViewBindings.findChildViewById(rootView, id);
			if (btnRushBuyService == null) {
				break missingId;
			}

			id = R.id.coupon_description_container;
			LinearLayout couponDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (couponDescriptionContainer == null) {
				break missingId;
			}

			id = R.id.coupon_price_description;
			LinearLayout couponPriceDescription = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (couponPriceDescription == null) {
				break missingId;
			}

			id = R.id.coupon_total_price_container;
			LinearLayout couponTotalPriceContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (couponTotalPriceContainer == null) {
				break missingId;
			}

			id = R.id.divide_line;
			// No cast here, matching the plain View field.
			View divideLine = ViewBindings.findChildViewById(rootView, id);
			if (divideLine == null) {
				break missingId;
			}

			id = R.id.flow_tag_container;
			FlowLayout flowTagContainer = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
			if (flowTagContainer == null) {
				break missingId;
			}

			id = R.id.goods_info_card;
			RelativeLayout goodsInfoCard = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
			if (goodsInfoCard == null) {
				break missingId;
			}

			// The root is cast rather than searched for, so a root that is not a FrameLayout
			// throws ClassCastException, not the NullPointerException below. The same cast is
			// repeated for the constructor's first argument.
			FrameLayout itemBeautyServiceRootView = (FrameLayout) rootView;

			id = R.id.iv_freebies_psoriasis;
			ImageView ivFreebiesPsoriasis = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivFreebiesPsoriasis == null) {
				break missingId;
			}

			id = R.id.iv_play_video;
			ImageView ivPlayVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivPlayVideo == null) {
				break missingId;
			}

			id = R.id.iv_price_tag;
			ImageView ivPriceTag = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivPriceTag == null) {
				break missingId;
			}

			id = R.id.iv_sold_out;
			ImageView ivSoldOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (ivSoldOut == null) {
				break missingId;
			}

			id = R.id.ll_price_layout;
			LinearLayout llPriceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llPriceLayout == null) {
				break missingId;
			}

			id = R.id.ll_product_and_coupon_package;
			LinearLayout llProductAndCouponPackage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llProductAndCouponPackage == null) {
				break missingId;
			}

			id = R.id.ll_shop_name;
			ConstraintLayout llShopName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (llShopName == null) {
				break missingId;
			}

			id = R.id.ll_small_coupon_layout;
			LinearLayout llSmallCouponLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (llSmallCouponLayout == null) {
				break missingId;
			}

			id = R.id.price_description_container;
			LinearLayout priceDescriptionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
			if (priceDescriptionContainer == null) {
				break missingId;
			}

			id = R.id.product_image;
			ImageView productImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
			if (productImage == null) {
				break missingId;
			}

			id = R.id.progress_bar_proportion;
			// Assigned without a cast, like divideLine, so only the ID's presence is checked.
			View progressBarProportion = ViewBindings.findChildViewById(rootView, id);
			if (progressBarProportion == null) {
				break missingId;
			}

			id = R.id.the_marked_price_of_goods;
			THDesignPriceLayoutView theMarkedPriceOfGoods = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
			if (theMarkedPriceOfGoods == null) {
				break missingId;
			}

			id = R.id.the_marked_price_of_product;
			THDesignPriceLayoutView theMarkedPriceOfProduct = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
			if (theMarkedPriceOfProduct == null) {
				break missingId;
			}

			id = R.id.tv_buy_coupon;
			THDesignButtonView tvBuyCoupon = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
			if (tvBuyCoupon == null) {
				break missingId;
			}

			id = R.id.tv_coupon_avg_price;
			THDesignPriceLayoutView tvCouponAvgPrice = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponAvgPrice == null) {
				break missingId;
			}

			id = R.id.tv_coupon_avg_price_with_original_price;
			THDesignPriceLayoutView tvCouponAvgPriceWithOriginalPrice = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponAvgPriceWithOriginalPrice == null) {
				break missingId;
			}

			id = R.id.tv_coupon_price;
			THDesignTextView tvCouponPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponPrice == null) {
				break missingId;
			}

			id = R.id.tv_coupon_price_description;
			THDesignTextView tvCouponPriceDescription = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponPriceDescription == null) {
				break missingId;
			}

			id = R.id.tv_coupon_price_tag;
			THDesignTextView tvCouponPriceTag = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponPriceTag == null) {
				break missingId;
			}

			id = R.id.tv_coupon_total_price;
			THDesignTextView tvCouponTotalPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvCouponTotalPrice == null) {
				break missingId;
			}

			id = R.id.tv_price_tag;
			THDesignTextView tvPriceTag = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvPriceTag == null) {
				break missingId;
			}

			id = R.id.tv_product_description;
			THDesignTextView tvProductDescription = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvProductDescription == null) {
				break missingId;
			}

			id = R.id.tv_product_title;
			THDesignTextView tvProductTitle = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvProductTitle == null) {
				break missingId;
			}

			id = R.id.tv_progress_bar_proportion;
			THDesignTextView tvProgressBarProportion = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvProgressBarProportion == null) {
				break missingId;
			}

			id = R.id.tv_reduce_amount;
			THDesignTextView tvReduceAmount = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReduceAmount == null) {
				break missingId;
			}

			id = R.id.tv_reduce_amount_tips;
			THDesignTextView tvReduceAmountTips = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvReduceAmountTips == null) {
				break missingId;
			}

			id = R.id.tv_save_money;
			THDesignTextView tvSaveMoney = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSaveMoney == null) {
				break missingId;
			}

			id = R.id.tv_save_money_tips;
			THDesignTextView tvSaveMoneyTips = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSaveMoneyTips == null) {
				break missingId;
			}

			id = R.id.tv_sell_tag;
			THDesignTextView tvSellTag = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSellTag == null) {
				break missingId;
			}

			id = R.id.tv_service_times;
			THDesignTextView tvServiceTimes = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvServiceTimes == null) {
				break missingId;
			}

			id = R.id.tv_small_coupon_price;
			THDesignTextView tvSmallCouponPrice = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSmallCouponPrice == null) {
				break missingId;
			}

			id = R.id.tv_small_coupon_price_tips;
			THDesignTextView tvSmallCouponPriceTips = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSmallCouponPriceTips == null) {
				break missingId;
			}

			id = R.id.tv_sold_count;
			THDesignTextView tvSoldCount = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSoldCount == null) {
				break missingId;
			}

			id = R.id.tv_sur_plus_text;
			THDesignTextView tvSurPlusText = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
			if (tvSurPlusText == null) {
				break missingId;
			}

			// The last lookup. Lookups run in the same order as the fields, so when several IDs
			// are missing only the first in that order is reported, and fixing it may reveal the
			// next one.
			id = R.id.vg_mask_float;
			FrameLayout vgMaskFloat = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
			if (vgMaskFloat == null) {
				break missingId;
			}

			// Reached only when every lookup above returned non-null. The argument list follows
			// the constructor's parameter order exactly, with the root cast once more for the
			// first position.
			return new ItemStoreDetailServiceBeautyV2Binding((FrameLayout) rootView,
					beautyCouponContainer, beautyProductContainer, btnBuyContainer, btnBuyProduct,
					btnBuyProgressBarContainer, btnBuySmallCoupon, btnBuyTipsContainer,
					btnRushBuyProduct, btnRushBuyProductText, btnRushBuyService,
					couponDescriptionContainer, couponPriceDescription, couponTotalPriceContainer,
					divideLine, flowTagContainer, goodsInfoCard, itemBeautyServiceRootView,
					ivFreebiesPsoriasis, ivPlayVideo, ivPriceTag, ivSoldOut, llPriceLayout,
					llProductAndCouponPackage, llShopName, llSmallCouponLayout,
					priceDescriptionContainer, productImage, progressBarProportion,
					theMarkedPriceOfGoods, theMarkedPriceOfProduct, tvBuyCoupon,
					tvCouponAvgPrice, tvCouponAvgPriceWithOriginalPrice, tvCouponPrice,
					tvCouponPriceDescription, tvCouponPriceTag, tvCouponTotalPrice, tvPriceTag,
					tvProductDescription, tvProductTitle, tvProgressBarProportion, tvReduceAmount,
					tvReduceAmountTips, tvSaveMoney, tvSaveMoneyTips, tvSellTag, tvServiceTimes,
					tvSmallCouponPrice, tvSmallCouponPriceTips, tvSoldCount, tvSurPlusText,
					vgMaskFloat);
		}
		// Turns the integer ID into its full resource name in package:type/entry form. For
		// example, if R.id.tv_sold_count is absent, the message ends in id/tv_sold_count, which
		// points straight at the layout entry to check.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown instead of returning null, so callers never receive a partly bound instance. The
		// exception type is NullPointerException even though the cause is a layout that lacks a
		// required ID.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
