/*
 * Serializable banner entry; both nullable fields lack defaults, so callers must pass each.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BannerList(

    /**
     * 购买人数
     */
    val count: Int?,

    /**
     * 购买信息
     */
    val productName: String?,

    ) : Serializable
