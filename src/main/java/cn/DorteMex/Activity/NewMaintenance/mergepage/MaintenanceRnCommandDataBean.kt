package cn.DorteMex.Activity.NewMaintenance.mergepage

import java.io.Serializable

/**
 * 保养 RN 页面发给原生的指令：command 为指令名，data 为指令参数（JSON 字符串）
 */
data class MaintenanceRnCommandDataBean(
    var command: String? = null,
    var data: String? = null
) : Serializable
