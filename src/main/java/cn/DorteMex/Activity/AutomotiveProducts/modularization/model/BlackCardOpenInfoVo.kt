/*
 * Serializable holder for one nullable line of top-of-page benefits text.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BlackCardOpenInfoVo(
    val blackCardMemberLineContent: String?,  //顶部权益文案
) : Serializable
