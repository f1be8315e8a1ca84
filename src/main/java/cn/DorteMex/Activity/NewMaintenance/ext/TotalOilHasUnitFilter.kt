/*
 * Predicate accepting a product only when its unit is neither null nor blank.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewProduct

internal object TotalOilHasUnitFilter : (NewProduct) -> Boolean {
    override fun invoke(product: NewProduct): Boolean = product.unit.isNullOrBlank().not()
}
