package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * One button of the order page's bottom bar; the confirm views show its description as the
 * button text.
 */
class ButtonInfosBean : Serializable {
    var description: String? = null
}
