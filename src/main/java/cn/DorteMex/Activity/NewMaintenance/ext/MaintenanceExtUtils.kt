package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.util.SpUtil

/**
 * Helpers of the maintenance page's "all categories" tip (MaintenanceActivityV8).
 */
object MaintenanceExtUtils {

    private const val KEY_ALL_CATEGORY_TIP_CLOSED = "maintenance_all_category_tip_closed_"

    /**
     * Records that the user closed the "all categories" tip for this entry source, so the tip is
     * not offered again for it.
     */
    @JvmStatic
    fun trackCloseAllCategory(sourceElement: String?) {
        SpUtil.putBoolean(KEY_ALL_CATEGORY_TIP_CLOSED + sourceElement.orEmpty(), true)
    }

    /**
     * Read by the page as "the tip may go on": false (the page returns) when the page has no
     * all-category config or the tip was closed for this entry source; true otherwise.
     */
    @JvmStatic
    fun shouldHideAllCategory(pageExternalData: MaintenancePageExternalBeen, sourceElement: String?): Boolean {
        if (pageExternalData.allCategoryConfigModel == null) return false
        return !SpUtil.getBoolean(KEY_ALL_CATEGORY_TIP_CLOSED + sourceElement.orEmpty(), false)
    }
}
