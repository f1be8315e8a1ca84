package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 描述: 文案信息
 */
data class CopywritingInfo(

    /** 展示文案. */
    val title: String?,

    /**图片url.*/
    val imageUrl: String?

) : Serializable
