/*
 * Shows a flash-sale price banner in three variants, one for each price model: showData takes
 * PriceModule and FlashSale, showDataNew takes PriceModel and FlashSale, and showMaintData takes
 * PriceInfo and ActivityInfo. Each variant hides the whole view when its price object is null.
 * Otherwise it decides whether the countdown runs, then either loads a remote background behind
 * the price area or replaces the price area with a full top-rounded image. All of them share the
 * child views bound once in init and the single CountdownView, whose timer is stopped before any
 * new one is created. Because init runs from both constructors, the show methods can be called
 * right after construction, and calling them again simply rewrites the same views.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import countdown.CountdownCallback;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceInfo;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceModel;
import cn.DorteMex.util.GlideRoundTransform;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.countdownview.CountdownView;
import cn.DorteMex.view.countdownview.CountTimer;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.util.DensityUtil;

/**
 * RelativeLayout that inflates include_auto_flash_sale into itself, so the child views it binds
 * belong to this layout's own hierarchy.
 */
public class AutoFlashSaleLayout extends RelativeLayout {

    private RelativeLayout rlRoot;
    private ImageView iv_product_bg;
    private TextView tvFlashPrice;
    private TextView tvLiftTime;
    private CountdownView tvCountDown;
    private LinearLayout llLeftPrice;
    private RelativeLayout rlRight;
    private RelativeLayout rlFlashPriceTopDesc;
    private TextView tvFlashPriceTopDesc;
    private ImageView imgFlashPriceTopArrow;
    private TextView tvMarketFlashPriceSelector;
    private ImageView imgBlackPrice;
    private LinearLayout rlNewCarDetailPrice;
    private LinearLayout llReturn;
    private TextView tvReturnName;
    private TextView tvReturnPrice;

    /**
     * Shared price widget that showDataNew and showMaintData fill with tag, sale price and compare
     * price; showData does not touch it.
     */
    private THDesignPriceLayoutView thPriceLayoutView;

    public AutoFlashSaleLayout(Context context) {
        this(context, null);
    }

