/*
 * Groups comment statistics with a comment list; either may be null.
 */
package cn.DorteMex.domain.tireInfo

import cn.DorteMex.domain.Comments
import java.io.Serializable

data class DetailCommentData(
    var commentStatistic: CommentStatisticData?,
    var commentList: List<Comments>?): Serializable
