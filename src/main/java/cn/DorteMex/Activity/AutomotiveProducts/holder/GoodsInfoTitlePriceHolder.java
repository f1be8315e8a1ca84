/*
 * Fills the title, price, promotion and label area of a product detail page from a layout whose
 * views are bound by annotation. Callers push data through public setters and bindPrice, which
 * shows one price block: seckill first, then presale, then the new-style flash sale, else the
 * normal price. updateTitleDetail then checks whether the normal price row is visible to decide if
 * coupon and capacity tags get their own tag row or are appended to the title text. Values cached
 * by bindPrice, setProductIds and setCategories are reused later by refreshPrice,
 * showProductImage, click tracking and exposure tracking, so those setters must run first.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.DorteMex.util.ColorUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutoTypeHelper;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CountdownVOData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.View.AutoFlashSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.PreSaleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.SecKillLayout;
import cn.DorteMex.Activity.AutomotiveProducts.adapter.GoodsParameterHorizonAdapter;
import cn.DorteMex.Activity.tireinfo.holder.BaseHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.PagePropertiesCache;
import cn.DorteMex.util.ClickUtils;
import cn.DorteMex.util.HighlightTextUtils;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.TagBackgroundSpan;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.snackbar.Snackbar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import countdown.CountdownCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import tracking.tool.ItemExposeGuessLikeTracker;

/**
 * Holder for the title and price section; the fields below are views looked up in the layout from
 * createView, followed by state cached between calls.
 */
public class GoodsInfoTitlePriceHolder extends BaseHolder {


    /**
     * Product name, set as a bold span with tags possibly appended inline by updateTitleDetail.
     */
    @BindView(R.id.car_produce_detail_title)
    TextView title_detail_tv;
    // 广告词&活动信息
    @BindView(R.id.ll_ad_activity)
    LinearLayout title_ad_activity_parent_ll;
    @BindView(R.id.tvAdInfo)
    TextView title_ad_info_tv;
    @BindView(R.id.tvActivityInfo)
    TextView title_activity_info_tv;

