/*
 * Pairs nullable product comments with their statistics and a SKU id string in one Serializable
 * data class.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.ProductComments
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import java.io.Serializable

data class CommentModel(
    val commentInfoVoList: kotlin.collections.List<ProductComments>?,
    val commentStatistic: CommentStatisticData?,
    val commentSkuId: String?
):Serializable
