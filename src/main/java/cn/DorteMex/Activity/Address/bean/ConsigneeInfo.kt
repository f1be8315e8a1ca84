/*
 * Serializable consignee record that holds a name and a phone number.
 */
package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

class ConsigneeInfo : Serializable {
    /**
     * 姓名
     */
    var userName: String? = null

    /**
     * 手机号
     */
    var userTel: String? = null
}