    /**
     * Container for the normal price and collect button; its visibility is what updateTitleDetail
     * uses to choose between the tag row and inline title tags.
     */
    @BindView(R.id.ll_price_and_collect)
    LinearLayout price_and_collect_ll;
    // 销售价
    @BindView(cn.dortemex.kf.R.id.tv_sale_price)
    TextView price_sell_tv;
    @BindView(R.id.ll_market_price)
    LinearLayout price_market_ll;
    @BindView(R.id.tv_market_price)
    TextView price_market_tv;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_market_start_name)
    TextView tvMarketStartName;
    @BindView(R.id.tv_detail_start_price_suffix)
    TextView tvDetailStartPriceSuffix;
    @BindView(R.id.tv_market_start_price_suffix)
    TextView tvMarketStartPriceSuffix;
    @BindView(R.id.fl_product_tags)
    FlowLayout price_tag_fl;

    @BindView(R.id.ll_title_content)
    LinearLayout llTitleContent;
    @BindView(R.id.tv_new_sale_tag)
    TextView tvMoneyTag;
    @BindView(R.id.tv_new_sale_price)
    TextView tvNewSalePrice;
    @BindView(R.id.ll_new_sale_price)
    LinearLayout llNewSalePrice;
    @BindView(R.id.tv_new_market_price)
    TextView tvNewMarketPrice;
    @BindView(R.id.ll_new_market_price)
    LinearLayout llNewMarketPrice;
    @BindView(R.id.rl_price_top_desc)
    RelativeLayout rlPriceTopDesc;
    @BindView(R.id.img_price_top_arrow)
    ImageView imgPriceTopArrow;
    @BindView(R.id.tv_price_top_desc)
    TextView tvPriceTopDesc;
    /**
     * New-style price block, shown by showNormalPrice only when a priceModule is present;
     * llOldCarDetailPrice is its counterpart otherwise.
     */
    @BindView(R.id.new_auto_detail_price)
    RelativeLayout rvNewCarDetailPrice;
    @BindView(R.id.ll_old_car_detail_price)
    LinearLayout llOldCarDetailPrice;

    /**
     * Label area filled by showLabels from the accumulated labels list.
     */
    @BindView(R.id.fl_oil_tags)
    LabelLayout oil_tag_ll;

    // 收藏
    @BindView(R.id.ll_collect)
    View collect_parent_rl;
    @BindView(R.id.tv_collect_icon)
    IconFontTextView collect_icon_tv;
    @BindView(R.id.tv_collect_text)
    TextView collect_text_tv;

    // 黑卡价
    @BindView(R.id.tv_black_card_price)
    BlackCardTextView black_card_price_tv;

    // 秒杀
    @BindView(R.id.miaosha_layout)
    SecKillLayout mSecKillLayout;

    // 预售
    @BindView(R.id.rl_pre_sale)
    PreSaleLayout rlPreSale;
    //限时特惠
    @BindView(R.id.rl_flash_sale)
    AutoFlashSaleLayout rlFlashSale;
    //网点活动
    @BindView(R.id.iv_network_wide_activities)
    ImageView ivNetworkWideActivities;

    @BindView(R.id.rl_parameter)
    RelativeLayout rlParameter;
    @BindView(R.id.rv_parameter)
    RecyclerView rvParameter;

    /**
     * Null until showParameters builds a parameter list; each such call replaces it with a new
     * tracker, and reportExposure and stopTracking do nothing while it is null.
     */
    private ItemExposeGuessLikeTracker exposeTracker;

    /**
     * Only receives clicks on the collect area; the other click targets are handled inside
     * onClick.
     */
    private View.OnClickListener onClickListener;

    // 广告词&活动信息
    private String activityUrl;
    /**
     * Price inputs cached by showNormalPrice so refreshPrice and showProductImage can redraw
     * without new data.
     */
    private String sellPrice;
    private String marketPrice;
    private FlashSale flashSale;
    /**
     * Optional listener; every use below checks it for null first.
     */
    private PriceCallback priceCallback;
    private String blackCardPrice;

    // 上报和跳转
    private AutoTypeHelper autoTypeHelper;
    /**
     * Product and variant ids set by setProductIds, combined by buildProductKey for tracking, the
     * callback and the item page extras.
     */
    private String productId;
    private String variantId;
    private String categoryTop;
    private String categoryLevel1;
    private String categoryLevel2;
    private String categoryLevel3;
    /**
     * When non-null, switches the holder to the new-style price layout and changes tag colors,
     * padding and margins throughout.
     */
    private PriceModule priceModule;
    private String startPrice;
    /**
     * Countdown callback handed to the seckill and flash-sale layouts.
     */
    private CountdownCallback exposeCallback;

    /**
     * Labels gathered over successive showLabels calls; only clearLabels or clearCarInfo empties
     * it.
     */
    private List<Label> labels;

    /**
     * The activity is kept by the base holder and is used for resources, inflation and navigation;
     * the labels list starts empty so showLabels can always add to it.
     */
    public GoodsInfoTitlePriceHolder(AppCompatActivity activity, View.OnClickListener onClickListener, CountdownCallback exposeCallback) {
        super(activity);
        this.onClickListener = onClickListener;
        this.exposeCallback = exposeCallback;
        labels = new ArrayList<>();
    }

    /**
     * Skips the whole method, including the callback, when ClickUtils reports a click too soon
     * after the previous one. A JSONException is reported and swallowed, and the price callback
     * still fires with the same product key.
     */
    private void trackProductDetailClick() {
        if (ClickUtils.isFastClick()) return;
        JSONObject object = new JSONObject();
        try {
            object.put("pageUrl", "/accessory/item");
            object.put("action", "");
            object.put("PID", buildProductKey(productId, variantId));
            object.put("categoryLevel1", categoryLevel1);
            object.put("categoryLevel2", categoryLevel2);
            object.put("categoryLevel3", categoryLevel3);
            object.put("", true);
            object.put("track_id", "a1.b6.c4.clickProductDetail39");
            PagePropertiesCache.getInstance().trackEvent("clickProductDetail", object);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
        if (this.priceCallback != null) {
            priceCallback.onPriceChanged(buildProductKey(productId, variantId));
        }
    }

    /**
     * Builds the key used for tracking and the callback, e.g. pid "123" with variant "A" gives
     * "123|A", and with an empty or null variant just "123".
     */
    private String buildProductKey(String pid, String variantId) {
        return !TextUtils.isEmpty(variantId) ? (pid + "|" + variantId) : (pid + "");
    }

    /**
     * Appends a space and the text, then styles the text with a rounded background span. The text
     * was just appended at the end, so lastIndexOf finds that copy and not an earlier match inside
     * the product name. Colors are resource ids resolved here; the size is 9sp plus two dp
     * measurements.
     */
    private SpannableStringBuilder appendTag(SpannableStringBuilder spannableStringBuilder, String appendText, int contentColor, int bgColor) {
        spannableStringBuilder.append(" ").append(appendText);
        int start = spannableStringBuilder.toString().lastIndexOf(appendText);
        int end = start + appendText.length();
        spannableStringBuilder.setSpan(new TagBackgroundSpan(ContextCompat.getColor(activity, contentColor),
                DensityUtil.sp2px(9), ContextCompat.getColor(activity, bgColor), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(2), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Builds one tag for the tag row: with a priceModule it gets a gray background, grey text and
     * 2dp horizontal padding, otherwise pink background, red text and 4dp by 2dp padding. A 4dp
     * left margin spaces adjacent tags.
     */
    private TextView createTagView(String tag) {
        TextView tagTextView = new TextView(activity);
        tagTextView.setBackgroundResource(priceModule != null ? cn.dortemex.kf.R.drawable.bg_f5_gray_radius_2 : cn.dortemex.kf.R.drawable.shape_round_corner2_pink);
        tagTextView.setIncludeFontPadding(false);
        if (priceModule == null) {
            tagTextView.setPadding(DensityUtil.dp2px(activity, 4), DensityUtil.dp2px(activity, 2), DensityUtil.dp2px(activity, 4), DensityUtil.dp2px(activity, 2));
        } else {
            tagTextView.setPadding(DensityUtil.dp2px(activity, 2), 0, DensityUtil.dp2px(activity, 2), 0);
        }
        tagTextView.setTextColor(ContextCompat.getColor(activity, priceModule != null ? cn.dortemex.kf.R.color.colorABAFB8 : cn.dortemex.kf.R.color.mcenter_red));
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        tagTextView.setText(tag);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(4), 0, 0, 0);
        tagTextView.setLayoutParams(layoutParams);
        return tagTextView;
    }

    /**
     * Caches its inputs, hides the seckill and presale blocks and shows the normal price
     * container. The network-wide activity image appears only with no black card price, a flash
     * sale that has an image URL, and isExistImage false; refreshPrice and showProductImage pass
     * true, so their redraws hide it.
     */
    private void showNormalPrice(String sellPrice, String marketPrice, String blackCardPrice, FlashSale flashSale, boolean isExistImage) {
        this.sellPrice = sellPrice;
        this.marketPrice = marketPrice;
        this.blackCardPrice = blackCardPrice;
        this.flashSale = flashSale;
        mSecKillLayout.setVisibility(View.GONE);
        rlPreSale.setVisibility(View.GONE);
        if (TextUtils.isEmpty(blackCardPrice) && flashSale != null && (!TextUtils.isEmpty(flashSale.getPsoriasisImgUrl()) && !isExistImage)) {
            ivNetworkWideActivities.setVisibility(View.VISIBLE);
        } else {
            ivNetworkWideActivities.setVisibility(View.GONE);
        }
        price_and_collect_ll.setVisibility(View.VISIBLE);
        // New-style layout: fixed 71dp height, colors chosen by price level, and texts taken from
        // priceModule and not from the sellPrice and marketPrice arguments.
        if (priceModule != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) price_and_collect_ll.getLayoutParams();
            params.height = DensityUtil.dp2px(activity, 71);
            price_and_collect_ll.setLayoutParams(params);

            rvNewCarDetailPrice.setVisibility(View.VISIBLE);
            llOldCarDetailPrice.setVisibility(View.GONE);
            // Price level 0 picks the red color set and the red arrow; any other level picks the
            // brown member color set.
            boolean isHighPrice = priceModule.getPriceLevel() == 0;//是否为高价
            if (!TextUtils.isEmpty(priceModule.getTakePriceDesc())) {
                rlPriceTopDesc.setVisibility(View.VISIBLE);
                tvPriceTopDesc.setTextSize(12);
                RelativeLayout.LayoutParams topDescLayoutParams = (RelativeLayout.LayoutParams) tvPriceTopDesc.getLayoutParams();
                topDescLayoutParams.topMargin = DensityUtil.dp2px(activity, 8);
                tvPriceTopDesc.setLayoutParams(topDescLayoutParams);
                tvPriceTopDesc.setPadding(DensityUtil.dp2px(activity, 4), 0, DensityUtil.dp2px(activity, 4), 0);
                tvPriceTopDesc.setText(priceModule.getTakePriceDesc());
                tvPriceTopDesc.setTextColor(activity.getResources().getColor(isHighPrice ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color7A6A48));
                tvPriceTopDesc.setBackgroundResource(isHighPrice ? cn.dortemex.kf.R.drawable.shape_solid_fdfda_radius2 : cn.dortemex.kf.R.drawable.shape_solid_e6d0a2_radius2);
                imgPriceTopArrow.setImageResource(isHighPrice ? cn.dortemex.kf.R.drawable.img_price_top_arrow : cn.dortemex.kf.R.drawable.img_price_top_member_arrow);
            } else {
                rlPriceTopDesc.setVisibility(View.GONE);
            }

            // 售价
            if (!TextUtils.isEmpty(priceModule.getTakePrice())) {
                llNewSalePrice.setVisibility(View.VISIBLE);
                tvMoneyTag.setTextColor(activity.getResources().getColor(isHighPrice ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color8C733E));
                tvNewSalePrice.setPadding(0, DensityUtil.dp2px(activity, 1), 0, 0);
                tvNewSalePrice.setText(StringUtils.formatPrice(priceModule.getTakePrice(), 32, 15, isHighPrice ? "" : ""));
                if (priceModule.isShowStart()) {
                    tvStartName.setVisibility(View.VISIBLE);
                    tvStartName.setTextColor(activity.getResources().getColor(isHighPrice ? cn.dortemex.kf.R.color.colorFF270A : cn.dortemex.kf.R.color.color8C733E));
                } else {
                    tvStartName.setVisibility(View.GONE);
                }
            } else {
                llNewSalePrice.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(priceModule.getReferencePrice())) {
                llNewMarketPrice.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams marketPriceLayoutParams = (RelativeLayout.LayoutParams) llNewMarketPrice.getLayoutParams();
                marketPriceLayoutParams.bottomMargin = DensityUtil.dp2px(activity, 3);
                llNewMarketPrice.setLayoutParams(marketPriceLayoutParams);
                tvNewMarketPrice.setText(StringUtils.formatMarketPrice(priceModule.getReferencePrice()));
                tvMarketStartName.setVisibility(priceModule.isShowStart() ? View.VISIBLE : View.GONE);
            } else {
                llNewMarketPrice.setVisibility(View.GONE);
            }
            // The prompt snackbar is shown on every pass through this branch, so each redraw shows
            // it again.
            if (!TextUtils.isEmpty(priceModule.getPricePromptText())) {
                Snackbar snackbar = NotifyMsgHelper.makeSnackbar(activity, priceModule.getPricePromptText(), false, Gravity.CENTER);
                if (snackbar != null) {
                    snackbar.show();
                }
            }
        } else {
            // Old-style layout: sell price, optional black card price and a market price.
            rvNewCarDetailPrice.setVisibility(View.GONE);
            llOldCarDetailPrice.setVisibility(View.VISIBLE);
            price_sell_tv.setText(StringUtils.formatPrice(sellPrice, 24, 15, ""));
            // 黑卡价格
            if (!TextUtils.isEmpty(blackCardPrice)) {
                black_card_price_tv.setPrice(StringUtils.formatBlackCardPrice(blackCardPrice));
                black_card_price_tv.setVisibility(View.VISIBLE);
            } else {
                black_card_price_tv.setVisibility(View.GONE);
            }
            double d = StringUtils.parseDouble(marketPrice);
            // Market price is shown only when it is positive and above the sell price, e.g. market
            // "199" with sell "159" shows it, while market "159" with sell "159" hides it.
            if (d > 0 && d > StringUtils.parseDouble(sellPrice)) {
                price_market_tv.setText(StringUtils.formatMarketPrice(marketPrice));
                price_market_ll.setVisibility(View.VISIBLE);
            } else {
                price_market_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows only the seckill block. With a priceModule the currentPrice argument is replaced by
     * the reference price and the take price is the seckill price; otherwise the flash sale's own
     * price is used.
     */
    private void showSecKill(String currentPrice, String memberPlusPrice, @NonNull FlashSale flashSale) {
        rlFlashSale.setVisibility(View.GONE);
        mSecKillLayout.setVisibility(View.VISIBLE);
        rlPreSale.setVisibility(View.GONE);
        price_and_collect_ll.setVisibility(View.GONE);
        ivNetworkWideActivities.setVisibility(View.GONE);
        if (priceModule != null) {
            currentPrice = priceModule.getReferencePrice();
            String takePrice = priceModule.getTakePrice();
            mSecKillLayout.setPrice(takePrice, currentPrice, memberPlusPrice);
        } else {
            mSecKillLayout.setPrice(flashSale.getPrice(), currentPrice, memberPlusPrice);
        }
        int status = flashSale.getStatus();// 秒杀状态
        long nowTime = flashSale.getNowTime();
        long beginTime = flashSale.getStartDateTime();
        long endTime = flashSale.getEndTime();
        // Status 1 or 2 counts down to the start, 3 counts down to the end and shows a sold text,
        // 4 or 5 shows the ended state; any other status only sets the prices.
        switch (status) {
            //未开始
            case 1:
            case 2:
                mSecKillLayout.setStartTime(beginTime);
                break;
            // 抢购中
            case 3:
                // The sold and total quantities decide which text is passed with the end and
                // current times.
                int sellableNum = flashSale.getSaleOutQuantity();// 已抢
                int inventory = flashSale.getTotalQuantity();
                String snapUpContent = "" + sellableNum + "";
                if (inventory > 0 && sellableNum >= 0) {
                    snapUpContent = "";
                }
                mSecKillLayout.setEndTimeAndSaleNum(endTime, nowTime, exposeCallback, snapUpContent, null);
                break;
            case 4:
            case 5:
                mSecKillLayout.setSeckillEnd();
                break;
        }
    }

    private void setMaintenanceStartPrice(String startPrice) {
        mSecKillLayout.setMaintenancePackageStartPrice(startPrice);
    }

    /**
     * Shows only the presale block, with the same priceModule price substitution as showSecKill,
     * and attaches the presale rule to the activity's fragment manager.
     */
    private void showPreSale(String currentPrice, @NonNull FlashSale flashSale) {
        rlFlashSale.setVisibility(View.GONE);
        mSecKillLayout.setVisibility(View.GONE);
        rlPreSale.setVisibility(View.VISIBLE);
        price_and_collect_ll.setVisibility(View.GONE);
        ivNetworkWideActivities.setVisibility(View.GONE);
        rlPreSale.showPreSellRule(flashSale.getActivityID(), activity.getSupportFragmentManager());
        if (priceModule != null) {
            currentPrice = priceModule.getReferencePrice();
            String takePrice = priceModule.getTakePrice();
            rlPreSale.showData(takePrice, currentPrice, flashSale.getEndTime(), flashSale.getPromptText());
        } else {
            rlPreSale.showData(flashSale.getPrice(), currentPrice, flashSale.getEndTime(), flashSale.getPromptText());
        }
        // Replaces any tags previously reported with a single-element list while presale is
        // showing.
        if (priceCallback != null) {
            priceCallback.onTagsChanged(Collections.singletonList(""));
        }
    }

    /**
     * Shows only the new-style flash-sale block, and only fills it when both the flash sale and
     * the countdown data are non-null; otherwise the block is visible but left as it was.
     */
    private void showFlashSale(FlashSale fs, CountdownVOData flashSaleAndCountdownVOData, PriceModule priceModule) {
        rlFlashSale.setVisibility(View.VISIBLE);
        mSecKillLayout.setVisibility(View.GONE);
        rlPreSale.setVisibility(View.GONE);
        price_and_collect_ll.setVisibility(View.GONE);
        ivNetworkWideActivities.setVisibility(View.GONE);
        if (null != flashSaleAndCountdownVOData && null != fs) {
            // Marks the block with an item_key tag, the key getTrackViews sets on the other
            // tracked views, only for active type 0, test group "1", a non-empty end time and a
            // displayed countdown.
            if (fs.getActiveType() == 0 && TextUtils.equals(flashSaleAndCountdownVOData.getAbTest(), "1")
                    && !TextUtils.isEmpty(flashSaleAndCountdownVOData.getEndDateTime()) && flashSaleAndCountdownVOData.isDisplayCountdown()) {
                rlFlashSale.setTag(cn.dortemex.kf.R.id.item_key, "");
            }
            // The countdown data's end time overwrites the flash sale's own end time before the
            // block is drawn, so later reads of fs see the new value.
            fs.setEndTime(flashSaleAndCountdownVOData.getEndDateTime());
            rlFlashSale.showData(priceModule, fs, flashSaleAndCountdownVOData.isDisplayCountdown(), exposeCallback);
        }
    }

    /**
     * Does nothing until the holder is bound. It must run after bindPrice, because the branch
     * taken depends on the price container visibility set there. The collect area is hidden for
     * service packages and gets a 6dp bottom margin in the new-style layout.
     */
    public void updateTitleDetail(String productName, boolean hasCoupon, FlashSale fl, boolean isOil, String capacity, boolean isImage, boolean isServicePackage) {
        if (!isBound) {
            return;
        }
        collect_parent_rl.setVisibility(isServicePackage ? View.GONE : View.VISIBLE);

        LinearLayout.LayoutParams collectParams = (LinearLayout.LayoutParams) collect_parent_rl.getLayoutParams();
        collectParams.bottomMargin = DensityUtil.dp2px(activity, priceModule != null ? 6 : 0);
        collect_parent_rl.setLayoutParams(collectParams);
        productName = TextUtils.isEmpty(productName) ? "" : productName;
        // Normal price visible: the title is plain bold text, and coupon and capacity tags go into
        // the separate tag row.
        if (price_and_collect_ll.getVisibility() == View.VISIBLE) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(productName);
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableStringBuilder.setSpan(boldSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 网点图标
            if (ivNetworkWideActivities.getVisibility() == View.VISIBLE && fl != null && !TextUtils.isEmpty(fl.getPsoriasisImgUrl())) {
                ImageLoader.with(activity).setDiskCache(true).load(fl.getPsoriasisImgUrl(), ivNetworkWideActivities);
            }


            if (isImage) {
                spannableStringBuilder = appendTag(spannableStringBuilder, "", cn.dortemex.kf.R.color.mcenter_red, cn.dortemex.kf.R.color.pink);
            }
            title_detail_tv.setText(spannableStringBuilder);
            price_tag_fl.removeAllViews();
            List<String> tags = new ArrayList<>();

            // 优惠券
            if (!hasCoupon || fl != null && !fl.isNoAvailableCoupons()) {
                price_tag_fl.addView(createTagView(""));
                tags.add("");
            }
            // 油标签
            if (fl == null && isOil && priceModule == null) {
                if (TextUtils.isEmpty(capacity)) {
                    capacity = "";
                }
                tags.add(capacity);
                price_tag_fl.addView(createTagView(capacity));
            }
            if (priceModule != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) price_tag_fl.getLayoutParams();
                layoutParams.bottomMargin = DensityUtil.dp2px(activity, 7);
                price_tag_fl.setLayoutParams(layoutParams);
            }
            // Reports the same texts as the views just added, in the same order.
            if (null != priceCallback) {
                priceCallback.onTagsChanged(tags);
            }
        } else {

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(productName);
            StyleSpan boldSpan = new StyleSpan(android.graphics.Typeface.BOLD);
            spannableStringBuilder.setSpan(boldSpan, 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!hasCoupon || fl != null && !fl.isNoAvailableCoupons()) {
                spannableStringBuilder = appendTag(spannableStringBuilder, "", priceModule != null ? cn.dortemex.kf.R.color.colorABAFB8 : cn.dortemex.kf.R.color.mcenter_red, priceModule != null ? cn.dortemex.kf.R.color.iot_bg_f5 : cn.dortemex.kf.R.color.pink);
            }
            if (fl == null && isOil) {
                spannableStringBuilder = appendTag(spannableStringBuilder, " " + (TextUtils.isEmpty(capacity) ? "" : capacity) + " ", cn.dortemex.kf.R.color.mcenter_red, cn.dortemex.kf.R.color.pink);
            }
            if (isImage) {
                spannableStringBuilder = appendTag(spannableStringBuilder, "", cn.dortemex.kf.R.color.mcenter_red, cn.dortemex.kf.R.color.pink);
            }
            title_detail_tv.setText(spannableStringBuilder);
        }
    }


    /**
     * Restarts exposure reporting for the parameter list when the page resumes.
     */
    public void onResume() {
        reportExposure();
    }

    /**
     * Clears the tracker's exposure cache when the page pauses.
     */
    public void onPause() {
        stopTracking();
    }

    /**
     * The car changed: the car-dependent labels are dropped until showLabels runs for the new car.
     */
    public void clearCarInfo() {
        clearLabels();
        // The label area is emptied and hidden at once, since showLabels may not run again until
        // new car data arrives.
        oil_tag_ll.removeAllViews();
        oil_tag_ll.setVisibility(View.GONE);
    }

    /**
     * New-style flash sale: the loaded gift/start image is shown in the flash-sale block.
     */
    public void setCountdownStartTime(String imageUrl) {
        rlFlashSale.showProductDetailImage(imageUrl);
    }

    /**
     * Stops the flash-sale countdown when the product no longer shows it.
     */
    public void resetCountdown() {
        if (rlFlashSale.getTimer() != null) {
            rlFlashSale.getTimer().cancel();
        }
    }

    /**
     * Safe to call before showParameters; it just does nothing while no tracker exists.
     */
    public void stopTracking() {
        if (exposeTracker != null) {
            exposeTracker.cleanCache();
        }
    }

    public void setPriceCallback(PriceCallback priceCallback) {
        this.priceCallback = priceCallback;
    }

    /**
     * Must follow showNormalPrice: a start price that is neither null nor zero overwrites the
     * old-style sale price text and shows the suffix, and shows the market suffix only if the
     * market row is already visible. Otherwise both suffixes are hidden and the sale text stays as
     * drawn.
     */
    public void showStartPrice(String startPrice) {
        if (!StringUtils.isNullOrZero(startPrice)) {
            price_sell_tv.setText(StringUtils.formatPrice(startPrice, 24, 15, ""));
            tvDetailStartPriceSuffix.setVisibility(View.VISIBLE);
            if (price_market_ll.getVisibility() == View.VISIBLE) {
                tvMarketStartPriceSuffix.setVisibility(View.VISIBLE);
            }
        } else {
            tvDetailStartPriceSuffix.setVisibility(View.GONE);
            tvMarketStartPriceSuffix.setVisibility(View.GONE);
        }
    }

    /**
     * Needed before clicks or exposure reports, which read these ids.
     */
    public void setProductIds(String productId, String variantId) {
        this.productId = productId;
        this.variantId = variantId;
    }

    public void setAutoTypeHelper(AutoTypeHelper autoTypeHelper) {
        this.autoTypeHelper = autoTypeHelper;
    }

    /**
     * categoryTop is used only by reportExposure; click tracking sends the three levels.
     */
    public void setCategories(String categoryTop, String categoryLevel1, String categoryLevel2, String categoryLevel3) {
        this.categoryTop = categoryTop;
        this.categoryLevel1 = categoryLevel1;
        this.categoryLevel2 = categoryLevel2;
        this.categoryLevel3 = categoryLevel3;
    }

    /**
     * 详情页限时特惠标识
     */
    public void showProductImage(String productImage) {
        if (!TextUtils.isEmpty(productImage)) {
            rlFlashSale.showProductDetailImage(productImage);
            showNormalPrice(sellPrice, marketPrice, blackCardPrice, flashSale, true);
            showStartPrice(startPrice);
        } else {
            if (flashSale != null && !TextUtils.isEmpty(flashSale.getPsoriasisImgUrl())) {
                //网点活动
                showNormalPrice(sellPrice, marketPrice, blackCardPrice, flashSale, true);
                showStartPrice(startPrice);
            } else {
                price_and_collect_ll.setVisibility(View.GONE);
                mSecKillLayout.setVisibility(View.GONE);
                rlPreSale.setVisibility(View.GONE);
                ivNetworkWideActivities.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the parameter list exposure with the product key and all four category values.
     */
    public void reportExposure() {
        if (exposeTracker != null) {
            exposeTracker.sensorAutoMotiveParameterList("/accessory/item", buildProductKey(productId, variantId), productId, categoryTop, categoryLevel1, categoryLevel2, categoryLevel3);
        }
    }

    /**
     * Sets item_key tags on the presale block and title content before returning them, so these
     * three views are the ones handed to the base tracking.
     */
    @Override
    public View[] getTrackViews() {
        rlPreSale.setTag(cn.dortemex.kf.R.id.item_key, "");
        llTitleContent.setTag(cn.dortemex.kf.R.id.item_key, "");
        return new View[]{rlPreSale, llTitleContent, rlFlashSale};
    }

    @Override
    protected View createView() {
        // Inflated with no parent; the base holder attaches it.
        return View.inflate(activity, R.layout.include_fragment_car_detail_title_price, null);
    }

    public void clearLabels() {
        if (labels != null) {
            labels.clear();
        }
    }

    @Override
    public void bindData(Object baseBean) {

    }

    @Override
    public void show() {

    }

    //更新价格
    public void refreshPrice() {
        showNormalPrice(sellPrice, marketPrice, blackCardPrice, flashSale, true);
        showStartPrice(startPrice);
    }

    /**
     * Each path reports the click once: the early returns call the tracking helper themselves, and
     * the other cases fall through to the call at the end.
     */
    @OnClick({R.id.ll_collect, cn.dortemex.kf.R.id.yuanjia_text, R.id.tvActivityInfo})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActivityInfo:
                // No activity URL, or the activity is closing: nothing opens.
                if (TextUtils.isEmpty(activityUrl) || activity.isFinishing()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //http/https
                if (activityUrl.startsWith("http://") || activityUrl.startsWith("https://")) {
                    activity.startActivity(new Intent(activity, AutomotiveProductsWebViewUI.class).putExtra("Url", activityUrl));
                } else {
                    //跳转url
                    RouterUtil.open(activity, activityUrl);
                }
                break;
            case cn.dortemex.kf.R.id.yuanjia_text: {
                Object object = view.getTag();
                // An Integer tag of 1 on the view blocks navigation; a missing tag, a non-Integer
                // tag or any other number opens the item page with the cached ids.
                int resultData = -1;
                if (object != null && object instanceof Integer) {
                    resultData = ((Integer) object).intValue();
                }
                if (resultData == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("ProductID", productId);
                intent.putExtra("VariantID", variantId);
                RouterBuilder.create(FilterRouterAtivityEnums.item.getFormat()).withExtras(intent.getExtras()).start(activity);
                break;
            }
            case R.id.ll_collect:
                // Collect handling belongs to the listener given to the constructor; a null
                // listener makes the click a no-op.
                if (null != onClickListener)
                    onClickListener.onClick(view);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Hides the whole row when the info is null or both texts are empty. activityUrl is cleared
     * whenever the activity text is empty, so a click on the activity text then does nothing.
     */
    public void showAdWords(@Nullable ProductAdWordInfoBean adsInfo) {
        if (adsInfo == null) {
            title_ad_activity_parent_ll.setVisibility(View.GONE);
            return;
        }
        String adWordsText = adsInfo.getAdvertisement();
        String activityText = adsInfo.getActivityInfo();
        if (TextUtils.isEmpty(adWordsText) && TextUtils.isEmpty(activityText)) {
            title_ad_activity_parent_ll.setVisibility(View.GONE);
            return;
        }
        title_ad_activity_parent_ll.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(adWordsText)) {
            title_ad_info_tv.setVisibility(View.GONE);
        } else {
            title_ad_info_tv.setVisibility(View.VISIBLE);
            title_ad_info_tv.setText(adWordsText);
        }
        if (TextUtils.isEmpty(activityText)) {
            title_activity_info_tv.setVisibility(View.GONE);
            activityUrl = null;
        } else {
            title_activity_info_tv.setVisibility(View.VISIBLE);
            HighlightTextUtils.setHighlightText(title_activity_info_tv, activityText);
            activityUrl = adsInfo.getActivityUrl();
        }
    }

    /**
     * Switches the icon glyph between the solid and outline collection strings; the current text
     * color is the fallback for the color parse.
     */
    public void setCollected(boolean collected) {
        if (collected) {
            collect_text_tv.setText("");
            collect_icon_tv.setText(activity.getResources().getText(cn.dortemex.kf.R.string.collection_solid));
            collect_icon_tv.setTextColor(ColorUtil.parseColor("", collect_icon_tv.getCurrentTextColor()));
        } else {
            collect_text_tv.setText("");
            collect_icon_tv.setText(activity.getResources().getText(cn.dortemex.kf.R.string.collection));
            collect_icon_tv.setTextColor(ColorUtil.parseColor("", collect_icon_tv.getCurrentTextColor()));
        }
    }

    /**
     * New labels are added to the accumulated list, then duplicates are removed with a
     * LinkedHashSet, which keeps first-seen order and relies on Label equality. E.g. held [A, B]
     * plus [B, C] gives [A, B, B, C], shown as [A, B, C]. A null list redraws the labels already
     * held.
     */
    public void showLabels(List<Label> labelList) {
        if (labelList != null && labels != null) {
            labels.addAll(labelList);
        }
        List<Label> distinctList = new ArrayList(new LinkedHashSet(labels));
        if (distinctList.isEmpty()) {
            oil_tag_ll.setVisibility(View.GONE);
        } else {
            oil_tag_ll.setVisibility(View.VISIBLE);
            oil_tag_ll.removeAllViews();
            oil_tag_ll.setCollapsible(false);
            // Not collapsible and limited to 6 lines.
            oil_tag_ll.setMaxLine(6);
            oil_tag_ll.setTags(distinctList);
        }
    }

    /**
     * 绑定 价格
     *
     * @param sellPrice  价格
     * @param marketPrice 刻度线价格
     */
    public void bindPrice(String sellPrice, String marketPrice, @NonNull CarAdProductEntity entity, FlashSale flashSale, PriceModule priceModule, CountdownVOData countdownVOData) {
        // Does nothing until the holder is bound; otherwise it caches the start price, priceModule
        // and flash sale before choosing a block, so refreshPrice and the tag logic see the new
        // values.
        if (!isBound) {
            return;
        }
        this.startPrice = entity.getStartPrice();
        this.priceModule = priceModule;
        this.flashSale = flashSale;
        // Stops a running seckill countdown before the block may be redrawn or hidden.
        if (mSecKillLayout.isShown() && mSecKillLayout.getTimer() != null) {
            mSecKillLayout.getTimer().cancel();
        }
        boolean isSecKill = flashSale != null && flashSale.isSecKill();
        boolean isPreSell = flashSale != null && flashSale.isPreSell();

        // The new-style flash sale needs active type 0, a priceModule and countdown data in test
        // group "1".
        boolean isNewFlashSale = flashSale != null && flashSale.getActiveType() == 0 && priceModule != null && null != countdownVOData && TextUtils.equals(countdownVOData.getAbTest(), "1");
        if (isSecKill || isPreSell || isNewFlashSale) {
            // The special blocks use the marketing price when it parses above zero, else the plain
            // price, e.g. marketing "0" with price "99" passes "99".
            String price = StringUtils.parseDouble(entity.getMarketingPrice()) > 0 ? entity.getMarketingPrice() : entity.getPrice();
            if (isSecKill) {
                showSecKill(price, entity.getMemberPlusPrice(), flashSale);
                setMaintenanceStartPrice(entity.getStartPrice());
            } else if (isPreSell) {
                showPreSale(price, flashSale);
            } else {
                showFlashSale(flashSale, countdownVOData, priceModule);
            }
        } else {
            // Normal path: the flash-sale block is hidden and the member plus price is passed as
            // the black card price.
            rlFlashSale.setVisibility(View.GONE);
            showNormalPrice(sellPrice, marketPrice, entity.getMemberPlusPrice(), flashSale, false);
            showStartPrice(entity.getStartPrice());
        }
    }

    /**
     * Implemented by the page to mirror this section's tags and to react to parameter clicks with
     * the product key.
     */
    public interface PriceCallback {
        void onTagsChanged(List<String> tags);

        void onPriceChanged(String productKey);
    }

    /**
     * A null or empty list hides the section. Otherwise each call builds a new horizontal layout
     * manager, adapter and exposure tracker, binds the tracker to the list and registers it with
     * the activity lifecycle.
     */
    public void showParameters(List<OutStandingPropertiesBean> outStandingPropertiesBean) {
        if (outStandingPropertiesBean == null || outStandingPropertiesBean.size() <= 0) {
            rlParameter.setVisibility(View.GONE);
        } else {
            rlParameter.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvParameter.setLayoutManager(linearLayoutManager);
            GoodsParameterHorizonAdapter goodsParameterHorizonAdapter = new GoodsParameterHorizonAdapter(activity, outStandingPropertiesBean);
            // Item clicks in the parameter list go through the same debounced tracking and
            // callback as clicks on the whole section.
            goodsParameterHorizonAdapter.setOnItemClickListener(GoodsInfoTitlePriceHolder.this::trackProductDetailClick);
            rvParameter.setAdapter(goodsParameterHorizonAdapter);
            exposeTracker = new ItemExposeGuessLikeTracker();
            exposeTracker.bindRecycleView(rvParameter);
            if (activity instanceof LifecycleOwner) {
                LifecycleOwner owner = activity;
                Lifecycle lifecycle = owner.getLifecycle();
                lifecycle.addObserver(exposeTracker);
            }
            rlParameter.setOnClickListener(this::onParameterClick);
        }
    }

    @SensorsDataInstrumented
    private void onParameterClick(View v) {
        trackProductDetailClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
