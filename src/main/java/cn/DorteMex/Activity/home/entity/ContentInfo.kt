/*
 * Serializable value that pairs a content string with its type string; both may be null.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class ContentInfo(
    val content: String?,
    val type: String?,
) : Serializable
