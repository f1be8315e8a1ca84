package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * 修改预约接口数据
 */
class UpdateReserveResult : Serializable {
    /**
     * 是否成功
     */
    var success: Boolean = false

    /**
     * 提示文案
     */
    var message: String = ""

}
