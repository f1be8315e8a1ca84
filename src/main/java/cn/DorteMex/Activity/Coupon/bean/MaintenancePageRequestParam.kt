package cn.DorteMex.Activity.Coupon.bean

import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import java.io.Serializable

/**
 * Page parameters of the maintenance page sent with its coupon and package requests: where the
 * page was entered from (source element, path, group), the tracking page param and the route format.
 * Field names follow the keys the callers read and send (pageParams.sourcePath, .elementId, .source,
 * .sourceElement).
 */
data class MaintenancePageRequestParam(
    val sourceElement: String? = null,
    val elementId: String? = null,
    val sourcePath: String? = null,
    val groupId: String? = null,
    val source: String? = null,
    val pageParam: PageParam? = null,
    val router: String? = null
) : Serializable
