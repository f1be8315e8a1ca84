/*
 * Holds a start latitude and longitude as Strings, not as numbers.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class LocationInfoBean : Serializable {
    var latBegin: String? = null

    var lngBegin: String? = null
}
