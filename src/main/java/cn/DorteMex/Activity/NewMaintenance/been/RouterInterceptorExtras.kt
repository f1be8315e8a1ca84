package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Values the router interceptor hands to the maintenance page (kept in
 * MaintenanceStore.routerExtras): the element the page was opened from and the maintenance type.
 */
class RouterInterceptorExtras(
    var sourceElementId: String? = null,
    var baoyangType: String? = null
) : Serializable
