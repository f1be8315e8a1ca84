/*
 * Immutable Serializable expert assessment; every field, including the image list and each of its
 * entries, may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TalentAssessmentVo(
    val goToDetailJumpUrl: String?,//专家号主列表、详情
    val assessmentAuthorName: String?,//专家昵称
    val assessmentAuthorImageUrl: String?,//专家头像
    val assessmentImageList: List<String?>?,//活动(车型)详情_专家图片列表String_url
    val assessmentContent: String?,//专家评价内容
    val assessmentTitle: String?,//专家评价Title
    val assessmentTag: String?,//专家评价tab
): Serializable
