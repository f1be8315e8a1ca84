package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionResult(
    val packageType: String?,
    val partType: String?,
    val originPid: String?,
    val parts: List<ChangeProductRevisionPartModel>?,
    val msg: String?
) : Serializable
