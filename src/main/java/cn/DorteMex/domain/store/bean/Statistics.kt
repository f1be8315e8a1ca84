/*
 * Serializable holder of comment rate, comment count, install-quantity text and type, all
 * nullable.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

data class Statistics(
    val commentRate: Double?,
    val commentTimes: Int?,
    val installQuantityDesc: String?,
    val type: String?
) : Serializable
