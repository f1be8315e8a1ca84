/*
 * Exposes a category's secondary categories as a plain function value, usable wherever a lambda of
 * this shape is expected.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceAbstractCategory
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory

/**
 * Maps a category to its nullable `secondaryCategoryList`.
 */
internal object UpgradePageSecondaryCategoriesSelector :
    (MaintenanceAbstractCategory) -> List<MaintenanceSecondaryAbstractCategory>? {

    /**
     * A null list passes through as null; no empty default is substituted.
     */
    override fun invoke(it: MaintenanceAbstractCategory): List<MaintenanceSecondaryAbstractCategory>? =
        it.secondaryCategoryList
}
