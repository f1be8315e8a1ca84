/*
 * Computes and shows the maintenance page's bottom bar: the total, progress toward the activity
 * discount, coupon savings, the installation fee breakdown and the checkout button label.
 * initViews must run first, because every other update writes into the views it looks up. bind
 * then loads the fixed price and discount thresholds from NewMaintenanceData and wires the click
 * handlers. updatePriceInfo shows server-computed prices when they are available and otherwise
 * falls back to refreshPrice, which derives the total locally from the selected items, the fixed
 * price and the discount. The two share preferentialMoney, totalPrice and discountApplied, and
 * both write the expanded package types into AppConfig.recentSearches.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.FixedPriceActivityPriceConfig;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceDiscountTipBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABResultDao;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.AppConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 价格相关逻辑
 */
public class PriceHelper {

    private LinearLayout llBottom;
    private FrameLayout flProjectDetail;
    private LinearLayout llBottomCouponed;
    private TextView tvTotalPrice, tvDiscountHint, tvInstallationHint,tvCouponed, tvGoPay;

    /**
     * 固定金额
     */
    private String fixedPrice;
    /**
     * 商品当前总价，包括所有勾选商品
     */
    private String totalPrice;
    /**
     * 折扣
     */
    private double discount;
    /**
     * 满减优惠商品价格
     */
    private String lowDiscountPrice;
    /**
     * 满减优惠所需套餐个数
     */
    private int lowDiscountNum;

    /**
     * 已优惠金额
     */
    private double savedMoney = 0.00;
    /**
     * 是否已经应用下了折扣，true合计为折扣价，false合计为原价
     */
    private boolean discountApplied;
    /**
     * 安装方式，为1时提示中包含工时费
     */
    private int installType = 1;

    /**
     * 是否已领券
     */
    private boolean couponUsed = false;
    /**
     * 领券规则id
     */
    private String ruleGuid;
    /**
     * 领券后价格优惠金额
     */
    private double preferentialMoney;

    /**
     * Holds the coupon and activity discount amounts from the last server price update; both are
     * zeroed when no server price is available.
     */
    private MaintenanceDiscountTipBean discountTip = new MaintenanceDiscountTipBean();

    /**
     * Discounts apply only when this is non-empty; see canApplyDiscount.
     */
    private String productId;

    /**
     * Set in initViews from the store-selection A/B test; while true, the server-price path labels
     * checkout '选门店' whatever the coupon state.
     */
    private boolean selectStore = false;

    /**
     * onGoPayClick also uses this as a CarSelectView.UpdateListener, so one listener receives
     * checkout, detail and coupon-row clicks.
     */
    private CarSelectView.ViewListener listener;

    public PriceHelper(String productModel) {
        this.productId = productModel;
    }

