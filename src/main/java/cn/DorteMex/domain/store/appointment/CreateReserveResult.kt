package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 创建预约接口数据
 */
class CreateReserveResult : Serializable {
    /**
     * 预约时间
     */
    var bookingTime: String = ""

    /**
     * 标题
     */
    var titleText: String = ""

    /**
     * 成功标题
     */
    var successReserveMsg: String = ""

    /**
     * 创建提货单提示文案
     */
    var alertContent: String = ""

    /**
     * 弹框提示框
     */
    var alertContentHint: String = ""

}
