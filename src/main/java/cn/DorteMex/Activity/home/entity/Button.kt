package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 描述: 实体类 Button
 */
data class Button(
    /**按钮类型. */
    val buttonType: String?,

    /**按钮颜色主题类型. */
    val colorType: String?,

    /**按钮描述. */
    val description: String?,

    /**按钮事件类型. */
    val eventType: String?,

    /**不可操作时的文案提示. */
    val inoperableTips: String?,

    /**二次确认弹窗描述. */
    val reconfirmDesc: String?,

    /**点击按钮的路由信息. */
    val router: String?,

    /**按钮形状类型. */
    val shapeType: String?
) : Serializable
