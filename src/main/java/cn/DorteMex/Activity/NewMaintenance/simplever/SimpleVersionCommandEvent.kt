package cn.DorteMex.Activity.NewMaintenance.simplever

/**
 * 简易版新保养命令事件
 */
data class SimpleVersionCommandEvent(
    val command: Command,
    val param: SimpleBase,
)