    /**
     * 加上固定金额
     */
    private String addFixedPrice(String tempPrice) {
        // Empty input counts as zero, and the fixed amount is added with two-decimal HALF_UP
        // rounding. For example, '100.5' plus a fixed '20' gives '120.50'. With no fixed price,
        // non-empty input comes back unchanged.
        if (TextUtils.isEmpty(tempPrice)) {
            tempPrice = "0.00";
        }
        if (!TextUtils.isEmpty(fixedPrice)) {
            tempPrice = "" + new BigDecimal(tempPrice)
                    .add(new BigDecimal(fixedPrice))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        return tempPrice;
    }

    /**
     * 折扣的金额勾选不足金额提示
     */
    private String applyDiscount(String currentPrice, List<NewMaintenanceCategory> categories) {
        // With null or empty categories the price is returned untouched, and neither the hint nor
        // discountApplied changes.
        if (categories != null && !categories.isEmpty()) {
            String unEnough = ""; //折扣未满足
            String discountPrice = ""; //折扣项之和
            List<NewMaintenanceItem> discountItems = new ArrayList<>(); //搜集折扣项
            int discountNum = 0;

            for (int i = 0; i < categories.size(); i++) {
                NewMaintenanceCategory category = categories.get(i);
                if (category == null) {
                    continue;
                }
                List<NewCategoryItem> newItems = category.getItems();
                if (newItems != null && !newItems.isEmpty()) {
                    for (int j = 0; j < newItems.size(); j++) {
                        NewCategoryItem item = newItems.get(j);
                        // Only expanded discount-activity items with a positive member total
                        // count; each adds one to discountNum and puts all its used items into the
                        // pooled sum.
                        if (!item.isDefaultExpand()) {
                            continue;
                        }
                        if (!item.isDiscountActivityItem()) {
                            continue;
                        }
                        String temp = MaintenancePlanUtils.calcMemberTotalPrice(item.getUsedItems());
                        if (!TextUtils.isEmpty(temp) && CarTextUtils.parseDoubleSafe(temp) > 0) {
                            discountItems.addAll(item.getUsedItems());
                            discountNum++;
                        }
                    }
                }
            }
            discountPrice = MaintenancePlanUtils.calcMemberTotalPrice(discountItems);
            if (TextUtils.isEmpty(discountPrice)) {
                discountPrice = "0.00";
            }

            // The item-count threshold is checked before the amount threshold. Example:
            // lowDiscountNum 3 with one qualifying item shows '再勾选2个活动项目可享受优惠'.
            if (discountNum < lowDiscountNum && lowDiscountNum > 0) {
                // >=lowDiscountNum 可打折
                StringBuilder sb = new StringBuilder("再勾选");
                sb.append((lowDiscountNum - discountNum)).append("个活动项目可享受优惠");
                unEnough = sb.toString();
                discountApplied = false;
            } else if (CarTextUtils.parseDoubleSafe(discountPrice) < CarTextUtils.parseDoubleSafe(lowDiscountPrice) && CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0) {
                // >=lowDiscountPrice 可打折
                String temp = "" + new BigDecimal(lowDiscountPrice).subtract(new BigDecimal(discountPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
                // Shortfall example: lowDiscountPrice 300 with a pooled sum of 200.00 asks for
                // 100.00 more, formatted by CarTextUtils.
                StringBuilder sb = new StringBuilder("再买¥");
                sb.append(CarTextUtils.formatParsedDecimal(temp)).append("活动商品可享受优惠");
                unEnough = sb.toString();
                discountApplied = false;
            } else {
                // When the thresholds are met, discount acts as a multiplier: a pooled 200.00 at
                // 0.8 becomes 160.00, savedMoney becomes 40.00 and discountApplied turns true.
                String temp = "" + new BigDecimal(discountPrice).multiply(BigDecimal.valueOf(discount)).setScale(2, BigDecimal.ROUND_HALF_UP);
                savedMoney = new BigDecimal(discountPrice).subtract(new BigDecimal(temp)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                discountApplied = true;
                discountPrice = temp;
            }

            // A shown hint hides the coupon row, and no hint shows it; updatePriceInfo may
            // override the coupon row afterward.
            if (!TextUtils.isEmpty(unEnough)) {
                llBottomCouponed.setVisibility(View.GONE);
                tvDiscountHint.setText(unEnough);
                tvDiscountHint.setVisibility(View.VISIBLE);
            } else {
                llBottomCouponed.setVisibility(View.VISIBLE);
                tvDiscountHint.setVisibility(View.GONE);
            }
            // The pooled activity sum is added to currentPrice, discounted only when the
            // thresholds were met. For example, 50.00 plus a discounted 160.00 returns 210.00.
            if (!TextUtils.isEmpty(discountPrice) && !"0.00".equals(discountPrice)) {
                currentPrice = "" + new BigDecimal(currentPrice).add(new BigDecimal(discountPrice)).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
        }

        return currentPrice;
    }

    /**
     * @Description 通过阶梯返回金额tierType 阶梯  price 金额
     * @params tierType阶梯
     **/
    public static double getPriceByTierType(List<FixedPriceActivityPriceConfig> priceConfigs, int tierType) {
        // Returns the price of the first config whose tier equals tierType. If none matches, or
        // the match is priced 0, a tierType at or below the first config's tier falls back to the
        // first config's price; otherwise the result is 0. Example: tiers [2→99, 3→149] give 99
        // for tier 1 and 0 for tier 4.
        double price = 0;
        if (priceConfigs != null && !priceConfigs.isEmpty()) {
            for (int i = 0; i < priceConfigs.size(); i++) {
                FixedPriceActivityPriceConfig priceBean = priceConfigs.get(i);
                if (priceBean == null) {
                    continue;
                }
                if (tierType == priceBean.getTierTypeInt()) {
                    price = priceBean.getPrice();
                    break;
                }
            }
            FixedPriceActivityPriceConfig priceConfig = priceConfigs.get(0);
            if (price == 0 && priceConfig != null && tierType <= priceConfig.getTierTypeInt()) {
                price = priceConfig.getPrice();
            }
        }
        return price;
    }

    /**
     * Needs a product id, a positive multiplier and at least one positive threshold, either an
     * amount or an item count.
     */
    private boolean canApplyDiscount() {
        return !TextUtils.isEmpty(productId) && discount > 0 && (CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0 || lowDiscountNum > 0);
    }

    /**
     * 是否已经应用下了折扣
     */
    public boolean isDiscountApplied() {
        return discountApplied;
    }

    /**
     * @Description 设置套餐的固定金额
     * @params fixedPrice套餐的固定金额
     **/
    public void setFixedPrice(double fixedPrice) {
        // Zero is ignored, so this never clears a fixed price already set by bind or by an earlier
        // call.
        if (fixedPrice != 0) {
            this.fixedPrice = CarTextUtils.formatDecimalTwo(fixedPrice);
        }
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * 更新价格信息
     */
    public void updatePriceInfo(Context context, DynamicDataBean dynamicDataBean, List<NewMaintenanceCategory> categories) {
        // With server price info, the shown total is the server's promotion price. Without it,
        // coupon state is cleared and refreshPrice computes the total locally, so that call never
        // subtracts a coupon.
        if (dynamicDataBean != null && dynamicDataBean.getPriceInfo() != null) {
            preferentialMoney = 0.00;
            double preferentialInfoMoney = 0;
            double activityPreferentialMoney = 0;
            // Without preferential info, couponUsed, ruleGuid and the checkout label keep their
            // previous values.
            if (dynamicDataBean.getPreferentialInfo() != null) {
                preferentialMoney = dynamicDataBean.getPreferentialInfo().getPreferentialMoney();
                activityPreferentialMoney = dynamicDataBean.getPreferentialInfo().getActivityPreferentialMoney();
                preferentialInfoMoney = preferentialMoney + activityPreferentialMoney;

                // A non-empty rule GUID marks a coupon as claimed and is kept for getRuleGuid.
                if (dynamicDataBean.getPreferentialInfo().getRuleGUID() != null
                        && !TextUtils.isEmpty(dynamicDataBean.getPreferentialInfo().getRuleGUID())) {


                    if (selectStore) {
                        tvGoPay.setText("选门店");
                    } else {
                        tvGoPay.setText("领券结算");
                    }

                    ruleGuid = dynamicDataBean.getPreferentialInfo().getRuleGUID();
                    couponUsed = true;

                } else {
                    couponUsed = false;
                    ruleGuid = "";
                    if (selectStore) {
                        tvGoPay.setText("选门店");
                    } else {
                        tvGoPay.setText("去结算");
                    }
                }

            }
            discountTip.setCouponDiscount(preferentialMoney);
            discountTip.setActivityDiscount(activityPreferentialMoney);
            totalPrice = String.valueOf(dynamicDataBean.getPriceInfo().getTotalPromotionPrice());
            tvTotalPrice.setText(CarTextUtils.buildYuanSpanFromString(totalPrice, 24, 14, "#df3348"));


            // The install-service flag wins; otherwise installType 1 shows goods plus labour, and
            // any other value shows goods only.
            if (dynamicDataBean.isShowInstallService()) {
                tvInstallationHint.setText("不包含安装费");
            } else if (installType == 1) {
                tvInstallationHint.setText(String.format("商品¥%s+工时费¥%s", CarTextUtils.formatOptionalDecimals(dynamicDataBean.getPriceInfo().getProductMoney()), CarTextUtils.formatOptionalDecimals(dynamicDataBean.getPriceInfo().getPreInstallServiceMoney())));
            } else {
                tvInstallationHint.setText(String.format("商品¥%s", CarTextUtils.formatOptionalDecimals(dynamicDataBean.getPriceInfo().getProductMoney())));
            }
            // applyDiscount's return value is dropped here, so only the hint, the coupon row,
            // savedMoney and discountApplied change.
            if (canApplyDiscount()) {
                // 只刷新折扣提示，合计仍使用接口返回的价格
                applyDiscount(totalPrice, categories);
            } else {
                discountApplied = false;
            }
            // This runs after applyDiscount, so any coupon or activity saving forces the coupon
            // row visible and hides the discount hint, overriding what applyDiscount chose.
            if (preferentialInfoMoney > 0) {
                llBottomCouponed.setVisibility(View.VISIBLE);
                tvDiscountHint.setVisibility(View.GONE);
                tvCouponed.setText(String.format("已优惠¥%s", CarTextUtils.formatOptionalDecimals(preferentialInfoMoney)));
            } else {
                llBottomCouponed.setVisibility(View.GONE);
            }
            // Records the currently expanded package types in a global AppConfig field on every
            // price update.
            AppConfig.recentSearches = MaintenancePlanUtils.getDefaultExpandedPackageTypes(categories);
        } else {
            preferentialMoney = 0.00;
            discountTip.setActivityDiscount(0);
            discountTip.setCouponDiscount(0);
            tvInstallationHint.setText("");
            llBottomCouponed.setVisibility(View.GONE);
            tvGoPay.setText("去结算");
            refreshPrice(categories);
        }
    }

    /**
     * 更新ui上所有价格
     */
    public void refreshPrice(List<NewMaintenanceCategory> categories) {
        // savedMoney is reset here because applyDiscount sets it only when the thresholds are met.
        savedMoney = 0.00;
        totalPrice = MaintenancePlanUtils.calcSelectedTotalPrice(categories, false);
        totalPrice = addFixedPrice(totalPrice);

        if (canApplyDiscount()) {
            totalPrice = applyDiscount(totalPrice, categories);
        } else {
            discountApplied = false;
        }


        // A stored coupon is subtracted for display only, and totalPrice keeps the pre-coupon
        // amount. Example: 120.00 minus 30 shows '90.0', while 20.00 minus 30 is clamped to '0'.
        if (preferentialMoney > 0) {
            BigDecimal bigDecimal = new BigDecimal(totalPrice).subtract(new BigDecimal(preferentialMoney));
            double priceTemp = bigDecimal.doubleValue();
            if (priceTemp>=0){
                tvTotalPrice.setText(CarTextUtils.buildYuanSpanFromString(priceTemp + "", 24, 14, "#df3348"));
            }else {
                tvTotalPrice.setText(CarTextUtils.buildYuanSpanFromString(0 + "", 24, 14, "#df3348"));
            }
        } else {
            tvTotalPrice.setText(CarTextUtils.buildYuanSpanFromString(totalPrice, 24, 14, "#df3348"));
        }

        AppConfig.recentSearches = MaintenancePlanUtils.getDefaultExpandedPackageTypes(categories);
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * 获取固定金额
     */
    public String getFixedPrice() {
        return fixedPrice;
    }

    public String getRuleGuid() {
        return ruleGuid;
    }

    public MaintenanceDiscountTipBean getDiscountTip() {
        return discountTip;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Loads the fixed price and discount rules; null data hides the whole bottom bar and leaves
     * the earlier rules in place.
     */
    public void bind(NewMaintenanceData data) {
        if (data != null) {
            fixedPrice = data.getFixedPrice();
            lowDiscountNum = data.getLowDiscountNum();
            lowDiscountPrice = data.getLowDiscountPrice();
            discount = data.getDiscount();
            llBottom.setVisibility(View.VISIBLE);

            tvInstallationHint.setVisibility(View.VISIBLE);
            tvDiscountHint.setVisibility(View.GONE);
            tvGoPay.setOnClickListener(this::onGoPayClick);
            flProjectDetail.setOnClickListener(this::onDetailClick);
            // Forwards a click on the coupon row to the listener as a view click.
            llBottomCouponed.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onViewClicked(llBottomCouponed);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before bind or any price update, since those methods dereference these views.
     */
    public void initViews(View view) {
        llBottom = view.findViewById(R.id.ll_bottom);
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvDiscountHint = view.findViewById(R.id.tv_discount_hint);
        tvInstallationHint = view.findViewById(R.id.tv_installation_hint);
        tvGoPay = view.findViewById(R.id.tv_go_pay);
        llBottomCouponed = view.findViewById(R.id.ll_bottom_couponed);
        tvCouponed = view.findViewById(R.id.tv_couponed);
        flProjectDetail = view.findViewById(R.id.fl_project_detail);

        SensorsDataAPI.sharedInstance().setViewID(flProjectDetail, "maintenance_item_detail");
        SensorsDataAPI.sharedInstance().setViewID(llBottomCouponed, "maintenance_coupon_info");

        // The A/B group is read once here and reused for later checkout labels.
        selectStore = ABResultDao.getInstance()
                .isInTestGroup(ABTestCode.MaintenanceSelectStore);

        if (selectStore) {
            tvGoPay.setText("选门店");
        } else {
            tvGoPay.setText("去结算");
        }
    }

    @SensorsDataInstrumented
    private void onGoPayClick(View view) {
        // Rapid repeat taps are tracked but not forwarded.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        CarSelectView.UpdateListener updateListener = listener;
        if (updateListener != null)
            updateListener.onUpdate();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDetailClick(View view) {
        if (listener != null) {
            listener.onReady();
        }
        // Tags the detail view with an isNRTU property for the analytics SDK before the click is
        // tracked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isNRTU", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().setViewProperties(flProjectDetail, jsonObject);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public boolean isCouponUsed() {
        return couponUsed;
    }

    public void setCouponUsed(boolean couponUsed) {
        this.couponUsed = couponUsed;
    }

    public void setInstallType(int installType) {
        this.installType = installType;
    }

    public void setListener(CarSelectView.ViewListener listener) {
        this.listener = listener;
    }

    public void setDiscountApplied(boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    public void setRuleGuid(String ruleGuid) {
        this.ruleGuid = ruleGuid;
    }
}
