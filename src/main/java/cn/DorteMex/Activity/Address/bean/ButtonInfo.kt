package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

/**
 * 地址页面按钮
 */
class ButtonInfo : Serializable {
    /**
     * 按钮信息数组
     */
    var buttonInfos: List<ButtonData>? = null

}
