package cn.DorteMex.domain.store.appointment

import java.io.Serializable

/**
 * One period of a reservation day (for example the morning) with its time cells. Field names are
 * the JSON keys, in the camelCase of the neighbouring timeboard beans (the tree gives no keys).
 */
class ReserveTimePeriodInfoBean : Serializable {
    var timePeriod: String? = null

    var timePeriodDes: String? = null

    var receiveTimeBoardCellInfos: List<ReserveTimeInfo>? = null
}
