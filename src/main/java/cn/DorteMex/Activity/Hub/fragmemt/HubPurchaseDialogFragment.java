/*
 * Shows a bottom-anchored purchase dialog for a product, with its image, title, price, quantity
 * stepper, default store and installment options. Input comes only through the arguments Bundle
 * built by newInstance; onViewCreated reads it in initData and then renders it in initView. The
 * quantity, the installment rates and the selected installment are held in fields shared by the
 * click handler, the stepper methods and buildStagePrices. Changes are reported to the host
 * through PurchaseWidgetListener, which must be set before the view is created to receive the
 * initial callbacks fired by initView.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderPay.StageFeeCalculator;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.hubInfo.HubProductBean;
import cn.DorteMex.domain.hubList.HubImageBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageBean;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.DistanceUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.util.Util;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import common.app.util.helper.BundleHelper;

import java.util.HashMap;
import java.util.List;

public class HubPurchaseDialogFragment extends BaseV4DialogFragment {

    private static final String tag = "PurchaseDialogFragment";

    private static final String huabeiUrl = "http://res.shop.example/StaticPage/huabei/index.html";
    private static final String disclaimerUrl =
            "https://res.shop.example/StaticPage/disclaimer/indexv2.html";
    /**
     * Upper bound for the quantity when the product has no positive limitCount.
     */
    private static final int maxCount = 99;
    /**
     * Quantity at which the add button stops when the twoForTwo argument is true.
     */
    private static final int twoForTwoLimit = 2;
    /**
     * Quantity at which the add button stops when the threeForOne argument is true.
     */
    private static final int threeForOneLimit = 3;

    @BindView(R.id.widget_img_tire_cover)
    ImageView widgetImgTireCover;
    @BindView(R.id.widget_tv_tire_title)
    TextView widgetTvTireTitle;
    @BindView(R.id.tv_promotion_tag)
    TextView tvPromotionTag;
    @BindView(R.id.widget_tv_tire_price)
    TextView widgetTvTirePrice;
    @BindView(R.id.widget_tv_market_price)
    TextView widgetTvMarketPrice;
    @BindView(R.id.widget_ll_market_price)
    LinearLayout widgetLlMarketPrice;
    @BindView(R.id.tv_black_price)
    TextView tvBlackPrice;
    @BindView(R.id.ll_black_card)
    LinearLayout llBlackCard;
    @BindView(R.id.widget_purchase_time_limited_count)
    TextView widgetPurchaseTimeLimitedCount;
    @BindView(R.id.widget_purchase_close)
    IconFontTextView widgetPurchaseClose;
    @BindView(R.id.widget_purchase_shop_cover)
    ImageView widgetPurchaseShopCover;
    @BindView(R.id.widget_purchase_go)
    IconFontTextView widgetPurchaseGo;
    @BindView(R.id.widget_purchase_store_name)
    TextView widgetPurchaseStoreName;
    @BindView(R.id.widget_purchase_store_question)
    IconFontTextView widgetPurchaseStoreQuestion;
    @BindView(R.id.widget_purchase_store_address)
    TextView widgetPurchaseStoreAddress;
    @BindView(R.id.widget_purchase_store_distance)
    TextView widgetPurchaseStoreDistance;
    @BindView(R.id.widget_purchase_store_root)
    LinearLayout widgetPurchaseStoreRoot;
    @BindView(R.id.widget_purchase_minus_count)
    ImageView widgetPurchaseMinusCount;
    @BindView(R.id.widget_purchase_display_buy_count)
    TextView widgetPurchaseDisplayBuyCount;
    @BindView(R.id.widget_purchase_add_count)
    ImageView widgetPurchaseAddCount;
    @BindView(R.id.widget_purchase_tire_buy_num)
    LinearLayout widgetPurchaseTireBuyNum;
    @BindView(R.id.widget_purchase_timeliness)
    ImageView widgetPurchaseTimeliness;
    @BindView(R.id.widget_purchase_timeliness_des)
    TextView widgetPurchaseTimelinessDes;
    @BindView(R.id.widget_purchase_timeliness_root)
    RelativeLayout widgetPurchaseTimelinessRoot;
    @BindView(R.id.widget_purchase_stage_question)
    IconFontTextView widgetPurchaseStageQuestion;
    @BindView(R.id.tv_three_stages)
    TextView tvThreeStages;
    @BindView(R.id.tv_three_stages_fee)
    TextView tvThreeStagesFee;
    @BindView(R.id.rl_three_stages)
    RelativeLayout rlThreeStages;
    @BindView(R.id.tv_six_stages)
    TextView tvSixStages;
    @BindView(R.id.tv_six_stages_fee)
    TextView tvSixStagesFee;
    @BindView(R.id.rl_six_stages)
    RelativeLayout rlSixStages;
    @BindView(R.id.tv_twelve_stages)
    TextView tvTwelveStages;
    @BindView(R.id.tv_twelve_stages_fee)
    TextView tvTwelveStagesFee;
    @BindView(R.id.rl_twelve_stages)
    RelativeLayout rlTwelveStages;
    @BindView(R.id.widget_purchase_stage_root)
    LinearLayout widgetPurchaseStageRoot;
    @BindView(R.id.widget_purchase_sure)
    LinearLayout widgetPurchaseSure;
    @BindView(R.id.ll_purchase_close)
    RelativeLayout llPurchaseClose;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    /**
     * Host callback; every use in this class checks it for null, so without it the dialog still
     * renders but reports nothing and the confirm button does nothing.
     */
    private PurchaseWidgetListener       listener;
    private Unbinder                     unbinder;
    /**
     * Installment data for the product itself; its parsed rates drive the three installment rows
     * and the prices built in buildStagePrices.
     */
    private HuabeiStageData              hubStageData;
    /**
     * Installment data for a separately selected tire, used only to warn when the tire does not
     * share the product's fee-free periods.
     */
    private HuabeiStageData              tireStageData;
    private HubProductBean               hubProduct;
    private FlashSaleBean                flashSale;
    private boolean                      threeForOne;
    private boolean                      twoForTwo;
    private boolean                      isPackage;
    private String                       couponLabel;
    /**
     * Store services joined with ";" in initView and handed to onShopClick; stays null when the
     * shop data has no service list.
     */
    private String                       serviceText;
    /**
     * Owner value that marks an installment period as fee-free; a matching owner sets the period's
     * rate to "0.0".
     */
    private final String                 brandName         = "Tuhu";
    /**
     * -1 means no count was passed in; initView then shows "0" and greys both stepper buttons.
     */
    private int                          productNum        = -1;
    private int                          limitCount;
    private int                          initialCount      = -1;
    /**
     * Flash-sale purchase cap; -1 means unlimited, which is also forced when the sale reports zero
     * max and zero total quantity.
     */
    private int                          canBuy            = -1;
    /**
     * At most one of these three flags is true, because each stage click clears the other two;
     * buildStagePrices reads them to choose its result.
     */
    private boolean                      threeStageSelected;
    private boolean                      sixStageSelected;
    private boolean                      twelveStageSelected;
    private boolean                      enabled           = true;
    private ProductDefaultShopData       shopData;
    private String                       activityId;
    private boolean                      tireSelected;
    /**
     * Rates for the 3-, 6- and 12-period options at indexes 0, 1 and 2, as percent strings without
     * "%". "0.0" means fee-free and null means the period is not offered, so its row is skipped.
     */
    private String[]                     hubStageRates     = new String[3];
    private String[]                     tireStageRates    = new String[3];
    /**
     * Only 3, 6 and 12 trigger a preselection in initView; any other value, including the default
     * -1, leaves all rows unselected.
     */
    private int                          selectedStage     = -1; // 预选中的分期（3/6/12）
    private String                       extraText;

    /**
     * 已选轮胎时，若轮毂该分期免息而轮胎该分期不免息，提示可能产生手续费
     */
    private void showStageFeeHint(int stageIndex) {
        // The toast appears only when a tire is selected, the product is fee-free for this period,
        // and the tire's rate for the same index is missing or not "0.0". For example, product
        // "0.0" with tire "1.8" warns, while product "0.0" with tire "0.0" stays silent.
        if (tireSelected && "0.0".equals(hubStageRates[stageIndex])
                && tireStageRates != null
                && (tireStageRates[stageIndex] == null || !"0.0".equals(tireStageRates[stageIndex]))) {
            NotifyMsgHelper.showToast(mContext, "当前轮胎不支持此分期免息，可能会产生手续费", false);
        }
    }

    /**
     * 3期手续费文字按容器宽度调整
     */
    private void adjustThreeStagesFeeText() {
        // Passes the fee view and the measured width of its row to BundleHelper.fitText. It is
        // called through post from buildStagePrices so that the width is read after a layout pass
        // rather than as 0 before measurement.
        TextView          feeView      = tvThreeStagesFee;
        int               width        = rlThreeStages.getMeasuredWidth();
        BundleHelper.fitText(tvThreeStagesFee, feeView, width);
    }

    /**
     * 6期手续费文字按容器宽度调整
     */
    private void adjustSixStagesFeeText() {
        TextView          feeView      = tvSixStagesFee;
        int               width        = rlSixStages.getMeasuredWidth();
        BundleHelper.fitText(tvSixStagesFee, feeView, width);
    }

    /**
     * 12期手续费文字按容器宽度调整
     */
    private void adjustTwelveStagesFeeText() {
        TextView          feeView      = tvTwelveStagesFee;
        int               width        = rlTwelveStages.getMeasuredWidth();
        BundleHelper.fitText(tvTwelveStagesFee, feeView, width);
    }

    /**
     * Arguments must be supplied here, because initData calls getArguments() without a null check.
     */
    public static HubPurchaseDialogFragment newInstance(Bundle args) {

        HubPurchaseDialogFragment fragment = new HubPurchaseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies every argument into fields before initView renders them; keys that are missing fall
     * back to null, false or -1.
     */
    private void initData() {
        hubProduct = (HubProductBean) getArguments().getSerializable("hubDetail");
        productNum = getArguments().getInt("productNum", -1);
        shopData = (ProductDefaultShopData) getArguments().getSerializable("shop");
        hubStageData = (HuabeiStageData) getArguments().getSerializable("hubStageData");
        tireStageData = (HuabeiStageData) getArguments().getSerializable("tireStageData");
        selectedStage = getArguments().getInt("selectedStage", -1);
        flashSale = (FlashSaleBean) getArguments().getSerializable("flashSale");
        activityId = getArguments().getString("activityId");
        isPackage = getArguments().getBoolean("isPackage");
        tireSelected = getArguments().getBoolean("tireSelected");
        // limitCount stays 0 when there is no product, so every quantity check then falls back to
        // maxCount.
        if (hubProduct != null) limitCount = hubProduct.getLimitCount();
        threeForOne = getArguments().getBoolean("threeForOne", false);
        twoForTwo = getArguments().getBoolean("twoForTwo", false);
        couponLabel = SpUtil.getString(mContext, "coupon_label");
        // Clears every installment selection so that only the selectedStage preselection in
        // initView can turn one on.
        threeStageSelected = false;
        sixStageSelected = false;
        twelveStageSelected = false;
    }

    /**
     * Renders in a fixed order in which later steps overwrite earlier ones: the base price, then
     * the flash-sale price, then the coupon price, then the installment rows, then the store. The
     * listener may receive onPriceChanged more than once, and its last call carries the final
     * displayed price.
     */
    private void initView() {
        if (listener != null) listener.onShowStateChanged(true);
        if (hubProduct != null) {
            HubImageBean imgs = hubProduct.getImage();
            if (imgs != null) {
                List<String> url = imgs.getImageUrls();
                String       uri = "";
                // The first image URL is the cover; with no URLs the loader is handed an empty
                // string.
                if (url != null && !url.isEmpty()) {
                    uri = url.get(0);
                }
                ImageLoader.with(mContext).loadImage(uri, widgetImgTireCover);
            }
            String displayName = hubProduct.getDisplayName();
            if (!TextUtils.isEmpty(displayName)) widgetTvTireTitle.setText(displayName);
            // A zero or negative price leaves the price view with its layout default.
            double price = hubProduct.getPrice();
            if (price > 0)
                widgetTvTirePrice.setText(
                        StringUtils.formatPrice(String.valueOf(price), 24, 15, "#DF3348"));
            if (!TextUtils.isEmpty(hubProduct.getMemberPlusPrice())) {
                tvBlackPrice.setText(StringUtils.formatMemberPrice(hubProduct.getMemberPlusPrice()));
                llBlackCard.setVisibility(View.VISIBLE);
            } else {
                llBlackCard.setVisibility(View.GONE);
            }
        }

        // With a positive count the add button starts active; otherwise both buttons are greyed
        // and the count shows "0".
        if (productNum > 0) {
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(productNum));
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_add);
        } else {
            widgetPurchaseDisplayBuyCount.setText("0");
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_astrict_add);
        }
        // The minus button is greyed at 1 or below because onMinusCount never goes under 1.
        if (productNum <= 1) {
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
        } else {
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_minus);
        }

        // 秒杀：最大数量与总数量都为0时视为不限购
        if (flashSale != null) {
            // The limited-count label is hidden when the sale is unlimited, but a non-empty
            // activity limit text below makes it visible again.
            canBuy = flashSale.getCanBuy();
            if (flashSale.getMaxQuantity() == 0 && flashSale.getTotalQuantity() == 0) {
                canBuy = -1;
                widgetPurchaseTimeLimitedCount.setVisibility(View.GONE);
            }
            // Clamps the incoming count to the sale cap; for example, productNum 4 with canBuy 2
            // becomes 2, and the display is refreshed further down.
            if (canBuy != -1) productNum = Math.min(productNum, canBuy);

            String activityLimitText = flashSale.getActivityLimitText();
            if (!TextUtils.isEmpty(activityLimitText)) {
                widgetPurchaseTimeLimitedCount.setVisibility(View.VISIBLE);
                widgetPurchaseTimeLimitedCount.setText(Html.fromHtml(activityLimitText));
            }
            // The flash-sale price replaces the base price in the price view.
            widgetTvTirePrice.setText(
                    StringUtils.formatPrice(String.valueOf(flashSale.getPrice()), 24, 15, "#DF3348"));
            // 秒杀有原价
            if (!MyCenterUtil.isNullOrEmpty(flashSale.getActivityID())) {
                // The market price is shown only when it is above the flash price, e.g. a flash
                // price of 299 against a market price of 399.
                if (hubProduct != null
                        && hubProduct.getMarketingPrice() > 0
                        && StringUtils.toDouble(flashSale.getPrice())
                        < hubProduct.getMarketingPrice()) {
                    widgetLlMarketPrice.setVisibility(View.VISIBLE);
                    widgetTvMarketPrice.setText(StringUtils.formatMarketPrice(String.valueOf(hubProduct.getMarketingPrice())));
                }
            }
            // Uses the product limit when it is positive and maxCount otherwise, matching the caps
            // enforced in onAddCount.
            if (limitCount > 0) {
                updateCountButtons(productNum, limitCount);
            } else {
                updateCountButtons(productNum, maxCount);
            }
            // Written after the clamp above, so the display never shows more than canBuy.
            widgetPurchaseDisplayBuyCount.setText(String.valueOf(productNum));
            tvPromotionTag.setVisibility(View.GONE);
            // Overwrites the product price with the flash price, so the coupon comparison below
            // uses the flash price.
            if (hubProduct != null)
                hubProduct.setPrice(StringUtils.toDouble(flashSale.getPrice()));
            if (listener != null) listener.onPriceChanged(widgetTvTirePrice.getText().toString().trim());
        }
        // The promotion caps are applied after the general limit so that their button state wins;
        // the threeForOne check runs last and takes precedence when both flags are true.
        if (productNum >= twoForTwoLimit && twoForTwo) {
            updateCountButtons(productNum, twoForTwoLimit);
        }

        if (productNum >= threeForOneLimit && threeForOne) {
            updateCountButtons(productNum, threeForOneLimit);
        }

        if (hubProduct != null) {
            // Shows the coupon price only when no activityId was passed and the coupon price is
            // between 0 and the price. For example, price 500 with coupon 450 shows 450 with the
            // promotion label and 500 as the market price.
            double couponPrice = hubProduct.getCouponPrice();
            double price       = hubProduct.getPrice();
            // 无活动时展示券后价
            if (couponPrice > 0 && couponPrice < price && TextUtils.isEmpty(activityId)) {
                tvPromotionTag.setVisibility(View.VISIBLE);
                tvPromotionTag.setText(couponLabel);
                widgetTvTirePrice.setText(
                        StringUtils.formatPrice(String.valueOf(couponPrice), 24, 15, "#DF3348"));
                widgetLlMarketPrice.setVisibility(View.VISIBLE);
                widgetTvMarketPrice.setText(StringUtils.formatMarketPrice(String.valueOf(price)));
                if (listener != null)
                    listener.onPriceChanged(widgetTvTirePrice.getText().toString().trim());
            }
            llPrice.setVisibility(View.VISIBLE);
        }

        // The installment block is shown only when the product has a non-empty stage map;
        // otherwise it is hidden and no preselection happens.
        if (hubStageData != null) {
            HashMap<String, HuabeiStageBean> stages = hubStageData.getStages();
            if (null != stages && stages.size() > 0) {
                widgetPurchaseStageRoot.setVisibility(View.VISIBLE);
                HuabeiStageBean threeStage = stages.get("3");
                if (threeStage != null) {
                    // 承担方为brandName时按零手续费处理
                    String stageOwner = threeStage.getOnwer();
                    // An empty owner leaves the slot null, which hides that period's prices in
                    // buildStagePrices. Any other owner keeps the rate with "%" removed, e.g.
                    // "2.3%" becomes "2.3".
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            hubStageRates[0] = "0.0";
                        } else {
                            hubStageRates[0] = threeStage.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean sixStage = stages.get("6");
                if (sixStage != null) {
                    String stageOwner = sixStage.getOnwer();
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            hubStageRates[1] = "0.0";
                        } else {
                            hubStageRates[1] = sixStage.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean twelve = stages.get("12");
                if (twelve != null) {
                    String stageOwner = twelve.getOnwer();
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            hubStageRates[2] = "0.0";
                        } else {
                            hubStageRates[2] = twelve.getRate().replace("%", "").trim();
                        }
                    }
                }
                // Reports period 0, meaning nothing is selected yet, together with the freshly
                // parsed rates.
                if (listener != null) listener.onStageSelected(0, hubStageRates);
            } else {
                widgetPurchaseStageRoot.setVisibility(View.GONE);
            }

            // 点亮对应分期
            if (selectedStage > 0) {
                // performClick runs onViewClicked, which toggles the matching flag from false to
                // true and highlights that row.
                switch (selectedStage) {
                    case 3:
                        rlThreeStages.performClick();
                        break;

                    case 6:
                        rlSixStages.performClick();
                        break;

                    case 12:
                        rlTwelveStages.performClick();
                        break;
                }
            }
        } else {
            widgetPurchaseStageRoot.setVisibility(View.GONE);
        }

        // Tire rates are parsed the same way as the product rates but are used only by
        // showStageFeeHint.
        if (tireStageData != null) {
            HashMap<String, HuabeiStageBean> stages = tireStageData.getStages();
            if (null != stages && stages.size() > 0) {
                HuabeiStageBean threeStage = stages.get("3");
                if (threeStage != null) {
                    // 承担方为brandName时按零手续费处理
                    String stageOwner = threeStage.getOnwer();
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            tireStageRates[0] = "0.0";
                        } else {
                            tireStageRates[0] = threeStage.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean sixStage = stages.get("6");
                if (sixStage != null) {
                    String stageOwner = sixStage.getOnwer();
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            tireStageRates[1] = "0.0";
                        } else {
                            tireStageRates[1] = sixStage.getRate().replace("%", "").trim();
                        }
                    }
                }
                HuabeiStageBean twelve = stages.get("12");
                if (twelve != null) {
                    String stageOwner = twelve.getOnwer();
                    if (!TextUtils.isEmpty(stageOwner)) {
                        if (TextUtils.equals(stageOwner, brandName)) {
                            tireStageRates[2] = "0.0";
                        } else {
                            tireStageRates[2] = twelve.getRate().replace("%", "").trim();
                        }
                    }
                }
            }
        }

        // Sends the price as finally displayed, after any flash-sale or coupon overwrite.
        if (listener != null) listener.onPriceChanged(widgetTvTirePrice.getText().toString().trim());

        // A shop object fills and shows the store row; its absence hides the row. Without shop
        // data at all the row keeps its layout default.
        if (shopData != null) {
            Shop shop = shopData.getShop();
            if (shop != null) {
                bindShop(shop);
            } else {
                widgetPurchaseStoreRoot.setVisibility(View.GONE);
            }

            // Joins the services with ";", e.g. ["A", "B"] gives "A;B"; an empty list gives "".
            List<String> services = shopData.getServices();
            if (services != null) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < services.size(); i++) {
                    if (i > 0) {
                        sb.append(";");
                    }
                    sb.append(services.get(i));
                }
                serviceText = sb.toString();
            }
        }
    }

    /**
     * The checks run in order (flash-sale cap, product limit or maxCount, twoForTwo, threeForOne),
     * and the first that fails returns without changing the count.
     */
    private void onAddCount() {
        // The toast names the current count as the maximum, with a set unit when isPackage is true
        // and a piece unit otherwise.
        if (canBuy != -1 && productNum >= canBuy) {
            String type = isPackage ? "套!" : "只！";
            NotifyMsgHelper.showToast(mContext,
                    BundleHelper.newBuilder("您最多可购买").append(productNum).append(type)
                            .toString(), false);
            return;
        }

        // A positive limit shows a toast when reached; the fallback cap of maxCount stops
        // silently.
        if (limitCount > 0) {
            if (productNum >= limitCount) {
                NotifyMsgHelper.showToast(mContext,
                        "已达到限购数量", false);
                return;
            }
        } else {
            if (productNum >= maxCount) {
                return;
            }
        }
        // With twoForTwo, a count of 2 blocks any further increase; with threeForOne, a count of 3
        // does.
        if (productNum >= twoForTwoLimit && twoForTwo) {
            NotifyMsgHelper.showToastRes(mContext, R.string.two_for_two, false);
            return;
        }
        if (productNum >= threeForOneLimit && threeForOne) {
            NotifyMsgHelper.showToastRes(mContext, R.string.three_for_one, false);
            return;
        }

        // From 1 with no limits, the count becomes 2. The listener is told before the buttons and
        // the display are refreshed.
        productNum++;
        if (listener != null) listener.onCountChanged(productNum);
        if (limitCount > 0) {
            updateCountButtons(productNum, limitCount);
        } else {
            updateCountButtons(productNum, maxCount);
        }
        widgetPurchaseDisplayBuyCount.setText(String.valueOf(productNum));

        // Re-greys the add button once the new count reaches a promotion cap, overriding the state
        // set just above.
        if (productNum >= twoForTwoLimit && twoForTwo) {
            updateCountButtons(productNum, twoForTwoLimit);
        }

        if (productNum >= threeForOneLimit && threeForOne) {
            updateCountButtons(productNum, threeForOneLimit);
        }
    }

    /**
     * Decreasing needs no limit checks; the only floor is 1.
     */
    private void onMinusCount() {
        if (productNum <= 1) {
            return;
        }
        productNum--;
        if (listener != null) listener.onCountChanged(productNum);
        if (limitCount > 0) {
            updateCountButtons(productNum, limitCount);
        } else {
            updateCountButtons(productNum, maxCount);
        }
        widgetPurchaseDisplayBuyCount.setText(String.valueOf(productNum));
    }

    /**
     * The parameter shadows the field; callers pass the count and the cap to compare against. The
     * method returns early when the activity is no longer valid, so no views are touched.
     */
    private void updateCountButtons(int productNum, int restrictionNum) {
        if (Util.isActivityInvalid(getActivity())) {
            return;
        }
        // Counts of 1 or below grey only the minus button, even when the cap is also 1. For
        // example, count 2 with cap 2 enables minus and greys add, while count 1 with cap 99 greys
        // minus and enables add.
        if (productNum <= 1) {
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_astrict_minus);
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_add);

        } else if (productNum >= restrictionNum) {
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_minus);
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_astrict_add);
        } else {
            widgetPurchaseMinusCount.setBackgroundResource(R.drawable.bg_btn_minus);
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_add);
        }

        // The flash-sale cap is checked last, so reaching it greys add whatever the cap argument
        // was.
        if (canBuy != -1 && productNum >= canBuy) {
            widgetPurchaseAddCount.setBackgroundResource(R.drawable.bg_btn_astrict_add);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        // The window must be configured before the layout is inflated, because requestFeature is
        // only accepted before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // The dialog is pinned to the bottom center and uses the action-sheet animation.
        windowParams.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(windowParams);

        View view = inflater.inflate(R.layout.widget_hub_purchase, container, false);
        // The unbinder is kept so that onDestroyView can release these view bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings; views must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        //设置宽高
        if (getDialog().getWindow() != null) {
            // Full screen width and 80% of the screen height, e.g. a 2000-pixel screen gives a
            // 1600-pixel dialog.
            getDialog().getWindow()
                    .setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.8));
        }
        super.onResume();
    }

    /**
     * Only records the click for analytics; the dialog's own buttons are routed through
     * onViewClicked.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @OnClick({R.id.ll_purchase_close, R.id.widget_purchase_minus_count, R.id.widget_purchase_add_count,
            R.id.widget_purchase_sure, R.id.widget_purchase_stage_question, R.id.widget_purchase_store_question,
            R.id.widget_purchase_go, R.id.widget_purchase_timeliness_des, R.id.rl_three_stages,
            R.id.rl_six_stages, R.id.rl_twelve_stages, R.id.widget_purchase_store_root})
    public void onViewClicked(View v) {
        // Single handler bound to every interactive view in the layout.
        switch (v.getId()) {
            case R.id.rl_six_stages:
                // The stage rows act as a toggle group: clicking the selected row clears it, and
                // clicking another selects it and clears the rest.
                sixStageSelected = !sixStageSelected;
                threeStageSelected = false;
                twelveStageSelected = false;
                // On selection the handler may warn about fees, reports the period count and
                // colours only this row red.
                if (sixStageSelected) {
                    showStageFeeHint(1);
                    if (listener != null) {
                        listener.onStageSelected(6, hubStageRates);
                    }
                    rlThreeStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    rlSixStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_red);
                    rlTwelveStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    tvThreeStages.setTextColor(Color.parseColor("#333333"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#333333"));
                    tvSixStages.setTextColor(Color.parseColor("#DF3348"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#DF3348"));
                    tvTwelveStages.setTextColor(Color.parseColor("#333333"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#333333"));
                } else {
                    // Deselecting reports period 0 and greys all rows.
                    resetStageSelection();
                }
                break;
            case R.id.rl_three_stages:
                threeStageSelected = !threeStageSelected;
                sixStageSelected = false;
                twelveStageSelected = false;
                if (threeStageSelected) {
                    showStageFeeHint(0);
                    if (listener != null) {
                        listener.onStageSelected(3, hubStageRates);
                    }
                    rlThreeStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_red);
                    rlSixStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    rlTwelveStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    tvThreeStages.setTextColor(Color.parseColor("#DF3348"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#DF3348"));
                    tvSixStages.setTextColor(Color.parseColor("#333333"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#333333"));
                    tvTwelveStages.setTextColor(Color.parseColor("#333333"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#333333"));
                } else {
                    resetStageSelection();
                }
                break;
            case R.id.rl_twelve_stages:
                twelveStageSelected = !twelveStageSelected;
                threeStageSelected = false;
                sixStageSelected = false;
                if (twelveStageSelected) {
                    showStageFeeHint(2);
                    if (listener != null) {
                        listener.onStageSelected(12, hubStageRates);
                    }
                    rlThreeStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    rlSixStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_gray);
                    rlTwelveStages.setBackgroundResource(
                            R.drawable.widget_purchase_stage_round_corner_red);
                    tvThreeStages.setTextColor(Color.parseColor("#333333"));
                    tvThreeStagesFee.setTextColor(Color.parseColor("#333333"));
                    tvSixStages.setTextColor(Color.parseColor("#333333"));
                    tvSixStagesFee.setTextColor(Color.parseColor("#333333"));
                    tvTwelveStages.setTextColor(Color.parseColor("#DF3348"));
                    tvTwelveStagesFee.setTextColor(Color.parseColor("#DF3348"));
                } else {
                    resetStageSelection();
                }
                break;
            // Opens the installment help page in the in-app web view.
            case R.id.widget_purchase_stage_question: {
                Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", huabeiUrl);
                mContext.startActivity(intent);
                break;
            }
            // The store question and the timeliness description open the same page.
            case R.id.widget_purchase_store_question:
            case R.id.widget_purchase_timeliness_des: {
                Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                intent.putExtra("Url", disclaimerUrl);
                mContext.startActivity(intent);
                break;
            }
            case R.id.widget_purchase_minus_count:
                onMinusCount();
                break;
            case R.id.widget_purchase_add_count:
                onAddCount();
                break;
            // The store row and its arrow both report the joined service text.
            case R.id.widget_purchase_store_root:
            case R.id.widget_purchase_go:
                if (listener != null) listener.onShopClick(serviceText);
                break;
            case R.id.ll_purchase_close:
                dismissAllowingStateLoss();
                break;
            // Confirm dismisses and notifies only when a listener is set; without one the click
            // has no effect.
            case R.id.widget_purchase_sure:
                if (listener != null) {
                    dismissAllowingStateLoss();
                    listener.onConfirm();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData has to run first, since initView reads only fields.
        initData();
        initView();
    }

    /**
     * Reports period 0 with the current rates and restores the grey, unselected look of all three
     * rows.
     */
    private void resetStageSelection() {
        if (listener != null) {
            listener.onStageSelected(0, hubStageRates);
        }
        rlThreeStages.setBackgroundResource(R.drawable.widget_purchase_stage_round_corner_gray);
        rlSixStages.setBackgroundResource(R.drawable.widget_purchase_stage_round_corner_gray);
        rlTwelveStages.setBackgroundResource(R.drawable.widget_purchase_stage_round_corner_gray);
        tvThreeStages.setTextColor(Color.parseColor("#333333"));
        tvThreeStagesFee.setTextColor(Color.parseColor("#333333"));
        tvSixStages.setTextColor(Color.parseColor("#333333"));
        tvSixStagesFee.setTextColor(Color.parseColor("#333333"));
        tvTwelveStages.setTextColor(Color.parseColor("#333333"));
        tvTwelveStagesFee.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 设置监听事件
     */
    public void setListener(PurchaseWidgetListener listener) {
        // Must be called before the view is created, or the initial onShowStateChanged,
        // onPriceChanged and onStageSelected calls are lost.
        this.listener = listener;
    }

    /**
     * Fills the store row from a shop: its first image, name, address and distance. The row is
     * made visible whatever the distance result.
     */
    public void bindShop(Shop shop) {
        // Raw list; the first element is cast to String for the image loader.
        List images = shop.getImages();
        if (images != null && images.size() > 0)
            ImageLoader.with(mContext).loadImage((String) images.get(0),
                    widgetPurchaseShopCover);
        widgetPurchaseStoreName.setText(shop.getCarParName());
        widgetPurchaseStoreAddress.setText(shop.getAddress());
        // Distance is computed from the shop's coordinates; an empty result hides the distance
        // view, otherwise "km" is appended.
        String distance = DistanceUtil.getDistance(shop.getLatBegin(),
                shop.getLngBegin());
        if (TextUtils.isEmpty(distance)) {
            widgetPurchaseStoreDistance.setVisibility(View.GONE);
        } else {
            widgetPurchaseStoreDistance.setVisibility(View.VISIBLE);
            BundleHelper.setTextWithSuffix(distance, "km", widgetPurchaseStoreDistance);
        }
        widgetPurchaseStoreRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 购买弹窗的回调
     */
    public interface PurchaseWidgetListener {
        /**
         * Receives the ";"-joined services, or null when none were provided.
         */
        void onShopClick(String serviceText);

        /**
         * Called with true when initView starts; no call with false appears in this class.
         */
        void onShowStateChanged(boolean enabled);

        /**
         * Receives the price text as currently displayed.
         */
        void onPriceChanged(String price);

        /**
         * Called after every successful increment or decrement with the new count.
         */
        void onCountChanged(int count);

        /**
         * Periods are 3, 6 or 12 on selection and 0 for none; the array is the product's rates
         * indexed 0 to 2.
         */
        void onStageSelected(int stagePeriods, String[] stageRates);

        /**
         * Called after the dialog is dismissed.
         */
        void onConfirm();
    }

    /**
     * Fills the three installment rows for a unit price and quantity, and returns the selected
     * row's text or null. It uses the bound views, so it must run between onCreateView and
     * onDestroyView.
     */
    public String buildStagePrices(String price, int count) {
        // Returns null without touching the rows when the price is empty or "-".
        if (TextUtils.isEmpty(price) || TextUtils.equals(price, "-")) return null;
        // Total in cents, rounded, e.g. "199.5" with count 4 gives 199.5 × 4 × 100 = 79800.
        long totalPrice = Math.round(StringUtils.toDouble(price) * count * 100.0);

        // Each row is filled only when its rate is present. The per-period price and fee come from
        // StageFeeCalculator using the period count, the rate string and the total in cents.
        if (hubStageRates[0] != null) {
            BundleHelper.setAffixedText("¥", StageFeeCalculator.getInstance().getStagePrice(3, hubStageRates[0], totalPrice),
                    "x3期", tvThreeStages);
            TextView          stageView    = tvThreeStages;
            int               width        = rlThreeStages.getMeasuredWidth();
            BundleHelper.fitText(tvThreeStages, stageView, width);
            // 手续费
            if (hubStageRates[0].equals("0.0")) {
                tvThreeStagesFee.setText("无手续费");
            } else {
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"),
                        StageFeeCalculator.getInstance().getStageFee(3, hubStageRates[0], totalPrice), "/期", tvThreeStagesFee);
                // Fitting is deferred with post so that the row width is measured before it is
                // used.
                tvThreeStagesFee.post(() -> adjustThreeStagesFeeText());
            }
        }

        if (hubStageRates[1] != null) {
            BundleHelper.setAffixedText("¥", StageFeeCalculator.getInstance().getStagePrice(6, hubStageRates[1], totalPrice),
                    "x6期", tvSixStages);
            TextView          stageView    = tvSixStages;
            int               width        = rlSixStages.getMeasuredWidth();
            BundleHelper.fitText(tvSixStages, stageView, width);
            // 手续费
            if (hubStageRates[1].equals("0.0")) {
                tvSixStagesFee.setText("无手续费");
            } else {
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"),
                        StageFeeCalculator.getInstance().getStageFee(6, hubStageRates[1], totalPrice), "/期", tvSixStagesFee);
                tvSixStagesFee.post(() -> adjustSixStagesFeeText());
            }
        }

        if (hubStageRates[2] != null) {
            BundleHelper.setAffixedText("¥", StageFeeCalculator.getInstance().getStagePrice(12, hubStageRates[2], totalPrice),
                    "x12期", tvTwelveStages);
            TextView          stageView    = tvTwelveStages;
            int               width        = rlTwelveStages.getMeasuredWidth();
            BundleHelper.fitText(tvTwelveStages, stageView, width);
            // 手续费
            if (hubStageRates[2].equals("0.0")) {
                tvTwelveStagesFee.setText("无手续费");
            } else {
                BundleHelper.appendAndSetText(BundleHelper.newBuilder("含手续费¥"),
                        StageFeeCalculator.getInstance().getStageFee(12, hubStageRates[2], totalPrice), "/期", tvTwelveStagesFee);
                tvTwelveStagesFee.post(() -> adjustTwelveStagesFeeText());
            }
        }

        // Joins the selected row's price and fee with a full-width comma. It reads the text just
        // written above, so the result reflects this call's price and count; with no selection it
        // returns null.
        String result = null;
        if (threeStageSelected)
            result = tvThreeStages.getText().toString() + "，" + tvThreeStagesFee.getText()
                    .toString();
        else if (sixStageSelected)
            result = tvSixStages.getText().toString() + "，" + tvSixStagesFee.getText()
                    .toString();
        else if (twelveStageSelected)
            result = tvTwelveStages.getText().toString() + "，" + tvTwelveStagesFee.getText()
                    .toString();
        return result;
    }
}
