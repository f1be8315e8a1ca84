/*
 * Serializable aggregate of the result type, paint and sheet service ids and counts, price
 * details, an image URL, a shop id, groups, the payable total, PaintAccRepairInfo and toast text,
 * all readable but not writable from outside.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

class PaintingModel : Serializable {
    var resultType: String? = null
        private set
    var paintServicePid: String? = null
        private set
    /**
     * This count is a Double while sheetServiceCount is an Int, so combining them needs a
     * conversion.
     */
    var paintServiceCount: Double? = null
        private set
    var sheetServicePid: String? = null
        private set
    var sheetServiceCount: Int? = null
        private set
    var priceDetailList: List<PriceDetail>? = null
        private set
    var imageUrl: String? = null
        private set
    var recommendShopId: Int? = null
        private set
    var groups: List<Group>? = null
        private set
    var shouldPayTotalPrice: Double? = null
        private set
    var paintAccRepairInfo: PaintAccRepairInfo? = null
        private set
    var toastContent: String? = null
        private set
}
