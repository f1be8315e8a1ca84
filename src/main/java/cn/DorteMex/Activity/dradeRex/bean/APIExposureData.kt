package cn.DorteMex.Activity.dradeRex.bean

import java.io.Serializable

/**
 * Exposure data sent with a load-more request: the last element shown and the elements clicked
 * since the previous request. Requests extend it so the fields travel in the same body.
 */
open class APIExposureData : Serializable {
    var lastElement: APIExposureItem? = null
    var clickElementList: List<APIExposureItem>? = null
}
