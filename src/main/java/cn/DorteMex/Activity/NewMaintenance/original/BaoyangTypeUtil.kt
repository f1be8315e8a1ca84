package cn.DorteMex.Activity.NewMaintenance.original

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
}
