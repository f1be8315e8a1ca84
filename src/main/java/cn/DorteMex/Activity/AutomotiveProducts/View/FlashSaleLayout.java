/*
 * Shows a flash-sale price banner, filled from a PriceInfoBean and an end-time bean, with a
 * countdown and a built-in or remote background. showData fills the plain price views, then calls
 * showPriceSelectorInfo, which either switches to a tiered "default selector" price block or
 * restores the plain views. After that it picks between a running countdown and a static badge,
 * then sets the root background. showPriceSelectorInfo stores the lowest-price text and visibility
 * switch it was given, and showPriceSelectorNewInfo redraws with them only while the new-style
 * flag from the eight-argument showData is on. The seven-argument showData leaves that flag
 * unchanged.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import shared.util.text.helper.StringUtils;

import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.PriceSelector;
import cn.DorteMex.domain.tireList.PriceInfoBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ImageSizeConfig;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;
import com.core.android.R;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * 轮胎详情顶部秒杀模块
 */

public class FlashSaleLayout extends RelativeLayout {

    private ImageView imgActivityTag;
    private TextView tvMarketPrice;
    /**
     * Its timer is reachable through getTimer, and is stopped before each restart in showData and
     * on detach while the countdown isn't shown.
     */
    private CountdownView tvCountDown;
    private TextView tvFlashDescription;
    private TextView tvLowestPriceFlash;
    private RelativeLayout rlFlashPriceTopDesc;
    private TextView tvFlashPriceTopDesc;
    private ImageView imgFlashPriceTopArrow;
    private RelativeLayout rlRoot;
    private TextView tvFlashPrice;
    private LinearLayout llLeftPrice;
    private BlackCardTextView tvFlashBlackPrice;
    private TextView tvMarketFlashPriceSelector;
    /** New-style switch of the last showData, and the selector text and switch it drew with. */
    private boolean newStyle;
    private String lastLowestPriceDesc;
    private boolean lastSelectorVisible;
    private TextView tvFlashPriceReduced;
    private RelativeLayout rlRight;
    private ImageView imgBlackPrice;
    private TextView tvTopLowestPriceFlash;
    private TextView tvFlashBuyUnit;
    private TextView tvLiftTime;

    public FlashSaleLayout(Context context) {
        this(context, null);
    }

