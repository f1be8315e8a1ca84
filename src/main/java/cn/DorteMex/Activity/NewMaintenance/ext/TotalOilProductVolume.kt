/*
 * Volume for one product: the first group TextUtil.extractFirstGroup pulls from unit, parsed as an
 * integer, times the parsed count.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.util.TextUtil

internal object TotalOilProductVolume : (NewProduct) -> Int {
    override fun invoke(product: NewProduct): Int =
        TextUtil.parseIntegerSafe(TextUtil.extractFirstGroup(product.unit)) * TextUtil.parseIntegerSafe(product.count)
}
