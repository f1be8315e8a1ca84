package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.ProductActivityInfo
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenanceActivityInfoHelper
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.util.CarTextUtils

/**
 * Whether any used item's product takes part in a time-limited activity
 */
fun NewCategoryItem.hasActivityProduct(): Boolean {
    // Only usedItems are checked. The first time-limited activity ends the loop, so an empty list
    // or products without activityInfo give false.
    usedItems.forEach { maintenanceItem ->
        maintenanceItem.product.activityInfo?.let { activityInfo ->
            if (activityInfo.isTimeLimitedActivity()) {
                return true
            }
        }
    }
    return false
}

/**
 * Daily seckill and all-net activities count as time-limited activities
 */
fun ProductActivityInfo.isTimeLimitedActivity(): Boolean {
    // Any other activityType, including the fixed-price one, does not count as time-limited here.
    return activityType == MaintenanceActivityInfoHelper.ActivityType.DAILYSECKILL.key
            || activityType == MaintenanceActivityInfoHelper.ActivityType.ALLNETACTIVITY.key
}

/**
 * Price shown for a product
 * Black card users get the member plus price when it is set, unless the product is in a
 * fixed-price or time-limited activity; everyone else gets the regular price.
 */
fun NewProduct.getMemberPlusOrPrice(): String {
    // The member plus price is considered only for black card users, and only when memberPlusPrice
    // is non-blank.
    if (UserUtil.getInstance().isBlackCard && !memberPlusPrice.isNullOrBlank()) {
        val activityInfo = this.activityInfo
        if (activityInfo != null) {
            // A fixed-price or time-limited activity keeps the regular price even for black card
            // users.
            if (MaintenanceActivityInfoHelper.ActivityType.MAINTFIXPRICE.key == activityInfo.activityType
                || activityInfo.isTimeLimitedActivity()) {
                return price
            }
        }

        return memberPlusPrice
    }
    return price
}

/**
 * Total of the category's products, using the activity price for time-limited activities
 */
fun calculateTotalWithActivity(categoryItem: NewCategoryItem): Double {
    // Only items with the PRODUCT result type are summed; other result types add nothing.
    val originItems: List<NewMaintenanceItem> =
        categoryItem.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
    val products = originItems.map { maintenanceItem ->
        maintenanceItem.product
    }.toList()

    // Activity price takes precedence over the member price
    val prices = products.map { product ->
        val count = CarTextUtils.parseIntegerSafe(product.count)
        // A count of zero is billed as one unit. For example, count "3" at price "25.5" gives
        // 76.5, and count "0" gives 25.5.
        val productCount = if (count == 0) 1 else CarTextUtils.parseIntegerSafe(product.count)
        val activityInfo = product.activityInfo
        val price =
            if (activityInfo != null && activityInfo.isTimeLimitedActivity()) {
                // A time-limited activity price applies to every user, ahead of the black card
                // member plus price.
                product.activityInfo.activityPrice
            } else {
                product.getMemberPlusOrPrice()
            }
        CarTextUtils.parseDoubleSafe(price) * productCount
    }.toList()

    // An empty product list sums to 0.0.
    return prices.sum()
}

/**
 * Total of the category's products
 */
fun calculateTotalPrice(categoryItem: NewCategoryItem): Double {
    val originItems: List<NewMaintenanceItem> =
        categoryItem.usedItems.filter { it.resultType == MaintenanceItemResultType.PRODUCT.value }
    val products = originItems.map { maintenanceItem ->
        maintenanceItem.product
    }.toList()

    val prices = products.map { product: NewProduct ->
        val productCount = if (CarTextUtils.parseIntegerSafe(product.count) == 0)
            1 else CarTextUtils.parseIntegerSafe(product.count)
        val price = product.getMemberPlusOrPrice()
        CarTextUtils.parseDoubleSafe(price) * productCount
    }.toList()

    return prices.sum()
}

/**
 * Total of the given items' products
 */
fun calculateProductsTotal(maintenanceItems: List<NewMaintenanceItem>): Double {
    // Unlike calculateTotalPrice, every item is summed here with no resultType filter.
    val products = maintenanceItems.map { maintenanceItem -> maintenanceItem.product }.toList()
    val prices = products.map { product: NewProduct ->
        val productCount = if (CarTextUtils.parseIntegerSafe(product.count) == 0)
            1 else CarTextUtils.parseIntegerSafe(product.count)
        val price = product.getMemberPlusOrPrice()
        CarTextUtils.parseDoubleSafe(price) * productCount
    }.toList()
    return prices.sum()
}