    /**
     * Both constructors reach init, so every field is bound before any public method can run.
     */
    public AutoFlashSaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflation must come first, because each findViewById below searches the children that
     * inflate just attached to this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_auto_flash_sale, this);
        rlRoot = (RelativeLayout) findViewById(cn.dortemex.kf.R.id.rl_root);
        iv_product_bg = (ImageView) findViewById(cn.dortemex.kf.R.id.iv_product_bg);
        tvFlashPrice = (TextView) findViewById(R.id.tv_flash_price);
        tvLiftTime = (TextView) findViewById(cn.dortemex.kf.R.id.tv_lift_time);
        tvCountDown = (CountdownView) findViewById(cn.dortemex.kf.R.id.tv_count_down);
        // The flash-sale style is applied once here, so every timer created later by initTimer
        // shows in that style.
        tvCountDown.showFlashSaleStyle();
        llLeftPrice = (LinearLayout) findViewById(cn.dortemex.kf.R.id.ll_left_price);
        rlRight = (RelativeLayout) findViewById(cn.dortemex.kf.R.id.rl_right);
        rlFlashPriceTopDesc = (RelativeLayout) findViewById(R.id.rl_flash_price_top_desc);
        tvFlashPriceTopDesc = (TextView) findViewById(R.id.tv_flash_price_top_desc);
        imgFlashPriceTopArrow = (ImageView) findViewById(R.id.img_flash_price_top_arrow);
        tvMarketFlashPriceSelector = (TextView) findViewById(R.id.tv_market_flash_price_selector);
        imgBlackPrice = (ImageView) findViewById(R.id.img_black_price);
        rlNewCarDetailPrice = (LinearLayout) findViewById(R.id.new_car_detail_price);
        llReturn = (LinearLayout) findViewById(R.id.ll_return1);
        tvReturnName = (TextView) findViewById(R.id.tv_return_price_name1);
        tvReturnPrice = (TextView) findViewById(R.id.tv_return_price);
        thPriceLayoutView = (THDesignPriceLayoutView) findViewById(cn.dortemex.kf.R.id.th_price_layout_view);

        // Sizes the banner to the screen width minus 12 dp on each side. ScreenUtil.screenWidth is
        // read as an already set static value, in pixels.
        int marginPx = 12;
        int width = ScreenUtil.screenWidth;
        width = width - DensityUtil.dp2px(getContext(), marginPx * 2);
        // Keeps a 375:60 width-to-height ratio; for example, a width of 1008 px gives 1008 * 60 /
        // 375 = 161 after integer truncation.
        int height = (width * 60) / 375;
        ViewGroup.LayoutParams layoutParams = rlRoot.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        rlRoot.setLayoutParams(layoutParams);
        // The same LayoutParams instance is handed to both the root and the product image, so the
        // image always matches the root's computed size.
        iv_product_bg.setLayoutParams(layoutParams);
    }

    /**
     * Hands out the countdown's current timer, which may be null until one of the show methods has
     * called initTimer.
     */
    public CountTimer getTimer() {
        return tvCountDown.getTimer();
    }

    public CountdownView getTvCountDown() {
        return tvCountDown;
    }

    /**
     * Stops the running countdown when the view leaves the window, so the timer does not keep
     * ticking for a detached banner.
     */
    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped only when the countdown is not currently shown; isShown also
        // returns false when any ancestor is hidden.
        if (tvCountDown != null && !tvCountDown.isShown()) {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Fills the banner from a PriceModule. showCountdownTextSelector must be true and a positive
     * time must be left for the countdown to appear. A non-empty image URL on flashSale switches
     * the banner to image mode and hides the left price block.
     */
    public void showData(PriceModule priceModule, FlashSale flashSale, boolean showCountdownTextSelector, CountdownCallback mCountdownCallback) {
        if (priceModule == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Price level 1 selects the member palette, with light gold text (#FFEBBD) instead of
        // white and the member backgrounds, for every branch below.
        boolean isSuperVip = priceModule.getPriceLevel() == 1;

        // Remaining time is end minus now, both taken from flashSale, so it does not depend on the
        // device clock. A null flashSale leaves it at 0, which hides the countdown and selects
        // background mode.
        long endTime = 0;
        String psoriasisImgUrl = "";
        if (flashSale != null) {
            endTime = flashSale.getEndTime() - flashSale.getNowTime();
            psoriasisImgUrl = flashSale.getPsoriasisImgUrl();
        }

        // When takePrice is empty the text view is left untouched, so it keeps any price set by an
        // earlier call.
        if (!StringUtils.isEmpty(priceModule.getTakePrice())) {
            tvFlashPrice.setText(StringUtils.formatPriceSpan(priceModule.getTakePrice(), 24, 14,isSuperVip?"#FFEBBD":"#FFFFFF"));
        }

        // The reference price is shown with a ¥ prefix and hidden entirely when it is empty, so a
        // stale value never stays on screen.
        if (!StringUtils.isEmpty(priceModule.getReferencePrice())) {
            SpannableStringBuilder spannNewPriceMarkSelector = new SpannableStringBuilder();
            spannNewPriceMarkSelector.append("¥").append(StringUtils.formatPriceText(priceModule.getReferencePrice()));
            tvMarketFlashPriceSelector.setText(spannNewPriceMarkSelector);
            tvMarketFlashPriceSelector.setTextColor(Color.parseColor(isSuperVip ?"#FFEBBD":"#FFFFFF"));
            tvMarketFlashPriceSelector.setVisibility(VISIBLE);
        }else {
            tvMarketFlashPriceSelector.setVisibility(GONE);
        }

        // The top description bubble and its arrow switch their colour, background and arrow image
        // between the member and normal variants.
        final String takePriceDesc = priceModule.getTakePriceDesc();
        if (!StringUtils.isEmpty(takePriceDesc)
        ) {
            rlFlashPriceTopDesc.setVisibility(VISIBLE);
            tvFlashPriceTopDesc.setText(takePriceDesc);
            tvFlashPriceTopDesc.setTextColor(ContextCompat.getColor(getContext(), isSuperVip ? cn.dortemex.kf.R.color.colorAC8B41 : cn.dortemex.kf.R.color.colorFF270A));
            tvFlashPriceTopDesc.setBackgroundResource(isSuperVip ? cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2 : cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2);
            imgFlashPriceTopArrow.setImageResource(isSuperVip ? cn.dortemex.kf.R.drawable.img_price_top_member_arrow : cn.dortemex.kf.R.drawable.img_price_top_arrow);
        }else {
            rlFlashPriceTopDesc.setVisibility(GONE);
        }
        // The black-price badge is shown only for price level 1.
        imgBlackPrice.setVisibility(isSuperVip?VISIBLE:GONE);

        // The countdown runs only when the caller allows it and time remains. Otherwise the right
        // side gets a static background image in its place.
        if (showCountdownTextSelector && endTime > 0) {
            // Any previous timer is stopped first, so repeated calls never leave two timers
            // updating the same view.
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
            CountdownView timer = tvCountDown.initTimer(endTime, mCountdownCallback);
            timer.start();
            tvCountDown.setVisibility(VISIBLE);
            tvLiftTime.setVisibility(VISIBLE);
            rlRight.setBackground(null);
        }else {
            // The existing timer is stopped even while it is being hidden, so a finished or
            // disabled countdown does not keep running in the background.
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
            tvCountDown.setVisibility(GONE);
            tvLiftTime.setVisibility(GONE);
            rlRight.setBackgroundResource(isSuperVip?cn.dortemex.kf.R.drawable.img_tuhu_member_bg:cn.dortemex.kf.R.drawable.img_tuhu_bg);
        }

        // With no image URL the root gets a remote background and the left price block shows. With
        // a URL the left price and right background are cleared, and the image is drawn with its
        // top corners rounded by 8.
        if (StringUtils.isEmpty(psoriasisImgUrl)) {
            ImageLoader.with(getContext()).loadBackground(isSuperVip ?"https://img.example/flash_sale_member_bg.png":"https://img.example/flash_sale_bg.png", rlRoot);
            llLeftPrice.setVisibility(VISIBLE);
        }else {
            // This branch also clears the right background that the countdown branch may have just
            // set, so the image is not covered by it.
            llLeftPrice.setVisibility(GONE);
            rlRight.setBackground(null);
            iv_product_bg.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).setCacheEnabled(true).loadRoundImage(psoriasisImgUrl, iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
        }
    }

    /**
     * Fills the banner from a PriceModel. priceCssType chooses how the shared price widget is
     * filled, and a non-empty giftpsoriasisUrl replaces the price area with an image.
     */
    @SuppressLint("SetTextI18n")
    public void showDataNew(PriceModel takePrice, FlashSale flashSale, String giftpsoriasisUrl, CountdownCallback mCountdownCallback) {
        if (takePrice == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The left price block is hidden first and shown again only in the branch without an
        // image, so it never flashes with stale content.
        llLeftPrice.setVisibility(View.GONE);

        // A null price level is treated as 0, the plain case. Level 1 uses the black tag and level
        // 2 uses the super-VIP tag.
        int priceLevel = takePrice.getPriceLevel() == null ? 0 : takePrice.getPriceLevel();

        long endTime = 0;
        if (flashSale != null) {
            endTime = flashSale.getEndTime() - flashSale.getNowTime();
        }

        // Unlike showData there is no caller flag; any positive remaining time counts. The right
        // background is still cleared when an image URL suppresses the countdown text.
        if (endTime > 0) {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }

            if(StringUtils.isEmpty(giftpsoriasisUrl)) {
                CountdownView timer = tvCountDown.initTimer(endTime, mCountdownCallback);
                timer.start();
                tvCountDown.setVisibility(VISIBLE);
                tvLiftTime.setVisibility(VISIBLE);
            } else {
                // With an image URL no new timer is created, so only the old timer, already
                // stopped above, remains and it stays hidden.
                tvCountDown.setVisibility(GONE);
                tvLiftTime.setVisibility(GONE);
            }

            rlRight.setBackground(null);
        } else {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
            tvCountDown.setVisibility(GONE);
            tvLiftTime.setVisibility(GONE);
            rlRight.setBackgroundResource(cn.dortemex.kf.R.drawable.img_tuhu_bg);
        }

        // Without an image URL the text size is 32/14/12, larger than the 24/14/12 used by
        // showMaintData. A null or unrecognised priceCssType hides the whole price block.
        if(StringUtils.isEmpty(giftpsoriasisUrl)) {
            ImageLoader.with(getContext()).loadBackground("https://img.example/flash_sale_new_bg.png", rlRoot);
            iv_product_bg.setVisibility(View.GONE);
            llLeftPrice.setVisibility(View.VISIBLE);
            rlNewCarDetailPrice.setVisibility(View.VISIBLE);
            if (takePrice.getPriceCssType() != null) {
                thPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white), ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white));
                thPriceLayoutView.setTextSize(32, 14, 12);

                // A1, B2 and C2 show the buy price as the sale price with the reference price as a
                // comparison. D2 shows the reference price as the sale price and moves the buy
                // price into the separate return pill.
                switch (takePrice.getPriceCssType()) {
                    case "A1":
                    case "B2":
                    case "C2":
                        llReturn.setVisibility(View.GONE);
                        // The tag text is priceDesc. An empty priceDesc on the plain level clears
                        // the tag, while levels 1 and 2 always set their tag, even with empty
                        // text.
                        if (priceLevel == 1) {
                            thPriceLayoutView.setBlackTag(takePrice.getPriceDesc());
                        } else if (priceLevel == 2) {
                            thPriceLayoutView.setSuperVipTag(takePrice.getPriceDesc());
                        } else if (TextUtils.isEmpty(takePrice.getPriceDesc())) {
                            thPriceLayoutView.clearTag();
                        } else {
                            thPriceLayoutView.setCommonTextTag("", false, takePrice.getPriceDesc());
                        }
                        // Null prices become empty strings rather than being skipped, which
                        // overwrites whatever the widget showed before.
                        thPriceLayoutView.setSalePrice(takePrice.getBuyPrice() != null ? String.valueOf(takePrice.getBuyPrice()) : "", "");
                        thPriceLayoutView.setComparePrice(takePrice.getReferencePriceDesc(), takePrice.getReferencePrice() != null ? StringUtils.formatPriceValue(takePrice.getReferencePrice()) : "", false);
                        break;
                    // For D2 the tag text comes from referencePriceDesc rather than priceDesc, and
                    // the compare price is blanked.
                    case "D2":
                        if (priceLevel == 1) {
                            thPriceLayoutView.setBlackTag(takePrice.getReferencePriceDesc());
                        } else if (priceLevel == 2) {
                            thPriceLayoutView.setSuperVipTag(takePrice.getReferencePriceDesc());
                        } else if (TextUtils.isEmpty(takePrice.getReferencePriceDesc())) {
                            thPriceLayoutView.clearTag();
                        } else {
                            thPriceLayoutView.setCommonTextTag("", false, takePrice.getReferencePriceDesc());
                        }
                        // The reference price is passed unformatted through String.valueOf,
                        // whereas the compare price in the other branch goes through
                        // formatPriceValue.
                        thPriceLayoutView.setSalePrice(takePrice.getReferencePrice() != null ? String.valueOf(takePrice.getReferencePrice()) : "", "");
                        thPriceLayoutView.setComparePrice("", "", false);
                        // The return pill is shown only when a buy price exists. Its height is
                        // fixed at 28 dp and it is bottom-aligned, with a red label taken from
                        // priceDesc.
                        if (takePrice.getBuyPrice() != null) {
                            llReturn.setVisibility(View.VISIBLE);
                            llReturn.setGravity(Gravity.BOTTOM);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llReturn.getLayoutParams();
                            layoutParams.height = DensityUtil.dp2px(getContext(), 28);
                            llReturn.setLayoutParams(layoutParams);
                            llReturn.setBackgroundResource(R.drawable.bg_spike_white_radius_56);
                            tvReturnName.setText(takePrice.getPriceDesc());
                            tvReturnName.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A));
                            // The uneven padding (8 dp left, 2 dp right, 4 dp bottom) lines the
                            // label up with the larger price text beside it inside the pill.
                            tvReturnName.setPadding(DensityUtil.dp2px(getContext(), 8), 0, DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 4));

                            // The text is the RMB string resource followed by the formatted buy
                            // price.
                            String string = getContext().getResources().getString(cn.dortemex.kf.R.string.RMB) +
                                    StringUtils.formatPriceValue(takePrice.getBuyPrice());
                            SpannableString spannableString = new SpannableString(string);
                            // The first character gets 14 dip and the rest gets 22 dip. For "¥99"
                            // that means "¥" at 14 and "99" at 22. The span ranges assume the RMB
                            // resource is a single character.
                            spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new AbsoluteSizeSpan(22, true), 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            tvReturnPrice.setText(spannableString);
                            tvReturnPrice.setPadding(0, 0, DensityUtil.dp2px(getContext(), 8), 0);
                            tvReturnPrice.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.colorFF270A));
                        } else {
                            llReturn.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        // Any other css type hides the price block but leaves llReturn in whatever
                        // state an earlier call left it.
                        rlNewCarDetailPrice.setVisibility(View.GONE);
                        break;
                }
            } else {
                rlNewCarDetailPrice.setVisibility(View.GONE);
            }
        } else {
            llLeftPrice.setVisibility(View.GONE);
            rlNewCarDetailPrice.setVisibility(View.GONE);
            rlRight.setBackground(null);
            iv_product_bg.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).setCacheEnabled(true).loadRoundImage(giftpsoriasisUrl, iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
        }
    }

    /**
     * Fills the banner from PriceInfo and ActivityInfo. The countdown appears only when the
     * activity has started and ends within two days. A gift image URL on activityInfo switches the
     * banner to image mode.
     */
    public void showMaintData(PriceInfo priceInfo, ActivityInfo activityInfo, CountdownCallback mCountdownCallback) {
        if (priceInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        llLeftPrice.setVisibility(View.GONE);

        long endTime = 0;
        // Remaining time is computed only when both the end and the system time are present;
        // otherwise it stays 0.
        if (activityInfo != null && activityInfo.getActivityEndTime() != null && activityInfo.getSystemTime() != null) {
            endTime = activityInfo.getActivityEndTime() - activityInfo.getSystemTime();
        }
        // An activity whose start lies after the system time counts as not yet running, so its
        // countdown is suppressed.
        if (activityInfo != null && activityInfo.getSystemTime() != null && activityInfo.getActivityStartTime() != null
                && activityInfo.getActivityStartTime() > activityInfo.getSystemTime()) {
            endTime = 0;
        }

        // the countdown is only shown within the last two days
        if (endTime > 0 && endTime < 172800000L) {
            // Stopping the old timer before initTimer keeps a single active timer across repeated
            // calls.
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
            CountdownView timer = tvCountDown.initTimer(endTime, mCountdownCallback);
            timer.start();
            tvCountDown.setVisibility(VISIBLE);
            tvLiftTime.setVisibility(VISIBLE);

            rlRight.setBackground(null);
        } else {
            if (tvCountDown.getTimer() != null) {
                tvCountDown.getTimer().stopTimer();
            }
            tvCountDown.setVisibility(GONE);
            tvLiftTime.setVisibility(GONE);
            rlRight.setBackgroundResource(cn.dortemex.kf.R.drawable.img_tuhu_bg);
        }

        // The else branch can dereference activityInfo only because this condition is false there,
        // which already proves activityInfo is not null.
        if (activityInfo == null || StringUtils.isEmpty(activityInfo.getGiftpsoriasisUrl())) {
            ImageLoader.with(getContext()).loadBackground("https://img.example/flash_sale_new_bg.png", rlRoot);
            iv_product_bg.setVisibility(View.GONE);
            llLeftPrice.setVisibility(View.VISIBLE);
            rlNewCarDetailPrice.setVisibility(View.VISIBLE);
            // In start-price mode the tag is cleared, the start price gets the suffix "起" and no
            // compare price is shown.
            if (priceInfo.getShowStart()) {
                thPriceLayoutView.clearTag();
                String activityPrice = priceInfo.getStartPrice() != null ? priceInfo.getStartPrice().toString() : "";
                thPriceLayoutView.setSalePrice(activityPrice, "起");
                thPriceLayoutView.setComparePrice("", "", false);
            } else {
                if (TextUtils.isEmpty(priceInfo.getPriceDesc())) {
                    thPriceLayoutView.clearTag();
                } else {
                    thPriceLayoutView.setCommonTextTag("", false, priceInfo.getPriceDesc());
                }
                String activityPrice = priceInfo.getTotalPrice() != null ? priceInfo.getTotalPrice().toString() : "";
                thPriceLayoutView.setSalePrice(activityPrice, priceInfo.getInstallServicePriceRemark());
                // The total reference price goes through formatReferencePrice. When the result is
                // non-empty it gets the label "优惠前"; otherwise both compare fields are blank.
                String marketPrice = priceInfo.getTotalReferencePrice() != null ? StringUtils.formatReferencePrice(priceInfo.getTotalReferencePrice().toString()) : "";
                if (marketPrice != "") {
                    thPriceLayoutView.setComparePrice("优惠前", marketPrice, false);
                } else {
                    thPriceLayoutView.setComparePrice("", marketPrice, false);
                }
            }
            // Colour and size are applied after the content in both modes: white text at sizes
            // 24/14/12.
            thPriceLayoutView.setTextColor(ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white), ContextCompat.getColor(getContext(), cn.dortemex.kf.R.color.white));
            thPriceLayoutView.setTextSize(24, 14, 12);
        } else {
            llLeftPrice.setVisibility(View.GONE);
            rlNewCarDetailPrice.setVisibility(View.GONE);
            rlRight.setBackground(null);
            iv_product_bg.setVisibility(View.VISIBLE);
            // safeString wraps the URL before it is passed to the image loader.
            ImageLoader.with(getContext()).setCacheEnabled(true).loadRoundImage(StringUtils.safeString(activityInfo.getGiftpsoriasisUrl()), iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
        }
    }
    /**
     * Switches the banner to a top-rounded product image without touching the countdown,
     * iv_product_bg visibility or rlNewCarDetailPrice, so the caller controls those states.
     */
    public void showProductDetailImage(String imgUrl) {
        llLeftPrice.setVisibility(View.GONE);
        rlRight.setBackground(null);
        ImageLoader.with(getContext()).setCacheEnabled(true).loadRoundImage(imgUrl, iv_product_bg, 0, 8, GlideRoundTransform.CornerType.TOP);
    }
}
