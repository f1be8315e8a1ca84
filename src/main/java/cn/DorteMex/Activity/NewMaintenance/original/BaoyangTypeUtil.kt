package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.PrimaryDataType
import cn.DorteMex.Activity.NewMaintenance.been.PrimaryRecommendData
import cn.DorteMex.domain.FatigueConfigBean
import cn.DorteMex.util.SpUtil

/**
 * Helpers around the maintenance page's baoyangType (package type) extras.
 */
object BaoyangTypeUtil {

    /**
     * Whether a route from this sourceElement must not get the stored default "baoyangType"
     * (MaintenanceABTestInterceptor). The tree names no excluded source anywhere (no list, config
     * key or constant), so no source is excluded and the route keeps the default.
     */
    @JvmStatic
    fun isExcludedSource(sourceElement: String?): Boolean {
        return false
    }

    /**
     * The package types the scene data lists as primary (its PACKAGE entries), in their order.
     */
    @JvmStatic
    fun getPackageTypes(primaryDataList: List<PrimaryRecommendData?>): List<String> =
        primaryDataList.filter { it?.type == PrimaryDataType.PACKAGE.value }.mapNotNull { it?.primaryId }

    /**
     * Popup fatigue of the retrieved-packages dialog: it may show while the times it was shown for
     * this entry (sourceElement) stay below the config's retrievedPackageConfig. The tree gives the
     * config only as an int; it is read as the allowed number of shows.
     */
    @JvmStatic
    fun checkFatigueConfig(config: FatigueConfigBean, sourceElement: String?): Boolean =
        SpUtil.getInt(retrievedShownKey(sourceElement), 0) < config.retrievedPackageConfig

    /** Counts one show of the retrieved-packages dialog for this entry (read by checkFatigueConfig). */
    @JvmStatic
    fun recordDialogShown(sourceElement: String?) {
        val key = retrievedShownKey(sourceElement)
        SpUtil.putInt(key, SpUtil.getInt(key, 0) + 1)
    }

    /** Stores the user's choice of a package in the retrieved-packages dialog. */
    @JvmStatic
    fun savePackageChecked(packageType: String?, checked: Boolean) {
        SpUtil.putBoolean("maintenance_retrieved_package_checked_" + packageType.orEmpty(), checked)
    }

    /**
     * Whether the recommendation list shows the questionnaire row for this entry. The tree gives no
     * rule or config key for it: it reads the stored A/B value named like the check (1 = on, as
     * CouponCenterHelper's switches), and an excluded entry source never gets it.
     */
    @JvmStatic
    fun shouldShowQuestionnaire(sourceElement: String?): Boolean =
        SpUtil.getInt("shouldShowQuestionnaire") == 1 && !isExcludedSource(sourceElement)

    private fun retrievedShownKey(sourceElement: String?): String =
        "maintenance_retrieved_dialog_shown_" + sourceElement.orEmpty()
}
