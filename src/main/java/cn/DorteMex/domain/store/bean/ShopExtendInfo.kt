/*
 * Carries nullable suspend start and end times and a status as immutable, Serializable data.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

data class ShopExtendInfo(
        val endSuspendBusinessTime: String?,
        val startSuspendBusinessTime: String?,
        val suspendStatus: Int?
) : Serializable
