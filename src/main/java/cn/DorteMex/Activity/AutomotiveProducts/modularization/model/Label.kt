/*
 * Serializable label record holding normal and highlight styling strings, a count kept as both a
 * number and a string, a name and an integer type, all nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Label(
    val backgroundColor: String?,
    val borderColor: String?,
    val fontColor: String?,
    val highLightBackgroundColor: String?,
    val highLightBorderColor: String?,
    val highLightColor: String?,
    val highLightIconUrl: String?,
    val iconUrl: String?,
    val labelCount: Int?,
    val labelCountString: String?,
    val labelName: String?,
    val type: Int?
) : Serializable
