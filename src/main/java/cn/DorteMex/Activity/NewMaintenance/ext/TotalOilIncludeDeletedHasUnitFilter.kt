/*
 * Predicate that passes a product only when its unit text is non-null and not blank.
 */
package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.NewProduct

internal object TotalOilIncludeDeletedHasUnitFilter : (NewProduct) -> Boolean {
    override fun invoke(product: NewProduct): Boolean = product.unit.isNullOrBlank().not()
}
