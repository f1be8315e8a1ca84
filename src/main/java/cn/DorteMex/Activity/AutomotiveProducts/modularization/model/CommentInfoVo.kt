/*
 * Holds one comment record as a data class, with each field a constructor property. Every field
 * except tags is nullable, so readers must handle missing values; tags must always be given a
 * list, which holders can change in place.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * As a data class it gets equals, hashCode, toString and copy built from all the properties. Java
 * serialization of an instance also needs the list elements, such as ProductInfo, TuHuReceive and
 * Video, to be serializable.
 */
data class CommentInfoVo(
    val carInfo: String?,
    val carTypeDes: String?,
    val commentContent: String?,
    val commentContent1: String?,
    val commentContent2: String?,
    val commentContent3: String?,
    val commentId: Int?,
    val commentImages: List<String>?,
    val commentImages1: List<String>?,
    val commentR1: Int?,
    val commentRate: Double?,
    val commentTime: String?,
    val commentTimeNew: String?,
    val commentType: Int?,
    val hasTempProductComment: Boolean?,
    val headImage: String?,
    val installShop: String?,
    val isMyComment: Boolean?,
    val isPlus: Boolean?,
    val isShow: Boolean?,
    val officialReply: String?,
    val orderTime: String?,
    val productInfos: List<ProductInfo>?,
    val province: String?,
    val replyCount: Int?,
    val shopCommentType: Int?,
    val shopReplyName: String?,
    val tags: MutableList<String>,
    val tempProductCommentIds: MutableList<Int>?,
    val topicId: Int?,
    val tuHuReceives: List<TuHuReceive>?,
    val userGrade: String?,
    val userGradeClass: String?,
    val userLevel: String?,
    val userName: String?,
    val userReviewTime: String?,
    val vehicleId: String?,
    val videos: List<Video>?,
    val voteCount: Int?,
    val voted: Boolean?
) : Serializable
