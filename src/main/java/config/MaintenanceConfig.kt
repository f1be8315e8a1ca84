package config

import cn.DorteMex.util.SpUtil

/**
 * Switches of the maintenance page that are not A/B flags of MaintenanceFlagsKt. Like the
 * CouponCenterHelper switches, each reads the stored value named like the switch (1 = on), so an
 * unset value keeps the presenter path.
 */
object MaintenanceConfig {

    /** Prices are recalculated through the view model's dynamic-data request (simplePriceChangeInvoke). */
    fun isSimplePriceChangeEnabled(): Boolean = SpUtil.getInt("isSimplePriceChangeEnabled") == 1

    /** The level-up (upgrade purchase) row of the product cards is hidden. */
    fun isLevelUpHidden(): Boolean = SpUtil.getInt("isLevelUpHidden") == 1
}
