package cn.DorteMex.Activity.NewMaintenance.helper

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.simplever.getEffectivePrice
import cn.DorteMex.Activity.NewMaintenance.simplever.isSeckillOrNetActivity

/**
 * Price a product is charged at before coupons: the activity price when the product is in a
 * fixed-price activity item or a seckill/all-net activity and that price is set (as
 * calculateCategoryTotal bills it), else its effective (member-plus or regular) price.
 */
fun NewProduct.getTemporaryChargePrice(isPricingActivityItem: Boolean): String {
    val info = activityInfo
    if (info != null && (isPricingActivityItem || info.isSeckillOrNetActivity())
        && !info.activityPrice.isNullOrBlank()) {
        return info.activityPrice
    }
    return getEffectivePrice()
}

/**
 * Charge price of a product in this category item; null when there is no product.
 */
fun NewCategoryItem?.getCategoryChargePrice(product: NewProduct?): String? {
    return product?.getTemporaryChargePrice(this?.isPricingActivityItem == true)
}
