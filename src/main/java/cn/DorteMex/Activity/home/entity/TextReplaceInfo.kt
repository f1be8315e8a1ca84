/*
 * Holds one text replacement, pairing a copywriting string with its type string.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

data class TextReplaceInfo(
    /**
     * 文案
     */
    val copywriting: String?,
    /**
     * 替换字符类型
     */
    val type: String?
) : Serializable
