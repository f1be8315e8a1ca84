/*
 * A one-field object that carries a nullable Int, with the same shape as OperationInfoData.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class OperationData : Serializable {
    //挽留弹窗被点击的操作类型
    var operationType: Int? = null
}
