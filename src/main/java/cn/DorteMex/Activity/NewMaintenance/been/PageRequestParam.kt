/*
 * Serializable holder of the previous level's position, style, path and element id, each
 * defaulting to an empty string.
 */
package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

data class PageRequestParam(
    /**
     * 上一级位置
     */
    val sourceElement: String? = "",
    /**
     * 上一级风格
     */
    val listStyle: String? = "",
    /**
     * 上一级路径
     */
    val sourcePath: String? = "",
    /**
     * 上一级坑位Id
     */
    val elementId :String?=""
) : Serializable
