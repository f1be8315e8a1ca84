/*
 * Line total for one item: the price from getProductPrice times the product's count, each parsed
 * with TextUtil's safe parsers, returned as a Double.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.util.TextUtil
import app.maintenance.pricing.getProductPrice

internal object OilFacePriceLineTotal : (NewMaintenanceItem) -> Double {
    override fun invoke(item: NewMaintenanceItem): Double =
        (TextUtil.parseDoubleSafe(item.product.getProductPrice()) * TextUtil.parseIntegerSafe(item.product.count)).toDouble()
}
