package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory

/**
 * Keeps a category iff it has both a non-blank `categoryName` and a non-empty `packages` list.
 */
internal object UpgradePageNamedCategoryWithPackagesFilter :
    (MaintenanceSecondaryAbstractCategory) -> Boolean {

    /**
     * A null, empty or whitespace-only name fails, and so does a null or empty packages list.
     */
    override fun invoke(it: MaintenanceSecondaryAbstractCategory): Boolean =
        !it.categoryName.isNullOrBlank() && !it.packages.isNullOrEmpty()
}
