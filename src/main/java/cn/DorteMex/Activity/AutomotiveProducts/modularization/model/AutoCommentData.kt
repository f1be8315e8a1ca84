/*
 * Pairs comment statistics with a comment list in one Serializable data class, and either may be
 * null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.ProductComments
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import java.io.Serializable

data class AutoCommentData(
    var commentStatistic: CommentStatisticData?,
    var commentList: List<ProductComments>?
) :
    Serializable {

}
