/*
 * Holds the maintenance page's mutable state in one process-wide object that the page code shares.
 * The flag functions read maintenanceData and pageStyle from it, so they reflect whatever was
 * stored last. clearAll resets the per-page data, while isPending and fullCategories survive it.
 */
package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.PackageTypeRelationsBean
import cn.DorteMex.Activity.NewMaintenance.been.RouterInterceptorExtras
import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * 保养页面的全局共享状态，由 [clearAll] 统一清理。
 */
object MaintenanceStore {

    val CACHE_LIMIT = 200 * 1000

    /**
     * clearAll does not reset isPending, so it keeps its value across clears.
     */
    var isPending: Boolean = false
    var routerExtras: RouterInterceptorExtras? = null
    var externalPageBean: MaintenancePageExternalBeen? = null
    var maintenanceData: NewMaintenanceData? = null
    var greatValueCard: GreatValueCardBean? = null

    /**
     * This list is replaced only through updateCategories, which keeps the same instance, so
     * references held elsewhere see the new contents.
     */
    val categories: MutableList<NewMaintenanceCategory> = mutableListOf()

    val packageRelations: MutableList<PackageTypeRelationsBean> = mutableListOf()

    val packageTypeMap: HashMap<String, List<String>> = HashMap()

    val simpleVersionList: MutableList<BaseSimpleVersionBean> = mutableListOf()

    /** 不在 [clearAll] 中清理 */
    val fullCategories: MutableList<NewMaintenanceCategory> = mutableListOf()

    var pageStyle: PageStyle = PageStyle.NONE

    /**
     * Replaces the shared categories in place with [list] (the smart-recommend list pushes the
     * categories it shows, which its holders look up here); the same list is left as it is.
     */
    fun updateCategories(list: List<NewMaintenanceCategory>) {
        // Passing categories itself would otherwise clear the source first, and addAll would then
        // add nothing, leaving the list empty.
        if (list === categories) return
        categories.clear()
        categories.addAll(list)
    }

    /**
     * Setting pageStyle back to NONE switches off isPackageFoldV2Enabled, and nulling
     * maintenanceData makes the style-based checks false.
     */
    fun clearAll() {
        categories.clear()
        packageRelations.clear()
        packageTypeMap.clear()
        simpleVersionList.clear()
        pageStyle = PageStyle.NONE

        externalPageBean = null
        maintenanceData = null
        greatValueCard = null
        routerExtras = null
    }
}
