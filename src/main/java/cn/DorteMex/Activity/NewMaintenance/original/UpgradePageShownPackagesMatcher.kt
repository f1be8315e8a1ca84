package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceSecondaryAbstractCategory

/**
 * Keeps a pair iff its package types contain nothing outside the union of
 * [primaryPackageTypes] and [scenePackageTypes].
 */
internal class UpgradePageShownPackagesMatcher(
    private val primaryPackageTypes: List<String>,
    private val scenePackageTypes: List<String>,
) : (Pair<MaintenanceSecondaryAbstractCategory, List<String>>) -> Boolean {

    override fun invoke(
        it: Pair<MaintenanceSecondaryAbstractCategory, List<String>>,
    ): Boolean {
        val (_, packageTypes) = it
        // The union is rebuilt on every call. The set only removes duplicates, because subtracting
        // from a list already works by membership.
        val known = (primaryPackageTypes + scenePackageTypes).toSet()
        // An empty package list always passes. For example, known {A,B} and packages [A,C] leaves
        // [C], so the pair is dropped.
        return (packageTypes - known).isEmpty()
    }
}
