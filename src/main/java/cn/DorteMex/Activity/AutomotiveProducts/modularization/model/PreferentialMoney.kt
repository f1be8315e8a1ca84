/*
 * Plain serializable class with only a no-argument constructor; every property starts null and is
 * set afterwards.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class PreferentialMoney : Serializable {
    var value: Double? = null
    var subtitle: String? = null
    var type: Int? = null
    var name: String? = null
    var imgUrl: String? = null
    /**
     * InstallServiceTag is also Serializable, so serializing this object can carry the nested tag
     * with it.
     */
    var installServiceTag: InstallServiceTag? = null
}
