/*
 * Serializable wrapper for a single nullable package type string.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class PackageInfo : Serializable {
    var packageType: String? = null
}
