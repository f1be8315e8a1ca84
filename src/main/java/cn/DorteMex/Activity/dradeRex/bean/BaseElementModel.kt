package cn.DorteMex.Activity.dradeRex.bean

/**
 * Common fields of a guess-you-like feed element: its id and type, the request it came from and
 * whether fine-grained exposure is on.
 */
interface BaseElementModel {
    var elementId: String?
    var elementType: String?
    var localRequestId: String?
    var useHighlyOptimized: Boolean?
}
