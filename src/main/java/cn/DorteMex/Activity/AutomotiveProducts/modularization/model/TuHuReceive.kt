/*
 * Serializable pair of comment content and comment time, both nullable strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TuHuReceive(
    val commentContent: String?,
    val commentTime: String?
):Serializable
