/*
 * Line total from the product's referencePrice times its count, both parsed with TextUtil's safe
 * parsers and returned as a Double.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.util.TextUtil

internal object OilReferencePriceLineTotal : (NewMaintenanceItem) -> Double {
    override fun invoke(item: NewMaintenanceItem): Double =
        (TextUtil.parseDoubleSafe(item.product.referencePrice) * TextUtil.parseIntegerSafe(item.product.count)).toDouble()
}
