/*
 * Binds one store-detail beauty service item (a product plus an optional coupon package) into a
 * RecyclerView row and forwards taps to a StoreOrderListener. The constructor looks up every child
 * view once. bindData then resets per-row state, fills the shared header (image, title,
 * description, sold count, label tags, view tags) and calls exactly one of three layout methods:
 * smallCouponPackage, greatBigCouponPackage or commonCouponGoods. Click listeners are recreated on
 * each bind and read the holder fields sellOut and beautyLabelText at tap time, so they reflect
 * the latest bind.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.button.PurchaseButtonView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import score.BookingTrackHelper;

import java.util.List;
import java.util.Map;

import store.StoreOrderListener;

public class StoreDetailBeautyV2ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    /**
     * May be null; every callback site checks it, so a holder without a listener still renders,
     * but taps only reach the tracking helper.
     */
    private StoreOrderListener listener;
    /**
     * Used only as the first argument of the BookingTrackHelper show and click events.
     */
    private String shopId;

    private ViewGroup rootView;
    private ImageView productImage;
    private ImageView ivFreebiesPsoriasis;
    private ImageView ivPlayVideo;
    private THDesignTextView tvProductTitle;
    private THDesignTextView tvProductDescription;
    private THDesignTextView tvSoldCount;

    private LinearLayout llPriceLayout;
    private FlowLayout flowTagContainer;


    private LinearLayout llProductCoupon;
    private THDesignPriceLayoutView tvPerPrice;
    private THDesignTextView tvCouponPriceTag;
    private THDesignTextView tvCouponTotalPrice;
    private THDesignTextView tvServiceTimes;
    private PurchaseButtonView btnPurchaseService;


    //抢购区
    private THDesignPriceLayoutView productPrice;
    private THDesignTextView tvPriceTag;
    private ImageView ivPriceTag;

    private LinearLayout priceDescriptionContainer;
    private THDesignTextView tvReduceAmountTips;
    private THDesignTextView tvReduceAmount;

    private FrameLayout btnBuyContainer;
    private THDesignButtonView btnPurchase;

    private LinearLayout btnRushPurchase;
    private THDesignTextView tvRushPurchase;

    private RelativeLayout progressBarContainer;
    private View progressBarProportion;
    private THDesignTextView tvProgressBarProportion;
    private LinearLayout btnBuyTipsContainer;
    private THDesignTextView tvSurplus;

    private RelativeLayout couponContainer;

    private THDesignPriceLayoutView tvCouponAvgPrice;
    private LinearLayout couponTotalContainer;
    private THDesignTextView tvCouponPrice;
    private THDesignTextView tvCouponTotalDescription;

    private THDesignTextView tvSellTag;
    private THDesignTextView tvSaveMoneyTips;
    private THDesignTextView tvSaveMoney;
    private THDesignButtonView tvBuyCoupon;

    //------------------------------满减--------------------------
    private LinearLayout llSmallCouponContainer;
    private THDesignPriceLayoutView originalPriceView;
    private LinearLayout couponDescription;
    private THDesignTextView tvSmallCouponPriceTips;
    private THDesignTextView tvSmallCouponPrice;
    private PurchaseButtonView btnBuySmallCoupon;
    private ViewGroup vgMaskFloat;
    private ImageView ivSoldOut;
    /**
     * Joined text of the labels drawn by showLimitTag. It is replaced on every bind and read by
     * the click listeners when the tap happens, so a tap reports the current row's labels.
     */
    private StringBuilder beautyLabelText = new StringBuilder();
    /**
     * Set by bindData from the product's sold-out flag. Purchase listeners check it at tap time
     * and skip the listener callback while it is true.
     */
    public boolean sellOut = false;

    /**
     * Resolves all child views once, so bindData and the layout methods only toggle and fill them.
     * Ids come from both R and cn.dortemex.kf.R, and findViewById returns null for any id the
     * inflated layout lacks.
     */
    public StoreDetailBeautyV2ViewHolder(@NonNull View itemView, String shopId, StoreOrderListener listener) {
        super(itemView);
        this.listener = listener;
        this.shopId = shopId;
        context = itemView.getContext();

        rootView = itemView.findViewById(R.id.item_beauty_service_root_view);
        productImage = itemView.findViewById(R.id.product_image);
        ivFreebiesPsoriasis = itemView.findViewById(R.id.iv_freebies_psoriasis);
        ivPlayVideo = itemView.findViewById(R.id.iv_play_video);
        tvProductTitle = itemView.findViewById(cn.dortemex.kf.R.id.tv_product_title);
        tvProductDescription = itemView.findViewById(R.id.tv_product_description);
        tvSoldCount = itemView.findViewById(R.id.tv_sold_count);
        llPriceLayout = itemView.findViewById(R.id.ll_price_layout);
        flowTagContainer = itemView.findViewById(R.id.flow_tag_container);

        llProductCoupon = itemView.findViewById(R.id.ll_product_and_coupon_package);
        tvPerPrice = itemView.findViewById(R.id.tv_coupon_avg_price_with_original_price);
        tvCouponPriceTag = itemView.findViewById(R.id.tv_coupon_price_tag);
        tvCouponTotalPrice = itemView.findViewById(R.id.tv_coupon_total_price);
        tvServiceTimes = itemView.findViewById(R.id.tv_service_times);
        btnPurchaseService = itemView.findViewById(R.id.btn_rush_buy_service);

        productPrice = itemView.findViewById(R.id.the_marked_price_of_product);
        tvPriceTag = itemView.findViewById(R.id.tv_price_tag);
        ivPriceTag = itemView.findViewById(R.id.iv_price_tag);

        priceDescriptionContainer = itemView.findViewById(R.id.price_description_container);
        tvReduceAmountTips = itemView.findViewById(R.id.tv_reduce_amount_tips);
        tvReduceAmount = itemView.findViewById(R.id.tv_reduce_amount);

        btnBuyContainer = itemView.findViewById(R.id.btn_buy_container);
        btnPurchase = itemView.findViewById(R.id.btn_buy_product);
        btnRushPurchase = itemView.findViewById(R.id.btn_rush_buy_product);
        tvRushPurchase = itemView.findViewById(R.id.btn_rush_buy_product_text);
        progressBarContainer = itemView.findViewById(R.id.btn_buy_progress_bar_container);
        progressBarProportion = itemView.findViewById(R.id.progress_bar_proportion);
        tvProgressBarProportion = itemView.findViewById(R.id.tv_progress_bar_proportion);
        btnBuyTipsContainer = itemView.findViewById(R.id.btn_buy_tips_container);
        tvSurplus = itemView.findViewById(R.id.tv_sur_plus_text);

        couponContainer = itemView.findViewById(R.id.beauty_coupon_container);
        tvCouponAvgPrice = itemView.findViewById(R.id.tv_coupon_avg_price);
        couponTotalContainer = itemView.findViewById(R.id.coupon_total_price_container);
        tvCouponPrice = itemView.findViewById(R.id.tv_coupon_price);
        tvCouponTotalDescription = itemView.findViewById(R.id.tv_coupon_price_description);

        tvSellTag = itemView.findViewById(R.id.tv_sell_tag);
        tvSaveMoneyTips = itemView.findViewById(R.id.tv_save_money_tips);
        tvSaveMoney = itemView.findViewById(R.id.tv_save_money);
        tvBuyCoupon = itemView.findViewById(R.id.tv_buy_coupon);

        //满减
        llSmallCouponContainer = itemView.findViewById(R.id.ll_small_coupon_layout);
        originalPriceView = itemView.findViewById(R.id.the_marked_price_of_goods);
        couponDescription = itemView.findViewById(R.id.coupon_description_container);
        tvSmallCouponPriceTips = itemView.findViewById(R.id.tv_small_coupon_price_tips);
        tvSmallCouponPrice = itemView.findViewById(R.id.tv_small_coupon_price);
        btnBuySmallCoupon = itemView.findViewById(R.id.btn_buy_small_coupon);

        vgMaskFloat = itemView.findViewById(R.id.vg_mask_float);
        ivSoldOut = itemView.findViewById(R.id.iv_sold_out);
    }

    /**
     * Builds one tag view for a label. An icon label becomes a 14dp-high ImageView with a 4dp left
     * margin, and the icon wins when both icon and text are set. A text label becomes a 9sp
     * THDesignTextView with the same height and margin. A null label, or one with neither icon nor
     * text, yields a bare THDesignTextView with no text or layout params.
     */
    private View drawLabelView(BeautyItem.ProductLabel label) {
        THDesignTextView tvLimitTag = new THDesignTextView(context);
        if (label != null && !TextUtils.isEmpty(label.getIcon())) {
            ImageView imageView = new ImageView(context);
            GlideImageLoader.createForContext(context).loadSimple(label.getIcon(), imageView);
            LinearLayout.LayoutParams imgLayoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 14));
            imgLayoutParam.leftMargin = DisplayUtil.dpToPx(context, 4);
            imageView.setLayoutParams(imgLayoutParam);
            return imageView;
        } else if (label != null && !TextUtils.isEmpty(label.getText())) {
            tvLimitTag.setText(label.getText());
            tvLimitTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

            // With a text colour, the tag gets a 0.5dp stroke in that colour, 2dp corners, and the
            // given background colour or white. Without one, it falls back to the red6 text colour
            // and the red-outlined resource background.
            if (!TextUtils.isEmpty(label.getTextColor())) {
                tvLimitTag.setTextColor(ColorUtil.parseColor(label.getTextColor(), 0));
                GradientDrawable bg = new GradientDrawable();
                bg.setStroke(DisplayUtil.dpToPx(context, 0.5f), ColorUtil.parseColor(label.getTextColor(), 0));
                bg.setCornerRadius(DisplayUtil.dpToPx(context, 2));
                if (!TextUtils.isEmpty(label.getBackGroundColor())) {
                    bg.setColor(ColorUtil.parseColor(label.getBackGroundColor(), 0));
                } else {
                    bg.setColor(ColorUtil.parseColor("#FFFFFF", 0));
                }
                tvLimitTag.setBackground(bg);
            } else {
                tvLimitTag.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
                tvLimitTag.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_red6_line_solid_write_radius2);
            }

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 14));
            layoutParam.setMargins(DisplayUtil.dpToPx(context, 4), 0, 0, 0);
            tvLimitTag.setLayoutParams(layoutParam);

            tvLimitTag.setGravity(Gravity.CENTER_VERTICAL);
            tvLimitTag.setPadding(DisplayUtil.dpToPx(context, 2), 0, DisplayUtil.dpToPx(context, 2), 0);
        }
        return tvLimitTag;
    }

    /**
     * Rebuilds the tag row from scratch on each bind, since a recycled holder would otherwise keep
     * the previous product's tags. The container stays GONE unless at least one label passes the
     * type filter.
     */
    private void showLimitTag(List<BeautyItem.ProductLabel> productLabels) {
        flowTagContainer.removeAllViews();
        flowTagContainer.setVisibility(View.GONE);
        beautyLabelText = new StringBuilder();
        if (productLabels != null && !productLabels.isEmpty()) {
            for (BeautyItem.ProductLabel productLabel : productLabels) {
                // Only the four listed types are drawn; null entries and any other type are
                // skipped. Matching labels' texts are joined without a separator, e.g. texts "A"
                // and "B" give "AB".
                if (productLabel != null && ("SpecialActivity".equals(productLabel.getType()) ||
                        "bookable".equals(productLabel.getType()) ||
                        "gift".equals(productLabel.getType()) ||
                        "reWash".equals(productLabel.getType()))) {
                    flowTagContainer.setVisibility(View.VISIBLE);
                    flowTagContainer.addView(drawLabelView(productLabel));
                    beautyLabelText.append(productLabel.getText());
                }
            }
        }
        // The joined text is stored under the ext tag even when empty, so the tag never keeps a
        // value from an earlier bind.
        itemView.setTag(cn.dortemex.kf.R.id.ext, beautyLabelText.toString());
    }

    /**
     * A null item or a null product hides the whole row and returns before any other view is
     * touched. Otherwise the sold-out overlay, view tags, padding, header content and labels are
     * set, then one price layout is chosen.
     */
    @SuppressLint("SetTextI18n")
    public void bindData(BeautyItem beautyItem, int position) {
        if (beautyItem == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        BeautyItem.ProductBean product = beautyItem.getProduct();
        if (product == null) {
            itemView.setVisibility(View.GONE);
            return;
        }

        // The overlay, the sold-out image and sellOut are reset first, so a recycled holder cannot
        // stay marked sold out; they are set again only when the flag is present.
        vgMaskFloat.setVisibility(View.GONE);
        ivSoldOut.setVisibility(View.GONE);
        sellOut = false;
        Map<String, Object> extendInfo = product.getExtendInfo();
        if (extendInfo != null && extendInfo.containsKey("productSoldOutFlag")) {
            Object productSoldOutFlag = extendInfo.get("productSoldOutFlag");
            // Only a Boolean true counts as sold out; a String "true" or a missing key leaves the
            // row buyable. The mask shows even without a sold-out image, but the image view
            // appears only for a non-blank string.
            if (productSoldOutFlag instanceof Boolean && (Boolean) productSoldOutFlag) {
                vgMaskFloat.setVisibility(View.VISIBLE);
                sellOut = true;
                Object productSoldOutImg = extendInfo.get("productSoldOutImg");
                if (productSoldOutImg instanceof String) {
                    String productSoldOutImgStr = (String) productSoldOutImg;
                    if (!TextUtil.isBlankText(productSoldOutImgStr)) {
                        ivSoldOut.setVisibility(View.VISIBLE);
                        GlideImageLoader.createForContext(context).loadSimple(productSoldOutImgStr, ivSoldOut);
                    }
                }
            }
        }

        // Needed because an earlier bind with a null item or product set this view GONE.
        itemView.setVisibility(View.VISIBLE);
        // The item key is the pid, followed by the activity id after a literal backslash-and-pipe
        // pair when one exists. For example, pid P1 and activity A9 give "P1\|A9".
        StringBuilder stringBuilder = new StringBuilder(product.getPid());
        if (!TextUtils.isEmpty(product.getActivityId())) {
            stringBuilder.append("\\|");
            stringBuilder.append(product.getActivityId());
        }
        itemView.setTag(cn.dortemex.kf.R.id.item_key, stringBuilder.toString());
        itemView.setTag(cn.dortemex.kf.R.id.activityId, product.getGiftActivityId());
        // The row at position 1 gets 12dp top padding and every other row gets 18dp; bottom
        // padding is 8dp in both cases.
        if (position == 1) {
            rootView.setPadding(0, DisplayUtil.dpToPx(context, 12), 0, DisplayUtil.dpToPx(context, 8));
        } else {
            rootView.setPadding(0, DisplayUtil.dpToPx(context, 18), 0, DisplayUtil.dpToPx(context, 8));
        }

        // Tapping the row body calls onBeautyDetail with the package's sale plan SKU id (or null
        // when there is no package) and the label text current at tap time.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBeautyDetail(product, null, position, (beautyItem.getCouponPackage() != null ? beautyItem.getCouponPackage().getSalePlanSkuId() : null), product.getGiftActivityId(), beautyLabelText.toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A missing image shows the placeholder drawable; otherwise the image loads with rounded
        // corners on all sides. The gift cover overlay follows the same rounded load and is hidden
        // when empty.
        if (TextUtils.isEmpty(product.getProductImage())) {
            productImage.setImageResource(cn.dortemex.kf.R.drawable.lable_zhanwei);
        } else {
            GlideImageLoader.createForContext(context).loadWithRoundedCorners(product.getProductImage(), productImage, 0, 8, GlideRoundTransform.CornerType.ALL);
        }
        if (!TextUtils.isEmpty(product.getGiftCover())) {
            ivFreebiesPsoriasis.setVisibility(View.VISIBLE);
            GlideImageLoader.createForContext(context).loadWithRoundedCorners(product.getGiftCover(), ivFreebiesPsoriasis, 0, 8, GlideRoundTransform.CornerType.ALL);
        } else {
            ivFreebiesPsoriasis.setVisibility(View.GONE);
        }
        // The play badge appears only for products that report a video.
        if (product.isExistVideo()) {
            ivPlayVideo.setVisibility(View.VISIBLE);
            GlideImageLoader.withContext(context).loadSimple("https://img.cdn.example/orgrimmar/1252/EBhWKja48XAne8hXyBaVFQ_w96_h96.png", ivPlayVideo);
        } else {
            ivPlayVideo.setVisibility(View.GONE);
        }
        tvProductTitle.setText(product.getProductName());
        // INVISIBLE rather than GONE keeps the description's space, so the rows below the title do
        // not shift between items with and without text.
        if (TextUtils.isEmpty(product.getDescription())) {
            tvProductDescription.setVisibility(View.INVISIBLE);
        } else {
            tvProductDescription.setVisibility(View.VISIBLE);
            tvProductDescription.setText(product.getDescription());
        }
        // The sold-count line appears only for a positive count. Its bottom margin is 45dp when
        // the buy button style is DEFAULT, and 50dp otherwise, including when there is no buy
        // info.
        if (product.getSoldCount() > 0) {
            tvSoldCount.setText(product.getSoldCountDescription());
            tvSoldCount.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvSoldCount.getLayoutParams();
            if (product.getProductBuyInfo() != null && "DEFAULT".equals(product.getProductBuyInfo().getButtonTextStyle())) {
                layoutParams.bottomMargin = DisplayUtil.dpToPx(context, 45);
            } else {
                layoutParams.bottomMargin = DisplayUtil.dpToPx(context, 50);
            }
            tvSoldCount.setLayoutParams(layoutParams);
        } else {
            tvSoldCount.setVisibility(View.GONE);
        }
        showLimitTag(product.getProductLabels());
        BeautyItem.CouponPackage couponPackage = beautyItem.getCouponPackage();
        if (couponPackage != null) {
            // The coupon tag is set when a package exists and cleared otherwise, so a recycled
            // holder never keeps its earlier value.
            itemView.setTag(cn.dortemex.kf.R.id.beauty_store_coupon_id, couponPackage.getSalePlanSkuId());
        } else {
            itemView.setTag(cn.dortemex.kf.R.id.beauty_store_coupon_id, null);
        }
        // All three price layouts are hidden before dispatch so only the one filled below is
        // visible. If the chosen method returns early, the row shows no price area at all.
        llSmallCouponContainer.setVisibility(View.GONE);
        llProductCoupon.setVisibility(View.GONE);
        llPriceLayout.setVisibility(View.GONE);
        // Type 2 with the coupon label flag uses the small coupon layout, and type 0 marked high
        // quality uses the package layout. Everything else, including no package, falls through to
        // commonCouponGoods.
        if (couponPackage != null && couponPackage.getType() == 2 && couponPackage.isShowCouponLabel()) {
            smallCouponPackage(product, couponPackage, position);
        } else if (couponPackage != null && couponPackage.getType() == 0 && couponPackage.isHighQuality()) {
            greatBigCouponPackage(product, couponPackage, position);
        } else {
            commonCouponGoods(product, couponPackage, position);
        }
    }

    /**
     * Renders the plain product price block and, when a package exists, the coupon strip below it.
     * Returns without showing anything when the product or its buy info is null.
     */
    @SuppressLint("SetTextI18n")
    public void commonCouponGoods(BeautyItem.ProductBean product, BeautyItem.CouponPackage couponPackage, int position) {
        if (product == null || product.getProductBuyInfo() == null) {
            return;
        }
        BeautyItem.ProductBuyInfo productBuyInfo = product.getProductBuyInfo();
        llPriceLayout.setVisibility(View.VISIBLE);
        // The price block starts at 50dp. It shrinks to 44dp only when there is no sales icon, no
        // reduce-amount image, no sales text and no positive reduce amount.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPriceLayout.getLayoutParams();
        layoutParams.height = DisplayUtil.dpToPx(context, 50);
        // The sale price string comes from concatenating the number with an empty string, with an
        // empty suffix. The crossed-out compare price is shown only for an original price above
        // zero and is cleared otherwise.
        productPrice.setSalePrice(productBuyInfo.getPrice() + "", "");

        if (productBuyInfo.getOriginalPrice() > 0.0) {
            productPrice.setComparePrice(productBuyInfo.getOriginalPriceText(), TextUtil.formatNumberPlain(productBuyInfo.getOriginalPrice()), false);
        } else {
            productPrice.setComparePrice("", "", false);
        }

        // Tag precedence: the sales type icon first, then the reduce-amount image, then the sales
        // type text, and otherwise no tag.
        if (!TextUtils.isEmpty(productBuyInfo.getSalesTypeIcon())) {
            ivPriceTag.setVisibility(View.VISIBLE);
            tvPriceTag.setVisibility(View.GONE);
            int[] size = GlideImageLoader.createForContext(context).parseImageSize(productBuyInfo.getSalesTypeIcon());
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

            // The icon size is the parsed image size times screen density divided by 3. For
            // example, a parsed width of 120 on a density of 2.75 gives 110 px.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivPriceTag.getLayoutParams();
            layoutParams1.width = (int) (size[0] * displayMetrics.density / 3);
            layoutParams1.height = (int) (size[1] * displayMetrics.density / 3);

            GlideImageLoader.createForContext(context).loadSimple(productBuyInfo.getSalesTypeIcon(), ivPriceTag);

            // Only the SVIP and BLACK_CARD strategies recolour the reduce-amount area here; other
            // strategies leave its background and text colours unchanged.
            if ("SVIP".equals(productBuyInfo.getSalesStrategyType())) {
                priceDescriptionContainer.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_solid_ffefd3_radius2);

                tvReduceAmountTips.setTextColor(Color.parseColor("#733700"));
                tvReduceAmount.setTextColor(Color.parseColor("#733700"));
            } else if ("BLACK_CARD".equals(productBuyInfo.getSalesStrategyType())) {
                priceDescriptionContainer.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_rectangle_solid_orange2_radius2);

                tvReduceAmountTips.setTextColor(Color.parseColor("#101C28"));
                tvReduceAmount.setTextColor(Color.parseColor("#101C28"));
            }

        } else {
            if (!TextUtils.isEmpty(productBuyInfo.getReduceAmountImage())) {
                ivPriceTag.setVisibility(View.VISIBLE);
                tvPriceTag.setVisibility(View.GONE);
                int[] size = GlideImageLoader.createForContext(context).parseImageSize(productBuyInfo.getReduceAmountImage());
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ivPriceTag.getLayoutParams();
                layoutParams1.width = (int) (size[0] * displayMetrics.density / 3);
                layoutParams1.height = (int) (size[1] * displayMetrics.density / 3);

                GlideImageLoader.createForContext(context).loadSimple(productBuyInfo.getReduceAmountImage(), ivPriceTag);

                // The reduce-amount image and the text tag both use the red outlined background
                // with red text.
                priceDescriptionContainer.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_red6_line_solid_write_radius2);
                tvReduceAmountTips.setTextColor(Color.parseColor("#FF270A"));
                tvReduceAmount.setTextColor(Color.parseColor("#FF270A"));

            } else {
                ivPriceTag.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(productBuyInfo.getSalesTypeText())) {
                    //优惠信息展示区
                    tvPriceTag.setVisibility(View.VISIBLE);
                    tvPriceTag.setText(productBuyInfo.getSalesTypeText());
                    priceDescriptionContainer.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_red6_line_solid_write_radius2);

                    tvReduceAmountTips.setTextColor(Color.parseColor("#FF270A"));
                    tvReduceAmount.setTextColor(Color.parseColor("#FF270A"));
                } else {
                    //以下状态，隐藏优惠信息展示区
                    tvPriceTag.setVisibility(View.GONE);
                    if (productBuyInfo.getReduceAmount() <= 0.0) {
                        layoutParams.height = DisplayUtil.dpToPx(context, 44);
                    }
                }
            }
        }

        // The reduce amount shows only when positive, as "¥" plus formatNumberPlain of the amount,
        // beside its label text.
        if (productBuyInfo.getReduceAmount() > 0.0) {
            tvReduceAmount.setVisibility(View.VISIBLE);
            tvReduceAmountTips.setVisibility(View.VISIBLE);
            tvReduceAmountTips.setText(productBuyInfo.getReduceAmountText());
            tvReduceAmount.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(productBuyInfo.getReduceAmount())).toString());

        } else {
            tvReduceAmountTips.setVisibility(View.GONE);
            tvReduceAmount.setVisibility(View.GONE);
        }

        // The button style picks the buy control. DEFAULT shows the plain button with the pay
        // text, TEXT shows the rush button with a text tip, and PERCENT shows the rush button with
        // a progress bar.
        if ("DEFAULT".equals(productBuyInfo.getButtonTextStyle())) {
            btnRushPurchase.setVisibility(View.GONE);
            btnPurchase.setVisibility(View.VISIBLE);
            btnPurchase.setText(productBuyInfo.getPayText());

        } else if ("TEXT".equals(productBuyInfo.getButtonTextStyle())) {
            btnRushPurchase.setVisibility(View.VISIBLE);
            btnPurchase.setVisibility(View.GONE);

            tvRushPurchase.setText(productBuyInfo.getPayText());
            progressBarContainer.setVisibility(View.GONE);
            btnBuyTipsContainer.setVisibility(View.VISIBLE);
            tvSurplus.setText(productBuyInfo.getButtonText());

        } else if ("PERCENT".equals(productBuyInfo.getButtonTextStyle())) {
            btnRushPurchase.setVisibility(View.VISIBLE);
            btnPurchase.setVisibility(View.GONE);

            tvRushPurchase.setText(productBuyInfo.getPayText());

            progressBarContainer.setVisibility(View.VISIBLE);
            btnBuyTipsContainer.setVisibility(View.GONE);

            // The bar's width is 72dp scaled by quantity as a percentage; for example, quantity 50
            // gives 72 * 50 / 100 = 36dp.
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressBarProportion.getLayoutParams();
            layoutParams1.width = DisplayUtil.dpToPx(context, 72 * productBuyInfo.getQuantity() / 100);
            tvProgressBarProportion.setText(productBuyInfo.getButtonText());

        }
        // Replaced on every bind so it captures this bind's product, package and position. This
        // purchase is the product itself, so onClickBeautyBuy gets false as its fifth argument,
        // while package purchases pass true.
        btnBuyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A tap that ClickUtil reports as too fast is still tracked but never reaches the
                // listener; a sold-out row is also only tracked.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!sellOut && listener != null) {
                    listener.onClickBeautyBuy(product, position, "抢购", couponPackage, false, product.getGiftActivityId(), beautyLabelText.toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In this layout, the coupon strip shows for any non-null package that bindData did not
        // route to the other two layouts.
        if (couponPackage != null) {
            couponContainer.setVisibility(View.VISIBLE);
            tvSellTag.setText(couponPackage.getSellTag());
            // The total price and count text appear only for type 0 packages with a positive price
            // and a non-empty count text.
            if (couponPackage.getTuhuPrice() > 0.0 && !TextUtils.isEmpty(couponPackage.getNumText()) && couponPackage.getType() == 0) {
                couponTotalContainer.setVisibility(View.VISIBLE);
                tvCouponPrice.setText(new StringBuilder("¥").append(couponPackage.getTuhuPrice()).toString());
                tvCouponTotalDescription.setText(couponPackage.getNumText());
            } else {
                couponTotalContainer.setVisibility(View.GONE);
            }
            // Type 0 shows the average price per use with the "/次" suffix; other types show the
            // coupon price with no suffix.
            if (couponPackage.getType() == 0) {
                tvCouponAvgPrice.setSalePrice(couponPackage.getAvgPrice() + "", "/次");
            } else {
                tvCouponAvgPrice.setSalePrice(couponPackage.getCouponPrice() + "", "");
            }

            // Savings show only when the amount is positive and a savings text exists; otherwise
            // both views are hidden.
            if (couponPackage.getCanSavePrice() > 0.0 && !TextUtils.isEmpty(couponPackage.getCanSaveText())) {
                tvSaveMoney.setVisibility(View.VISIBLE);
                tvSaveMoneyTips.setVisibility(View.VISIBLE);
                tvSaveMoney.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(couponPackage.getCanSavePrice())).toString());
                tvSaveMoneyTips.setText(couponPackage.getCanSaveText());
            } else {
                tvSaveMoney.setVisibility(View.GONE);
                tvSaveMoneyTips.setVisibility(View.GONE);
            }
            // Buying the package passes true as the fifth argument and records a
            // couponpackage_click event with the SKU id and the package price as a string.
            tvBuyCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (!sellOut && listener != null) {
                        listener.onClickBeautyBuy(product, position, "洗车特惠", couponPackage, true, product.getGiftActivityId(), beautyLabelText.toString());
                        BookingTrackHelper.trackProductClick(shopId, "couponpackage_click", "a1.b3.c795.clickElement", couponPackage.getSalePlanSkuId(), couponPackage.getTuhuPrice() + "");
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A show event is sent on every bind with a package, so a row that scrolls back into
            // view records it again.
            BookingTrackHelper.trackProductShow(shopId, "couponpackage_show", "a1.b3.c795.showElement", couponPackage.getSalePlanSkuId(), couponPackage.getTuhuPrice(), couponPackage.getAvgPrice());
        } else {
            couponContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Renders the high-quality package layout: the per-use average price against the product's
     * original price, the sell tag, and the package total and count. Its buy button is TEXT-style
     * and built from the package's own button text and label. Returns without showing anything if
     * the product, buy info or package is null.
     */
    @SuppressLint("SetTextI18n")
    public void greatBigCouponPackage(BeautyItem.ProductBean product, BeautyItem.CouponPackage couponPackage, int position) {
        if (product == null || product.getProductBuyInfo() == null || couponPackage == null) {
            return;
        }
        llProductCoupon.setVisibility(View.VISIBLE);
        BeautyItem.ProductBuyInfo productBuyInfo = product.getProductBuyInfo();
        tvPerPrice.setSalePrice(couponPackage.getAvgPrice() + "", "/次");
        if (productBuyInfo.getOriginalPrice() > 0.0) {
            tvPerPrice.setComparePrice(productBuyInfo.getOriginalPriceText(), TextUtil.formatNumberPlain(productBuyInfo.getOriginalPrice()), false);
        } else {
            tvPerPrice.setComparePrice("", "", false);
        }
        if (!TextUtils.isEmpty(couponPackage.getSellTag())) {
            tvCouponPriceTag.setText(couponPackage.getSellTag());
            tvCouponPriceTag.setVisibility(View.VISIBLE);
        } else {
            tvCouponPriceTag.setVisibility(View.GONE);
        }
        // The total price and count text show together only when the price is positive and the
        // count text is present; otherwise both are hidden.
        if (couponPackage.getTuhuPrice() > 0.0 && !TextUtils.isEmpty(couponPackage.getNumText())) {
            tvCouponTotalPrice.setVisibility(View.VISIBLE);
            tvServiceTimes.setVisibility(View.VISIBLE);
            tvCouponTotalPrice.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(couponPackage.getTuhuPrice())).toString());
            tvServiceTimes.setText(couponPackage.getNumText());
        } else {
            tvCouponTotalPrice.setVisibility(View.GONE);
            tvServiceTimes.setVisibility(View.GONE);
        }
        btnPurchaseService.setButtonInfo("TEXT", couponPackage.getButtonText(), couponPackage.getButtonLabel());
        // Same tap rules as the other buy buttons: fast repeats and sold-out rows are only
        // tracked. Otherwise the package purchase callback fires with true and a
        // couponpackage_click event is sent.
        btnPurchaseService.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!sellOut && listener != null) {
                    listener.onClickBeautyBuy(product, position, "洗车特惠", couponPackage, true, product.getGiftActivityId(), beautyLabelText.toString());
                    BookingTrackHelper.trackProductClick(shopId, "couponpackage_click", "a1.b3.c795.clickElement", couponPackage.getSalePlanSkuId(), couponPackage.getTuhuPrice() + "");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Records a show event on each bind, as commonCouponGoods does.
        BookingTrackHelper.trackProductShow(shopId, "couponpackage_show", "a1.b3.c795.showElement", couponPackage.getSalePlanSkuId(), couponPackage.getTuhuPrice(), couponPackage.getAvgPrice());
    }


    /**
     * Renders the small-coupon layout: the product's sale and original price, a coupon label with
     * its price, and a buy button driven by the product's buy info rather than the package's.
     * Returns early on a null product, buy info or package.
     */
    @SuppressLint("SetTextI18n")
    public void smallCouponPackage(BeautyItem.ProductBean product, BeautyItem.CouponPackage couponPackage, int position) {
        if (product == null || product.getProductBuyInfo() == null || couponPackage == null) {
            return;
        }
        llSmallCouponContainer.setVisibility(View.VISIBLE);
        BeautyItem.ProductBuyInfo productBuyInfo = product.getProductBuyInfo();
        originalPriceView.setSalePrice(productBuyInfo.getPrice() + "", "");
        if (productBuyInfo.getOriginalPrice() > 0.0) {
            originalPriceView.setComparePrice(productBuyInfo.getOriginalPriceText(), TextUtil.formatNumberPlain(productBuyInfo.getOriginalPrice()), false);
        } else {
            originalPriceView.setComparePrice("", "", false);
        }

        // The description hides only when the label text is empty and the coupon price is
        // negative. A price of zero still shows, e.g. an empty label with price 0 displays "¥"
        // followed by the formatted zero.
        if (TextUtils.isEmpty(couponPackage.getCouponLabelText()) && couponPackage.getCouponPrice() < 0.0) {
            couponDescription.setVisibility(View.GONE);
        } else {
            couponDescription.setVisibility(View.VISIBLE);
            // Label and price are each written only when available, so a null label or a negative
            // price leaves that view's current text in place.
            if (couponPackage.getCouponLabelText() != null) {
                tvSmallCouponPriceTips.setText(couponPackage.getCouponLabelText());
            }
            if (couponPackage.getCouponPrice() >= 0.0) {
                tvSmallCouponPrice.setText(new StringBuilder("¥").append(TextUtil.formatNumberPlain(couponPackage.getCouponPrice())).toString());
            }
        }
        // The button gets the buy info's style, pay text, button text and quantity, the same
        // inputs commonCouponGoods uses to drive its own buttons.
        btnBuySmallCoupon.setButtonInfo(productBuyInfo.getButtonTextStyle(), productBuyInfo.getPayText(), productBuyInfo.getButtonText(), productBuyInfo.getQuantity());
        // On a valid tap, the pay text itself is passed as the label argument, and the purchase is
        // flagged true like other package purchases. No BookingTrackHelper event is sent from this
        // button.
        btnBuySmallCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!sellOut && listener != null) {
                    listener.onClickBeautyBuy(product, position, productBuyInfo.getPayText(), couponPackage, true, product.getGiftActivityId(), beautyLabelText.toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

}
