package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionExtraRequest(
    val pageSource: String?,
    val secPageSource: String?
) : Serializable
