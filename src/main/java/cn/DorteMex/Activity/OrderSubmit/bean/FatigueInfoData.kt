/*
 * Fatigue settings held as three nullable integer fields, with no defaults.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class FatigueInfoData : Serializable {
    var num: Int? = null //疲劳阈值
    var count: Int? = null //疲劳次数
    var unit: Int? = null//阈值单位
}
