/*
 * Works out product prices and totals for maintenance categories and item lists. getEffectivePrice
 * chooses between the member plus price and the normal price, based on the user's black-card
 * status and the product's activity. Each of the three totals sums price times count over
 * products, and counts a quantity of zero as one.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.ProductActivityInfo
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.util.TextUtil

/**
 * Returns false for an empty list or for items without activity info.
 */
fun NewCategoryItem.hasSeckillItem(): Boolean {
    return this.usedItems.any { it.product.activityInfo?.isSeckillOrNetActivity() == true }
}

fun ProductActivityInfo.isSeckillOrNetActivity(): Boolean {
    return this.activityType == MaintenanceActivityInfoHelper.ActivityType.DAILYSECKILL.key
            || this.activityType == MaintenanceActivityInfoHelper.ActivityType.ALLNETACTIVITY.key
}

fun NewProduct.getEffectivePrice(): String {
    if (UserUtil.getInstance().isBlackCard) {
        val memberPlusPrice = this.memberPlusPrice
        // A member plus price is used only when it is non-blank. Otherwise even black-card users
        // fall through to the normal price.
        if (!memberPlusPrice.isNullOrBlank()) {
            val info = this.activityInfo
            // Member price applies unless a fixed-price or seckill/all-net activity is active
            return if (info == null
                || (info.activityType != MaintenanceActivityInfoHelper.ActivityType.MAINTFIXPRICE.key
                        && !info.isSeckillOrNetActivity())
            ) memberPlusPrice else this.price ?: ""
        }
    }
    return this.price ?: ""
}

fun calculateCategoryTotal(categoryItem: NewCategoryItem): Double {
    return categoryItem.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }.map { it.product }.fold(0.0) { total, product ->
        val count = TextUtil.parseIntegerSafe(product.count)
        // Example: count "3" at price "12.5" adds 37.5, while a count that parses to 0 adds 12.5
        // once.
        val itemCount = if (count == 0) 1 else count
        val activityInfo = product.activityInfo
        // Seckill or all-net products use the activity price only in this total. The other two
        // totals use getEffectivePrice, which gives the normal price for such products.
        val price = if (activityInfo?.isSeckillOrNetActivity() == true) activityInfo.activityPrice else product.getEffectivePrice()
        total + TextUtil.parseDoubleSafe(price) * itemCount
    }
}

fun calculateCategoryMemberTotal(categoryItem: NewCategoryItem): Double {
    return categoryItem.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }.map { it.product }.fold(0.0) { total, product ->
        val count = TextUtil.parseIntegerSafe(product.count)
        val itemCount = if (count == 0) 1 else count
        total + TextUtil.parseDoubleSafe(product.getEffectivePrice()) * itemCount
    }
}

fun calculateItemsTotal(maintenanceItems: List<NewMaintenanceItem>): Double {
    // Unlike the category totals, every item counts here, whatever its resultType.
    return maintenanceItems.map { it.product }.fold(0.0) { total, product ->
        val count = TextUtil.parseIntegerSafe(product.count)
        val itemCount = if (count == 0) 1 else count
        total + TextUtil.parseDoubleSafe(product.getEffectivePrice()) * itemCount
    }
}
