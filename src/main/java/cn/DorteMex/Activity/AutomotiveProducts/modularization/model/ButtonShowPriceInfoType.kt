/*
 * Serializable data record of two nullable TitleFirstPriceInfo values, both compared by the
 * generated equals.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ButtonShowPriceInfoType(
    val subTitleFirstPriceInfo: TitleFirstPriceInfo?,
    val titleFirstPriceInfo: TitleFirstPriceInfo?,
    ) : Serializable
