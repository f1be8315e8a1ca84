package cn.DorteMex.domain.tireList

import java.io.Serializable

/**
 * 花呗相关请求
 */
data class TireHuaBeiReq(
    var pid: String?,//商品PID
    var money: String?,//金额
) : Serializable
