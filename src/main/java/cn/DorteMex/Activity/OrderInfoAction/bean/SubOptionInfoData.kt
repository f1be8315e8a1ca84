/*
 * Serializable sub-option choice with id, code, value and a nullable check flag, each null until
 * set.
 */
package cn.DorteMex.Activity.OrderInfoAction.bean

import java.io.Serializable

class SubOptionInfoData : Serializable {

    var optionId: String? = null
    var optionCode: String? = null
    var optionValue: String? = null
    var check: Boolean? = null
}
