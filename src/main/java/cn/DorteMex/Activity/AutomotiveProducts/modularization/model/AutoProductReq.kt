/*
 * Holds the fields of a product request. Every property is nullable and starts as null, and its
 * setter is private, so code outside the class can read the values but never assign them.
 * Serializable lets an instance be passed as a whole.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

class AutoProductReq : Serializable {

    /**
     * The count is kept as text, not as a number, so any parsing is left to the code that reads
     * it.
     */
    var count: String? = null
        private set

    var pid: String? = null
        private set

    var shopId: String? = null
        private set

    var vehicle: Vehicle2? = null
        private set

    var activityId: String? = null
        private set

    var address: Address2? = null
        private set

    var serviceId: String? = null
        private set

    var sourcePath: String? = null
        private set

    var sourcePrice: String? = null
        private set

    var position: Position? = null
        private set

    var orderChannel: String? = null
        private set

    var pinTuanGroupId: String? = null
        private set

    /**
     * Although the name says HashSet, the declared type is a List, so it keeps duplicates and
     * order.
     */
    var moduleIdHashSet: List<String>? = null
        private set
}
