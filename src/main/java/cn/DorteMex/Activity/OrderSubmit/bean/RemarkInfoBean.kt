/*
 * Carries one nullable flag, so null stays distinct from false.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class RemarkInfoBean : Serializable {
    var isShowRemark: Boolean? = null
}