    public FlashSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Inflates the layout into this view first, because every findViewById below searches the
     * inflated children.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_flash_sale, this);
        rlRoot = this.findViewById(R.id.rl_root);
        tvLowestPriceFlash = this.findViewById(R.id.tv_lowest_price_flash);
        tvFlashPrice = this.findViewById(R.id.tv_flash_price);
        tvLiftTime = this.findViewById(R.id.tv_lift_time);
        tvMarketPrice = this.findViewById(R.id.tv_market_flash_price);
        tvCountDown = this.findViewById(R.id.tv_count_down);
        // The flash-sale look is applied once here, before any timer is created by showData.
        tvCountDown.showFlashSaleStyle();
        tvFlashDescription = this.findViewById(R.id.tv_flash_description);
        imgActivityTag = this.findViewById(R.id.img_activity_tag);
        llLeftPrice = this.findViewById(R.id.ll_left_price);
        rlRight = this.findViewById(R.id.rl_right);
        tvFlashBlackPrice = this.findViewById(R.id.tv_flash_black_price);
        rlFlashPriceTopDesc = this.findViewById(R.id.rl_flash_price_top_desc);
        tvFlashPriceTopDesc = this.findViewById(R.id.tv_flash_price_top_desc);
        tvTopLowestPriceFlash = this.findViewById(R.id.tv_top_lowest_price_flash);
        imgFlashPriceTopArrow = this.findViewById(R.id.img_flash_price_top_arrow);
        tvFlashBuyUnit = this.findViewById(R.id.tv_flash_buy_unit);
        tvMarketFlashPriceSelector = this.findViewById(R.id.tv_market_flash_price_selector);
        tvFlashPriceReduced = this.findViewById(R.id.tv_flash_price_reduced);
        imgBlackPrice = this.findViewById(R.id.img_flash_black_price);

        //动态设置背景高度
        int height = ImageSizeConfig.screenWidth * 60 / 375;
        // The root height scales with the screen width over a 375-unit design width, e.g. a
        // 1080-pixel-wide screen gives 1080 * 60 / 375 = 172 after integer division.
        ViewGroup.LayoutParams params = rlRoot.getLayoutParams();
        params.height = height;
        rlRoot.setLayoutParams(params);
    }

    public CountTimer getTimer() {
        return tvCountDown.getTimer();
    }

    public CountdownView getTvCountDown() {
        return tvCountDown;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped only when the countdown is not shown at detach time, and getTimer
        // can be null if showData never started one.
        if (tvCountDown != null && !tvCountDown.isShown()) {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * 展示数据
     *
     * @param priceInfoBean 秒杀商品信息
     * @param endTimeBean   秒杀时间信息
     */
    /**
     * showData with the new-style switch: when it is on, showPriceSelectorNewInfo redraws the
     * selector price block of this data.
     */
    public void showData(PriceInfoBean priceInfoBean, FlashSaleBean endTimeBean, String flashBackground,
                          String tvTopLowestPriceFlash, int tvFlashPriceTopDescColorId, boolean isVisibility,
                          boolean newStyle, Action cb) {
        // Stored before delegating, so showPriceSelectorNewInfo can later check it.
        this.newStyle = newStyle;
        showData(priceInfoBean, endTimeBean, flashBackground, tvTopLowestPriceFlash, tvFlashPriceTopDescColorId, isVisibility, cb);
    }

    public void showData(PriceInfoBean priceInfoBean, FlashSaleBean endTimeBean, String flashBackground,
                          String tvTopLowestPriceFlash, int tvFlashPriceTopDescColorId, boolean isVisibility, Action cb) {
        // A null bean hides the whole banner and leaves every child view as the previous call left
        // it.
        if (priceInfoBean == null) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);

            String takePrice = priceInfoBean.getTakePrice();
            String referencePrice = priceInfoBean.getReferencePrice();
            String description = priceInfoBean.getDescription();
            boolean isMemberPlus = priceInfoBean.isMemberPlus();

            // An empty take price leaves the earlier price text in place; 24 and 14 are the sizes
            // passed for the price span, and the colour is gold for member-plus and white
            // otherwise, as in every branch below.
            if (!CarTextUtils.isEmptyOrNull(takePrice)) {
                tvFlashPrice.setText(CarTextUtils.buildYuanSpanFromString(takePrice, 24, 14,
                        isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
            }

            if (!CarTextUtils.isEmptyOrNull(description)) {
                tvFlashDescription.setText(description);
                tvFlashDescription.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
                tvFlashDescription.setBackgroundResource(isMemberPlus ? R.drawable.img_member_price_float :
                        R.drawable.img_white_dsj);
                tvFlashDescription.setVisibility(VISIBLE);
            } else {
                tvFlashDescription.setVisibility(GONE);
            }

            // The String parameter tvTopLowestPriceFlash shadows the field of that name, so here
            // it is text for tvLowestPriceFlash and later becomes desc in showPriceSelectorInfo.
            if (!CarTextUtils.isEmptyOrNull(tvTopLowestPriceFlash)) {
                this.tvLowestPriceFlash.setText(tvTopLowestPriceFlash);
                this.tvLowestPriceFlash.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
                this.tvLowestPriceFlash.setVisibility(VISIBLE);
            } else {
                this.tvLowestPriceFlash.setVisibility(GONE);
            }

            // Only the text and colour are set here, and showPriceSelectorInfo decides whether the
            // market price is visible.
            if (!CarTextUtils.isEmptyOrNull(referencePrice)) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("¥").append(CarTextUtils.buildStrikethroughSpan(referencePrice));
                tvMarketPrice.setText(ssb);
                tvMarketPrice.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" :
                        "#FFFFFF"));
            }

            tvFlashBlackPrice.setVisibility(isMemberPlus ? VISIBLE : GONE);

            // 是否展示阶梯价
            showPriceSelectorInfo(priceInfoBean, tvTopLowestPriceFlash, isVisibility);

            // The remaining time is end minus system time in the bean's units, e.g. 1,000,000 -
            // 940,000 = 60,000, and a null bean leaves 0, so no countdown runs.
            long timeInterval = 0;
            if (endTimeBean != null) {
                timeInterval = endTimeBean.getEndTime() - endTimeBean.getSystemTime();
            }

            // A countdown runs only when the colour id is 1 and time remains, and any old timer is
            // stopped first so two timers never tick at once. cb goes to initTimer, and the badge
            // background is dropped while counting down.
            if (tvFlashPriceTopDescColorId == 1 && timeInterval > 0) {
                if (tvCountDown.getTimer() != null) {
                    tvCountDown.getTimer().stopTimer();
                }
                tvCountDown.initTimer(timeInterval, cb).start();
                tvCountDown.setVisibility(VISIBLE);
                tvLiftTime.setVisibility(VISIBLE);
                rlRight.setBackground(null);
            } else {
                // Without a countdown, the timer is still stopped so a timer from an earlier call
                // can't keep running behind hidden views.
                if (tvCountDown.getTimer() != null) {
                    tvCountDown.getTimer().stopTimer();
                }
                tvCountDown.setVisibility(GONE);
                tvLiftTime.setVisibility(GONE);
                rlRight.setBackgroundResource(isMemberPlus ? R.drawable.img_tuhu_member_bg :
                        R.drawable.img_tuhu_bg);
            }

            // With no background URL, the built-in background and tag image are used; otherwise
            // the remote image replaces them and the tag and left price block are hidden.
            if (CarTextUtils.isEmptyOrNull(flashBackground)) {

                rlRoot.setBackgroundResource(isMemberPlus ? R.drawable.img_flash_sale_member : R.drawable.img_flash_sale);
                rlRoot.setVisibility(VISIBLE);

                imgActivityTag.setVisibility(VISIBLE);
                // Types 2 and 16 share the discount image, 13 and 15 share one image, and 12 and
                // 14 share another.
                switch (priceInfoBean.getTagType()) {
                    case 2:
                        imgActivityTag.setBackgroundResource(isMemberPlus ? R.drawable.img_tire_discount_member
                                : R.drawable.img_tire_discount);
                        break;
                    case 13:
                    case 15:
                        imgActivityTag.setBackgroundResource(isMemberPlus ? R.drawable.img_tire_one_one_member :
                                R.drawable.img_tire_one_one);
                        break;
                    case 12:
                    case 14:
                        imgActivityTag.setBackgroundResource(isMemberPlus ? R.drawable.img_tire_three_one_member :
                                R.drawable.img_tire_three_one);
                        break;
                    case 16:
                        imgActivityTag.setBackgroundResource(isMemberPlus ? R.drawable.img_tire_discount_member :
                                R.drawable.img_tire_discount);
                        break;
                    // Unknown tag types hide the tag.
                    default:
                        imgActivityTag.setVisibility(INVISIBLE);
                        break;
                }
                llLeftPrice.setVisibility(VISIBLE);
            } else {
                imgActivityTag.setVisibility(INVISIBLE);
                llLeftPrice.setVisibility(GONE);
                // Loads in low quality; success replaces the root background and failure hides the
                // root entirely.
                ImageLoader2.fromContext(getContext())
                        .setLowQuality(true)
                        .loadDrawableWithParams(flashBackground, false,
                                new ImageTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        rlRoot.setBackground(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        rlRoot.setVisibility(GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
            }
        }
    }

    /**
     * 展示默认规格的阶梯购
     */
    public void showPriceSelectorInfo(PriceInfoBean priceInfoBean, String desc, boolean isVisibility) {
        // A null bean returns before the stored text and switch are updated, so they keep their
        // earlier values.
        if (priceInfoBean == null) {
            return;
        }
        // Remembered before the selector lookup, so showPriceSelectorNewInfo reuses them even when
        // no default selector exists.
        lastLowestPriceDesc = desc;
        lastSelectorVisible = isVisibility;
        boolean isMemberPlus = priceInfoBean.isMemberPlus();
        PriceSelector priceSelector = null;
        List<PriceSelector> priceSelectors = priceInfoBean.getPriceSelectors();
        if (priceSelectors != null) {
            // The first selector marked default wins; a null list or no default leaves
            // priceSelector null and falls into the plain branch.
            for (PriceSelector item : priceSelectors) {
                if (item.isDefault()) {
                    priceSelector = item;
                    break;
                }
            }
        }

        // Selector mode needs both the switch on and a default selector, e.g. the switch on with
        // no default still shows the plain views.
        if (isVisibility && priceSelector != null) {
            // 显示主价及当前标识
            if (!CarTextUtils.isEmptyOrNull(priceSelector.getTakePrice())) {
                tvFlashPrice.setText(CarTextUtils.buildYuanSpanFromString(priceSelector.getTakePrice(), 24, 14,
                        isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
            }
            // The unit label is shown whenever selector mode is on, even when the selector's take
            // price is empty and the earlier price text stays.
            tvFlashBuyUnit.setVisibility(View.VISIBLE);
            tvFlashBuyUnit.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));

            // 显示划线价及标签
            if (!CarTextUtils.isEmptyOrNull(priceSelector.getReferencePrice())) {
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append("¥").append(CarTextUtils.buildStrikethroughSpan(priceSelector.getReferencePrice()));
                tvMarketFlashPriceSelector.setText(ssb);
                tvMarketFlashPriceSelector.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
                tvMarketFlashPriceSelector.setVisibility(View.VISIBLE);
            } else {
                tvMarketFlashPriceSelector.setVisibility(View.GONE);
            }

            // 显示价格顶部描述
            String takePriceDesc = priceSelector.getTakePriceDesc();
            // The top description uses colour resources instead of the hex colours used elsewhere,
            // with matching background and arrow images per member state.
            if (!CarTextUtils.isEmptyOrNull(takePriceDesc)) {
                rlFlashPriceTopDesc.setVisibility(VISIBLE);
                tvFlashPriceTopDesc.setText(takePriceDesc);
                tvFlashPriceTopDesc.setTextColor(ContextCompat.getColor(getContext(),
                        isMemberPlus ? R.color.colorAC8B41 : R.color.colorFF270A));
                tvFlashPriceTopDesc.setBackgroundResource(isMemberPlus ? R.drawable.shape_solid_e6d0a2_radius2
                        : R.drawable.shape_solid_fdfda_radius2);
                imgFlashPriceTopArrow.setImageResource(isMemberPlus ? R.drawable.img_price_top_member_arrow :
                        R.drawable.img_price_top_arrow);
            } else {
                rlFlashPriceTopDesc.setVisibility(GONE);
            }

            // 显示最低售价
            if (!CarTextUtils.isEmptyOrNull(desc)) {
                tvTopLowestPriceFlash.setText(desc);
                tvTopLowestPriceFlash.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
                tvTopLowestPriceFlash.setVisibility(VISIBLE);
            } else {
                tvTopLowestPriceFlash.setVisibility(GONE);
            }

            // 显示已减金额
            if (!CarTextUtils.isEmptyOrNull(priceSelector.getReducePrice())) {
                // The text is the fixed prefix followed by whatever formatParsedDecimal returns
                // for the reduce price.
                tvFlashPriceReduced.setText(StringUtils.newStringBuilder("已减").append(CarTextUtils.formatParsedDecimal(priceSelector.getReducePrice())).toString());
                tvFlashPriceReduced.setVisibility(VISIBLE);
                tvFlashPriceReduced.setTextColor(Color.parseColor(isMemberPlus ? "#FFEBBD" : "#FFFFFF"));
            } else {
                tvFlashPriceReduced.setVisibility(GONE);
            }

            // 会员价标识
            imgBlackPrice.setVisibility(isMemberPlus ? View.VISIBLE : View.GONE);

            // Hides the plain-mode views that showData filled just before this call, so the two
            // price layouts never show together.
            tvFlashDescription.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.GONE);
            tvLowestPriceFlash.setVisibility(View.GONE);
            tvFlashBlackPrice.setVisibility(View.GONE);
        } else {
            // Plain mode hides every selector-only view and restores the plain ones, using the
            // same empty checks as showData so each view is visible exactly when showData gave it
            // text.
            tvMarketFlashPriceSelector.setVisibility(View.GONE);
            imgBlackPrice.setVisibility(View.GONE);
            tvFlashBuyUnit.setVisibility(View.GONE);
            rlFlashPriceTopDesc.setVisibility(View.GONE);
            tvTopLowestPriceFlash.setVisibility(View.GONE);
            tvFlashPriceReduced.setVisibility(View.GONE);
            tvMarketPrice.setVisibility(View.VISIBLE);
            tvFlashDescription.setVisibility(CarTextUtils.isEmptyOrNull(priceInfoBean.getDescription()) ? View.GONE : View.VISIBLE);
            tvLowestPriceFlash.setVisibility(CarTextUtils.isEmptyOrNull(desc) ? View.GONE : View.VISIBLE);
            tvFlashBlackPrice.setVisibility(isMemberPlus ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * New style: redraws the default selector's price block of priceInfoBean with the lowest-price
     * text and switch of the last showData; nothing while the new style is off.
     */
    public void showPriceSelectorNewInfo(PriceInfoBean priceInfoBean) {
        // Does nothing unless the last eight-argument showData turned the new style on.
        if (!newStyle) {
            return;
        }
        // Uses the given bean but the lowest-price text and switch stored by the last
        // showPriceSelectorInfo call.
        showPriceSelectorInfo(priceInfoBean, lastLowestPriceDesc, lastSelectorVisible);
    }

    /**
      * 轮胎_商详_动态背景
      */
    public void showProductDetailImage(String url){
        // Unlike the remote branch of showData, success here also makes the root visible again, so
        // a root hidden by an earlier failed load reappears.
        ImageLoader2.fromContext(getContext())
                .setLowQuality(true)
                .loadDrawableWithParams(url, false, new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        rlRoot.setBackground(drawable);
                        rlRoot.setVisibility(VISIBLE);
                    }
                    @Override public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        rlRoot.setVisibility(GONE);
                    }
                    @Override public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
}
