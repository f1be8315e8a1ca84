package cn.DorteMex.Activity.Base.lego.common.entity

import java.io.Serializable

/**
 * Toast payload of the order module page. compareKeyValue holds the key/value pairs the page
 * sends back with the next submit as compareKeyValues.
 */
class ToastInfo : Serializable {
    var compareKeyValue: List<CompareKeyValueEntity>? = null

    class CompareKeyValueEntity : Serializable {
        var key: String? = null
        var value: String? = null
    }
}
