package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * Bottom notice of the order module page; tips of type 1001 are also shown as a coupon float.
 */
class BottomTipsInfo : Serializable {
    var tipsInfos: List<TipsInfosBean>? = null
}
