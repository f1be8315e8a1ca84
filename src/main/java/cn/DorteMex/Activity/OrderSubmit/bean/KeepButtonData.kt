package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * Only colorType is noted as possibly empty, but every field here may be null.
 */
class KeepButtonData : Serializable {
    //(String) 留存挽留按钮的文案
    var description: String? = null

    //(Integer) 按钮样式, 可能为空
    var colorType: Int? = null

    //(String) 按钮类型
    var buttonType: String? = null

    //(String) 不可操作状态提示语
    var inoperableTips: String? = null

    //(Integer) 按钮展示效果类型
    var shapeType: Int? = null
}
