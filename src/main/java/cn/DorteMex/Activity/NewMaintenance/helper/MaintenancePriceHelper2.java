/*
 * Drives the price bar at the bottom of a maintenance selection page by finding its views, taking
 * campaign settings from maintenance data, and showing a total, hint lines and a checkout button.
 * The total either comes from server-priced dynamic data or, when none is given, is summed locally
 * from the selected items plus a fixed price, with a discount applied to selected
 * discount-activity items once an item-count or subtotal threshold is met. bindViews has to run
 * before bindMaintenanceData, bindDynamicData or refreshPrice, because every branch of those
 * writes to the views. Coupon, discount and total state persists between calls and is read back
 * through the getters.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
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

public class MaintenancePriceHelper2 {

    private LinearLayout bottomLayout;
    private LinearLayout discountTipLayout;
    private TextView totalDiscountView;
    private TextView discountDetailView;
    private TextView totalPriceView;
    private TextView discountInstallHintView;
    private TextView discountHintView;
    private TextView installHintView;
    private TextView goPayView;
    private LinearLayout projectDetailLayout;
    private TextView totalLinePriceView;

    /**
     * Decimal text added to local totals by addFixedPrice; null or empty means nothing is added.
     */
    private String fixedPrice;
    /**
     * Item-count threshold for the discount; zero or less turns this threshold off.
     */
    private int lowDiscountNum;
    /**
     * Subtotal threshold for the discount, as decimal text; it only counts when it parses to a
     * positive number.
     */
    private String lowDiscountPrice;
    /**
     * Multiplier applied to the qualifying subtotal, so 0.8 charges 80 percent; hasDiscount needs
     * it to be positive.
     */
    private double discount;
    private String activityConfigType;

    private boolean couponSelected = false;
    private boolean discountApplied;
    private double preferentialMoney;
    private String ruleGuid;
    /**
     * Amount the discount took off in the last successful calculateDiscount; refreshPrice sets it
     * back to 0 first.
     */
    private double remainderAmount = 0;
    private int selectedItemCount = 0;
    /**
     * Last total as text: the server value from bindDynamicData, or the locally computed value
     * from refreshPrice.
     */
    private String totalPromotionPrice;

    private CarSelectView.UpdateListener clickListener;
    /**
     * One instance is kept for the life of the helper, and bindDynamicData overwrites its two
     * amounts in place.
     */
    private MaintenanceDiscountTipBean discountTipBean = new MaintenanceDiscountTipBean();
    private String pageSource;

    public MaintenancePriceHelper2(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * An empty origin counts as "0.00". With a fixed price, the sum is rounded to two places, so
     * "120.5" plus "30.00" gives "150.50". Without one, the origin comes back unchanged. Both
     * strings must be plain numbers, or the BigDecimal constructor throws NumberFormatException.
     */
    private String addFixedPrice(String originFee) {
        if (TextUtils.isEmpty(originFee)) originFee = "0.00";
        if (!TextUtils.isEmpty(fixedPrice)) {
            BigDecimal price1 = new BigDecimal(originFee);
            BigDecimal price2 = new BigDecimal(fixedPrice);
            return price1.add(price2).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
        }
        return originFee;
    }

    /**
     * Returns the given total plus the subtotal of the qualifying items: discounted when both
     * thresholds pass, undiscounted otherwise, and only when that subtotal is not "0.00". It also
     * sets discountApplied and the hint views. A null or empty list returns the input unchanged
     * and touches no state or views.
     */
    private String calculateDiscount(String totalCalcPrice2, List<NewMaintenanceCategory> selectedList) {
        String tempPrice = totalCalcPrice2;
        String tips2 = "";
        if (null != selectedList && !selectedList.isEmpty()) {
            List<NewMaintenanceItem> discountList = new ArrayList<>();
            int selectedCount = 0;

            for (int i = 0; i < selectedList.size(); i++) {
                NewMaintenanceCategory mCategory = selectedList.get(i);
                if (null != mCategory) {
                    List<NewCategoryItem> items = mCategory.getItems();
                    if (null != items && !items.isEmpty()) {
                        for (int j = 0; j < items.size(); j++) {
                            NewCategoryItem mCategoryItem = items.get(j);
                            // An item counts only if it is both expanded and a discount-activity
                            // item, and its used items must also sum to a positive member price.
                            if (mCategoryItem.isDefaultExpand() && mCategoryItem.isDiscountActivityItem()) {//选中的打折产品
                                String enjoyPrice2CateItem = MaintenancePlanUtils.calcMemberTotalPrice(mCategoryItem.getUsedItems());
                                if (!TextUtils.isEmpty(enjoyPrice2CateItem) && CarTextUtils.parseDoubleSafe(enjoyPrice2CateItem) > 0) {
                                    discountList.addAll(mCategoryItem.getUsedItems());
                                    selectedCount++;
                                }

                            }
                        }
                    }

                }
            }
            String totalCalcPrice4Discount = MaintenancePlanUtils.calcMemberTotalPrice(discountList);
            if (TextUtils.isEmpty(totalCalcPrice4Discount)) totalCalcPrice4Discount = "0.00";
            String openMaintenanceDiscountStatus;
            // The count threshold is checked first, so when both thresholds fail, only the count
            // hint shows. With lowDiscountNum 3 and one qualifying item, the hint asks for 2 more.
            if (selectedCount < lowDiscountNum && lowDiscountNum > 0) {//临界条件
                openMaintenanceDiscountStatus = new StringBuilder("再勾选").append(lowDiscountNum - selectedCount).append("个活动项目可享受优惠").toString();
                tips2 = openMaintenanceDiscountStatus;
                discountApplied = false;
            } else if (CarTextUtils.parseDoubleSafe(totalCalcPrice4Discount) < CarTextUtils.parseDoubleSafe(lowDiscountPrice) && CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0) {//临界条件
                BigDecimal price1 = new BigDecimal(lowDiscountPrice);
                BigDecimal price2 = new BigDecimal(totalCalcPrice4Discount);
                String remainPrice = price1.subtract(price2).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
                openMaintenanceDiscountStatus = new StringBuilder("再买¥").append(CarTextUtils.formatParsedDecimal(remainPrice)).append("活动商品可享受优惠").toString();
                tips2 = openMaintenanceDiscountStatus;
                discountApplied = false;
            } else {
                // The discount double goes into BigDecimal by its decimal text, so setScale(2)
                // rounds half cents up. A subtotal of 250.00 at 0.8 becomes 200.00, leaving
                // a remainder of 50.00.
                BigDecimal price = new BigDecimal(totalCalcPrice4Discount);
                BigDecimal price2 = BigDecimal.valueOf(discount);
                totalCalcPrice4Discount = price.multiply(price2).setScale(2, BigDecimal.ROUND_HALF_UP) + "";

                // The saving is the undiscounted subtotal minus the rounded discounted one, and it
                // is kept in remainderAmount.
                BigDecimal remainderPrice = new BigDecimal(price.subtract(new BigDecimal(totalCalcPrice4Discount)).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                remainderAmount = Double.parseDouble(remainderPrice + "");
                discountApplied = true;
            }
            // Hint text is only set when a threshold fails. In that case the discount install line
            // and the hint are shown in place of the plain install line.
            if (!TextUtils.isEmpty(tips2)) {
                discountInstallHintView.setVisibility(View.VISIBLE);
                installHintView.setVisibility(View.GONE);
                discountHintView.setText(tips2);
                discountHintView.setVisibility(View.VISIBLE);
            } else {
                discountInstallHintView.setVisibility(View.GONE);
                installHintView.setVisibility(View.VISIBLE);
                discountHintView.setText("");
                discountHintView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(totalCalcPrice4Discount) && !"0.00".equals(totalCalcPrice4Discount))
                tempPrice = new BigDecimal(tempPrice).add(new BigDecimal(totalCalcPrice4Discount)).setScale(2, BigDecimal.ROUND_HALF_UP) + "";
            else tempPrice = totalCalcPrice2;

        }
        return tempPrice;
    }


    /**
     * Returns the price of the first non-null tier whose type equals tierType. If there is no
     * match, or the match is priced 0, it falls back to the first list entry's price when tierType
     * is at or below that entry's type. Otherwise the result is 0. With tiers (2, 99) and (4, 89):
     * tierType 1 gives 99, 4 gives 89, and 5 gives 0.
     */
    public static double getPriceByTierType(List<FixedPriceActivityPriceConfig> fixedPriceActivityPriceConfig, int tierType) {
        double price = 0;
        if (fixedPriceActivityPriceConfig != null && !fixedPriceActivityPriceConfig.isEmpty()) {
            for (int i = 0; i < fixedPriceActivityPriceConfig.size(); i++) {
                FixedPriceActivityPriceConfig tier = fixedPriceActivityPriceConfig.get(i);
                if (tier != null) {
                    // 找到对应的等级
                    if (tierType == tier.getTierTypeInt()) {
                        price = tier.getPrice();
                        break;
                    }
                }
            }
            // 如果没找到对应的等级，未超过第一个等级时取第一个等级的价格
            FixedPriceActivityPriceConfig lastTier = fixedPriceActivityPriceConfig.get(0);
            // The first entry could be null, so it is checked before it is used.
            if (price == 0 && lastTier != null && tierType <= lastTier.getTierTypeInt()) {
                price = lastTier.getPrice();
            }
        }
        return price;
    }

    /**
     * True only with a non-empty page source, a positive multiplier, and at least one active
     * threshold. With discount 0.8 and lowDiscountNum 2, it is true even if lowDiscountPrice is
     * not positive.
     */
    private boolean hasDiscount() {
        return !TextUtils.isEmpty(pageSource) && discount > 0 && (CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0 || lowDiscountNum > 0);
    }

    @SensorsDataInstrumented
    private void onGoPayClick(View view) {
        // A fast repeat click is still tracked but never reaches the listener.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (clickListener != null) {
            clickListener.onUpdate();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public double getDiscount() {
        return discount;
    }

    public String getFixedPrice() {
        return fixedPrice;
    }

    public String getRuleGuid() {
        return ruleGuid;
    }

    public MaintenanceDiscountTipBean getDiscountTipBean() {
        return discountTipBean;
    }

    public String getTotalPromotionPrice2() {
        return totalPromotionPrice;
    }

    /**
     * Non-null data overwrites all campaign settings, including fixedPrice when the data holds
     * null, and resets the hints to the plain install line. Null data only hides the bar and keeps
     * earlier settings. Each call registers the click handler again, replacing the previous one.
     */
    public void bindMaintenanceData(NewMaintenanceData maintenanceData) {
        if (maintenanceData != null) {
            fixedPrice = maintenanceData.getFixedPrice();
            lowDiscountNum = maintenanceData.getLowDiscountNum();
            lowDiscountPrice = maintenanceData.getLowDiscountPrice();
            discount = maintenanceData.getDiscount();
            activityConfigType = maintenanceData.getActivityConfigType();
            bottomLayout.setVisibility(View.VISIBLE);
            installHintView.setVisibility(View.VISIBLE);
            discountInstallHintView.setVisibility(View.GONE);
            discountHintView.setVisibility(View.GONE);
            goPayView.setOnClickListener(this::onGoPayClick);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view this helper writes to, and also tags the detail layout with an analytics
     * view id.
     */
    public void bindViews(View view) {
        bottomLayout = view.findViewById(R.id.ll_bottom);
        discountTipLayout = view.findViewById(R.id.ll_discount_tip);
        totalDiscountView = view.findViewById(R.id.tv_total_discount);
        discountDetailView = view.findViewById(R.id.tv_discount_detail);
        totalPriceView = view.findViewById(R.id.tv_total_price);
        discountInstallHintView = view.findViewById(R.id.tv_discount_installation_hint);
        discountHintView = view.findViewById(R.id.tv_discount_hint);
        installHintView = view.findViewById(R.id.tv_installation_hint);
        goPayView = view.findViewById(R.id.tv_go_pay);
        projectDetailLayout = view.findViewById(R.id.ll_project_detail);
        totalLinePriceView = view.findViewById(R.id.tv_total_line_price);
        SensorsDataAPI.sharedInstance().setViewID(projectDetailLayout, "maintenance_item_detail");
    }

    public boolean isCouponSelected() {
        return couponSelected;
    }


    public boolean isDiscountApplied() {
        return discountApplied;
    }

    /**
     * 一口价
     */
    public void setFixedPrice(double precisionPrice) {
        if (precisionPrice != 0)
            this.fixedPrice = CarTextUtils.formatDecimalTwo(precisionPrice);

    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Server-priced path: the server's total is shown as is, and calculateDiscount only refreshes
     * the hints. Without price info, it clears the server-derived display and falls back to
     * refreshPrice.
     */
    public void bindDynamicData(Context context, DynamicDataBean dynamicData, List<NewMaintenanceCategory> data) {
        if (dynamicData != null && dynamicData.getPriceInfo() != null) {
            // Reset before reading, so a response without preferential info leaves no stale coupon
            // amount for a later refreshPrice.
            preferentialMoney = 0;
            double activityPreferentialMoney = 0;
            if (dynamicData.getPreferentialInfo() != null) {
                preferentialMoney = dynamicData.getPreferentialInfo().getPreferentialMoney();
                activityPreferentialMoney = dynamicData.getPreferentialInfo().getActivityPreferentialMoney();
                // Rule GUID present means a coupon is selected, which switches the button label.
                // Without preferential info, couponSelected, ruleGuid and the label keep their
                // earlier values.
                if (dynamicData.getPreferentialInfo().getRuleGUID() != null && !TextUtils.isEmpty(dynamicData.getPreferentialInfo().getRuleGUID())) {
                    goPayView.setText("领券结算");
                    ruleGuid = dynamicData.getPreferentialInfo().getRuleGUID();
                    couponSelected = true;
                } else {
                    couponSelected = false;
                    ruleGuid = "";
                    goPayView.setText("去结算");
                }
            }
            double couponDiscount = preferentialMoney;
            discountTipBean.setCouponDiscount(couponDiscount);
            discountTipBean.setActivityDiscount(activityPreferentialMoney);
            double totalDiscount = couponDiscount + activityPreferentialMoney;
            // The tip row appears only when coupon and activity discounts together are above zero.
            if (totalDiscount > 0.0d) {
                discountTipLayout.setVisibility(View.VISIBLE);
                DiscountTextHelper.INSTANCE.bindDiscountText(context, totalDiscountView, discountDetailView, preferentialMoney, activityPreferentialMoney);
            } else {
                discountTipLayout.setVisibility(View.GONE);
            }
            // String.valueOf on a double, so 199 becomes "199.0". formatParsedDecimal does the
            // display formatting.
            totalPromotionPrice = String.valueOf(dynamicData.getPriceInfo().getTotalPromotionPrice());
            totalPriceView.setText(String.format("¥%s", CarTextUtils.formatParsedDecimal(totalPromotionPrice)));
            // With install service shown, both hint lines get the same fixed text. Otherwise both
            // show product money plus labour money.
            if (dynamicData.isShowInstallService()) {
                discountInstallHintView.setText("不包含安装费");
                installHintView.setText("不包含安装费");
            } else {
                discountInstallHintView.setText(String.format("商品¥%s+工时费¥%s", CarTextUtils.formatOptionalDecimals(dynamicData.getPriceInfo().getProductMoney()), CarTextUtils.formatOptionalDecimals(dynamicData.getPriceInfo().getPreInstallServiceMoney())));
                installHintView.setText(String.format("商品¥%s+工时费¥%s", CarTextUtils.formatOptionalDecimals(dynamicData.getPriceInfo().getProductMoney()), CarTextUtils.formatOptionalDecimals(dynamicData.getPriceInfo().getPreInstallServiceMoney())));
            }
            // The list price is struck through and shown only when it is above the promotion
            // price.
            if (dynamicData.getPriceInfo().getTotalPrice() > dynamicData.getPriceInfo().getTotalPromotionPrice()) {
                totalLinePriceView.setText(String.format("¥%s", CarTextUtils.formatOptionalDecimals(dynamicData.getPriceInfo().getTotalPrice())));
                totalLinePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                totalLinePriceView.setVisibility(View.VISIBLE);
            } else {
                totalLinePriceView.setVisibility(View.GONE);
            }
            if (hasDiscount()) {
                // only refreshes the discount hints and state; the displayed price comes from the server
                calculateDiscount(totalPromotionPrice, data);
            } else {
                discountApplied = false;
            }
            // Recomputed on every successful bind and stored in the static
            // AppConfig.recentSearches, so it outlives this helper.
            AppConfig.recentSearches = MaintenancePlanUtils.getDefaultExpandedPackageTypes(data);
        } else {
            preferentialMoney = 0;
            discountTipBean.setActivityDiscount(0);
            discountTipBean.setCouponDiscount(0);
            discountInstallHintView.setText("");
            installHintView.setText("");
            discountTipLayout.setVisibility(View.GONE);
            totalLinePriceView.setVisibility(View.GONE);
            goPayView.setText("去结算");
            refreshPrice(data);
        }
    }

    public void setRuleGuid(String ruleGuid) {
        this.ruleGuid = ruleGuid;
    }

    public void setCouponSelected(boolean couponSelected) {
        this.couponSelected = couponSelected;
    }

    public void setClickListener(CarSelectView.UpdateListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDiscountApplied(boolean discountApplied) {
        this.discountApplied = discountApplied;
    }

    /**
     * Local path: sums the selected items, adds the fixed price, applies the discount when
     * hasDiscount allows, then subtracts any coupon amount left by an earlier bindDynamicData.
     */
    public void refreshPrice(List<NewMaintenanceCategory> mData) {
        // Cleared so a run with no discount does not keep the last saving.
        remainderAmount = 0;
        totalPromotionPrice = MaintenancePlanUtils.calcSelectedTotalPrice(mData, false);
        totalPromotionPrice = addFixedPrice(totalPromotionPrice);
        if (hasDiscount()) {
            totalPromotionPrice = calculateDiscount(totalPromotionPrice, mData);
        } else {
            discountApplied = false;
        }
        // The display is floored at zero. A total of "150.50" with a coupon of 20 shows 130.5, and
        // a coupon of 200 shows 0.
        if (preferentialMoney > 0) {
            double finalPrice =
                    new BigDecimal(totalPromotionPrice).subtract(new BigDecimal(preferentialMoney)).doubleValue();
            if (finalPrice >= 0) {
                totalPriceView.setText(String.format("¥%s", CarTextUtils.formatOptionalDecimals(finalPrice)));
            } else {
                totalPriceView.setText(String.format("¥%s", CarTextUtils.formatOptionalDecimals(0)));
            }
        } else {
            // Without a coupon, the text total is formatted directly, keeping its two-place
            // rounding.
            totalPriceView.setText(String.format("¥%s", CarTextUtils.formatParsedDecimal(totalPromotionPrice)));
        }
        AppConfig.recentSearches = MaintenancePlanUtils.getDefaultExpandedPackageTypes(mData);
    }

}
