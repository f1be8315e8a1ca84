package cn.DorteMex.Activity.NewMaintenance.expose

import cn.DorteMex.domain.PriviRaDetailModel
import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent; priviRaDetailModel must also be
 * Serializable.
 */
data class ExposeParameter @JvmOverloads constructor(
        val priviRaDetailModel: PriviRaDetailModel,
        @Deprecated("不统计传入的值")
        val itemCount: Int,
        val pageUrl: String,
        val activityId: String? = "",
        val source: String? = "",
        val algorithmRankId: String? = "",
        val filter: String,
        val track_id: String? = "",
        val requestId: String? = "",
        ) : Serializable
