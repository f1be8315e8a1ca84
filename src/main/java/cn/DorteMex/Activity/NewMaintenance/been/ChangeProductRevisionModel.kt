package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionModel(
    val parts: List<ChangeProductRevisionPartModel>?
) : Serializable
