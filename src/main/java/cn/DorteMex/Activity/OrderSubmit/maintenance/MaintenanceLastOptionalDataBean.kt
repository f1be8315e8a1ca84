package cn.DorteMex.Activity.OrderSubmit.maintenance

import java.io.Serializable

/**
 * @param index 是适哪个一列
 * @param count 用于记录是第几个
 */
data class MaintenanceLastOptionalDataBean(val index: Int, val count: Int, val checked: Boolean) : Serializable
