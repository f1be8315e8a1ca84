/*
 * Holds how one selectable label is drawn: its normal and highlighted colours, its icons, its
 * name, a count and a type, with every field nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Being a data class, equality and copy cover every field listed here, and all of these fields are
 * Serializable.
 */
data class LevelLabel(
    val backgroundColor    : String?,

    val borderColor        : String?,

    val fontColor          : String?,

    //选中时底色
    val highLightBackgroundColor : String?,

    // 选中时边框
    val highLightBorderColor : String?,

    val highLightColor     : String?,

    //选中时标签图片
    val highLightIconUrl   : String?,

    //标签图片
    val iconUrl            : String?,

    val labelCount         : Int?,

    val labelCountString   : String?,

    //标签文字
    val labelName          : String?,

    val type               : Int?,
    ) : Serializable
