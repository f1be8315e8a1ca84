package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionProductRequest(
    val skuId: String?,
    val count: String?
) : Serializable
