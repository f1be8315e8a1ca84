/*
 * Fills a price summary bar and works out whether the selected activity items qualify for the
 * discount. applyData stores the discount rate, the minimum-price and minimum-count thresholds and
 * the activity id. render then writes the total, the installation hint and the coupon text, and
 * recomputes meetDiscount through isDiscountAvailable and calculateDiscountedTotal. Call applyData
 * before render, because with the default zero rate no discount is ever checked.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import android.annotation.SuppressLint
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.CarTextUtils

import java.math.BigDecimal

class PriceSummaryBinder(
    tv_total_price: TextView,
    ll_bottom_coupon: LinearLayout,
    tv_coupon: TextView,
    tv_installation_hint: TextView,
    tv_go_pay: TextView
) {

    private val totalPriceView = tv_total_price
    private val bottomCouponLayout = ll_bottom_coupon
    private val couponView = tv_coupon
    private val installationHintView = tv_installation_hint
    private val goPayView = tv_go_pay
    /**
     * Multiplier applied to the qualifying product sum; while it is zero, isDiscountAvailable is
     * false.
     */
    private var discountRate = 0.0

    /**
     * Minimum product sum, as text, that qualifying items must reach; enforced only when it parses
     * above zero.
     */
    private var lowDiscountPrice: String? = ""

    /**
     * Minimum number of qualifying product items; enforced only when above zero.
     */
    private var lowDiscountNum = 0

    private var fixedPrice: String? = ""

    private var activityId: String? = ""
    /**
     * Result of the last discount check, exposed by getMeetDiscount.
     */
    private var meetDiscount = false

    /**
     * Collects the product-type used items of every default-expanded discount-activity item with a
     * positive total and checks them against the count and price thresholds. When both pass, it
     * adds sum times discountRate, rounded half-up to two places, to tempPrice. Example: with rate
     * 0.1 and threshold "100", products summing 200 on a tempPrice of 500 give a delta of 20.00
     * and a result of 520.00. A sum of 80 fails the threshold and returns 500 unchanged.
     */
    private fun calculateDiscountedTotal(
        tempPrice: Double,
        originalCategoryList: List<NewMaintenanceCategory>
    ): Double {
        val allDiscountProduct = ArrayList<NewCategoryItem>()
        for (newMaintenanceCategory in originalCategoryList) {
            allDiscountProduct.addAll(newMaintenanceCategory.items)
        }
        val validStartItems = allDiscountProduct.filter {
            it.isDefaultExpand
                    &&
                    it.isDiscountActivityItem
                    &&
                    calculateTotalPrice(it) > 0
        }
        val allDiscountItems = ArrayList<NewMaintenanceItem>()
        for (item in validStartItems) {
            // Only used items whose resultType equals the PRODUCT value count; the rest are
            // removed from a copy of the list.
            val usedItems = item.usedItems.toTypedArray()
            usedItems.let {
                val toList = it.toMutableList()
                usedItems.forEach { usedItem ->
                    if (usedItem.resultType != MaintenanceItemResultType.PRODUCT.value) {
                        toList.remove(usedItem)
                    }
                }
                allDiscountItems.addAll(toList)
            }
        }
        var discountDeltaPrice =
            calculateProductsTotal(allDiscountItems)
        // The count threshold is checked first; when it fails, the price threshold is never
        // evaluated.
        if (lowDiscountNum > 0 && allDiscountItems.size < lowDiscountNum) {
            //不满足低优
            allDiscountItems.size
            meetDiscount = false
        } else if (discountDeltaPrice < CarTextUtils.parseDoubleSafe(lowDiscountPrice)
            && CarTextUtils.parseDoubleSafe(lowDiscountPrice) > 0
        ) {
            //不满足低优
            "再买¥${
                BigDecimal(lowDiscountPrice!!).subtract(
                    BigDecimal(discountDeltaPrice)
                )
                    .setScale(
                        2,
                        BigDecimal.ROUND_HALF_UP
                    )
            }活动商品可享受优惠"
            meetDiscount = false
        } else {
            discountDeltaPrice = BigDecimal(discountDeltaPrice)
                .multiply(BigDecimal(discountRate))
                .setScale(2, BigDecimal.ROUND_HALF_UP)
                .toDouble()
            meetDiscount = true
        }
        return if (discountDeltaPrice == 0.0 || !meetDiscount) tempPrice
        else BigDecimal(tempPrice)
            .add(BigDecimal(discountDeltaPrice))
            .setScale(2, BigDecimal.ROUND_HALF_UP)
            .toDouble()

    }

    fun applyData(newMaintenanceData: NewMaintenanceData, activityId: String?) {
        discountRate = newMaintenanceData.discount
        lowDiscountPrice = newMaintenanceData.lowDiscountPrice
        lowDiscountNum = newMaintenanceData.lowDiscountNum
        fixedPrice = newMaintenanceData.fixedPrice
        this.activityId = activityId
    }

    fun getMeetDiscount(): Boolean {
        return meetDiscount
    }

    /**
     * 当前是否有赠送活动
     */
    fun isDiscountAvailable(): Boolean {
        // True only with a non-blank activity id, a positive rate, and at least one positive
        // threshold, either price or count.
        return activityId.isNullOrBlank().not() &&
                discountRate > 0
                &&
                (
                        CarTextUtils.parseDoubleSafe(
                            lowDiscountPrice
                        )
                                > 0 ||
                                lowDiscountNum > 0
                        )
    }

    fun setActivityId(activityId: String?) {
        this.activityId = activityId
    }

    @SuppressLint("SetTextI18n")
    fun render(
        dynamicDataBean: DynamicDataBean,
        originalCategoryList: List<NewMaintenanceCategory>
    ) {
        // The displayed total is productMoney as received, written before any discount work.
        totalPriceView.text = CarTextUtils.buildYuanSpanFromString(
            dynamicDataBean.priceInfo.productMoney.toString(), 18, 13, "#FF270A"
        )
        // With the install service shown, the hint only says installation is excluded; otherwise
        // it lists the promotion total and the labour fee it includes.
        if (dynamicDataBean.isShowInstallService) {
            installationHintView.text = "不包含安装费"
        } else {
            installationHintView.text = StringBuilder()
                .append("总价")
                .append(
                    CarTextUtils.formatOptionalDecimals(
                        dynamicDataBean.priceInfo.totalPromotionPrice
                    )
                ).append("(含工时费¥")
                .append(
                    CarTextUtils.formatOptionalDecimals(
                        dynamicDataBean.priceInfo.preInstallServiceMoney
                    )
                ).append(")").toString()
        }
        var tempPrice = dynamicDataBean.priceInfo.productMoney
        // meetDiscount is forced false when no discount applies, so a true value left from an
        // earlier render does not remain.
        if (isDiscountAvailable()) {
            tempPrice = calculateDiscountedTotal(tempPrice, originalCategoryList)
        } else {
            meetDiscount = false
        }
        // Both discount amounts are summed; a total of zero or less shows the plain selected-items
        // label instead.
        val totalCouponPrice =
            (dynamicDataBean.preferentialInfo.preferentialMoney +
                    dynamicDataBean.preferentialInfo.activityPreferentialMoney)
        if (totalCouponPrice > 0) {
            couponView.text =
                "已优惠¥${CarTextUtils.formatOptionalDecimals(totalCouponPrice)}"
        } else {
            couponView.text = "已选项目"
        }
        //设置默认展开的项
        AppConfig.recentSearches =
            MaintenancePlanUtils.getDefaultExpandedPackageTypes(
                originalCategoryList
            )
    }

    /**
     * A value set here lasts only until the next render, which recomputes the flag on every path.
     */
    fun setMeetDiscount(meetDiscount: Boolean) {
        this.meetDiscount = meetDiscount
    }
}
