/*
 * Serializable holder for check infos, last error item and route.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Defaults allow no-argument construction: empty list, null item, empty route.
 */
data class CheckErrorBean(
    val checkInfos: List<CheckInfo>? = emptyList(),
    val lastErrorItem: LastErrorItem? = null,
    val routeUrl: String? = "",
) : Serializable
