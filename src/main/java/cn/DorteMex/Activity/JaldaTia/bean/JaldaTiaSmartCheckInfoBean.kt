/*
 * Holds one smart-check report: its item list, title, hint, total score, status and URL; only the
 * score and status have no default and must be passed.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import java.io.Serializable

data class JaldaTiaSmartCheckInfoBean(
    val items: List<JaldaTiaSmartCheckItem>? = emptyList(),//智测报告
    val title: String? = "",//指标标题
    val titleHint: String? = "",//指标提示
    val smartCheckTotal: Long,//车辆分数
    val status: Int,
    val smartCheckUrl: String? = "",
) : Serializable
