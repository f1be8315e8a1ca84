package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionPartModel(
    val partType: String?,
    val products: List<ChangeProductModel>?
) : Serializable
