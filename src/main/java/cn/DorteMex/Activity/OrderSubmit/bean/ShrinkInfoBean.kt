/*
 * Settings for collapsing a list; each field is nullable, so an absent value stays null instead of
 * taking a default.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShrinkInfoBean : Serializable {
    /**
     * 是否保持收起或展开
     */
    var isShrink: Boolean? = null

    /**
     * 会员价展开状态下默认显展示几个
     */
    var showNum: Int? = null
    /**
     * 展开按钮文案
     */
    var expandButtonText: String? = null
}
