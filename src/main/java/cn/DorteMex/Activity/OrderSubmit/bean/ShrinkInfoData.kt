/*
 * A reduced form of ShrinkInfoBean that keeps only its nullable shrink flag.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShrinkInfoData :Serializable{
    /**
     * 是否保持收起或展开
     */
    var isShrink: Boolean? = null
}
