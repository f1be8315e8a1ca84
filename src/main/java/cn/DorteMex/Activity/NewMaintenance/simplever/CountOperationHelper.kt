/*
 * Decides whether a count change on an item may go ahead. It first prices the new count through
 * the shared fixed-price tiers, then caches that price as text in global state.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.helper.PriceHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceGlobalState

object CountOperationHelper {
    /**
     * // Operation delete;add;sub
     */
    @JvmStatic
    fun applyOperation(
        operation: String,
        operationAfterNum: Int
    ): Boolean {
        val fixedPriceConfigs = MaintenanceGlobalState
            .GlobalStateAccessor
            .FixedPriceConfigHolder
            .fixedPriceConfigs
        val noticePrice = PriceHelper.getPriceByTierType(
            fixedPriceConfigs,
            operationAfterNum
        )
        // The price text is cached before the operation is checked, so it is written even when the
        // call returns false.
        MaintenanceGlobalState
            .GlobalStateAccessor
            .FixedPriceConfigHolder.cachedText = noticePrice.toString()
        when (operation) {

            "delete" -> {
                return true

            }

            "add" -> {
                // Adding is allowed only when the tier for the new count has a positive price.
                return noticePrice > 0

            }

            "sub" -> {
                return true
            }
        }
        // Any operation string other than delete, add or sub is refused.
        return false
    }
}
