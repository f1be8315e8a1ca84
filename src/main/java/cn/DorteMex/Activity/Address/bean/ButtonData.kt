package cn.DorteMex.Activity.Address.bean

import java.io.Serializable

/**
 * 地址页面按钮数据
 */
class ButtonData:Serializable {

    /**
     * 按钮类型
     */
    var buttonType: Int? = null

    /**
     * 按钮描述
     */
    var description: String? = null

    /**
     * 不可点击原因 不可点击时
     */
    var inoperableTips: String? = null

    /**
     * router
     */
    var router: String? = null

    /**
     * 按钮样式类型
     */
    var shapeType: Int? = null

    /**
     * 按钮颜色类型
     */
    var colorType:Int? = null
}
