/*
 * Extra button data: optional group info plus a nullable share-popup flag, neither with a default.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ButtonExtraInfo(
    val groupInfo: ButtonGroupInfo?,
    /**
     * 兼容之前的拼团情况，如果这个为true，则要浮出分享按钮
     */
    val popShare: Boolean?
) : Serializable
