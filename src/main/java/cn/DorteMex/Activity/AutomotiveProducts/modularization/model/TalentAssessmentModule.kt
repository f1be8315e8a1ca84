/*
 * Pairs a nullable TalentAssessmentVo with a nullable jumpButtonContent string.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TalentAssessmentModule(
    val talentAssessmentVo: TalentAssessmentVo?,
    val jumpButtonContent: String?
) : Serializable
