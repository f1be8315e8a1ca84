/*
 * Serializable record of one group member's identity and avatar, both nullable.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Grouper(
    val identity: String?,//团身份
    val headSculpture: String?//头像
) : Serializable
