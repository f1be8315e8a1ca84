/*
 * Looks up the fixed-config price for operationAfterNum, reports whether the action may proceed,
 * and caches any positive price as text.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState.GlobalStateAccessor.FixedPriceConfigHolder

fun applyAction(action: String, operationAfterNum: Int): Boolean {
    val tuCoin = PriceHelper.getPriceByTierType(FixedPriceConfigHolder.fixedPriceConfigs, operationAfterNum)
    // "add" only counts when the computed amount is positive
    val canDelete = when (action) {
        "add" -> {
            tuCoin > 0
        }
        "delete" -> true
        "sub" -> true
        else -> false
    }
    // This runs for every action, even unknown ones; a zero or negative price leaves the cached
    // text unchanged.
    if (tuCoin > 0) {
        FixedPriceConfigHolder.cachedText = tuCoin.toString()
    }
    return canDelete
}
