package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import cn.DorteMex.domain.tireInfo.TireFaqData
import java.io.Serializable

/**
 * 介绍和FAQ
 */
data class IntroduceFAQModule constructor(
    val faqVoList: List<TireFaqData>?,
    val pictureTextIntroduceModuleList: List<PictureTextIntroduceModuleList>?
) : Serializable
