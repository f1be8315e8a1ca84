package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 描述: 弹窗内容实体类
 */
data class Content(

    /**订单信息弹窗模板信息. */
    val orderInfoPopupTemplateInfo: OrderInfoPopupTemplateInfo?,

    /**图片标题弹窗模板信息. */
    val pictureTitlePopupTemplateInfo: PictureTitlePopupTemplateInfo?,

    /**文字动态图片信息. */
    val textDynamicPictureInfoV2: TextDynamicPictureInfoV2?,

    /** 积分信息.*/
    val integralInfo: IntegralInfo? = null,

    ) : Serializable
