package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory

/**
 * Pairs a secondary category with its `packages`, defaulting a null list to `emptyList()`.
 */
internal object UpgradePageCategoryWithPackagesMapper :
    (MaintenanceSecondaryAbstractCategory) -> Pair<MaintenanceSecondaryAbstractCategory, List<String>> {

    /**
     * Defaulting to emptyList keeps the pair non-null, so a null packages list and an empty one
     * look the same downstream.
     */
    override fun invoke(
        it: MaintenanceSecondaryAbstractCategory,
    ): Pair<MaintenanceSecondaryAbstractCategory, List<String>> =
        Pair(it, it.packages ?: emptyList())
}
