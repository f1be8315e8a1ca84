package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * 切换配件
 */
data class ChangeProductRevisionRequest(
    val packageType: String?,
    val partType: String?,
    val originPid: String?,
    val selectedProducts: List<ChangeProductRevisionProductRequest>?,
    val chooseProducts: List<ChangeProductRevisionProductRequest>?,
    val extra: ChangeProductRevisionExtraRequest?
) : Serializable
