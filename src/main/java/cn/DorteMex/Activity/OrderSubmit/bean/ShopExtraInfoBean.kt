/*
 * Adds a shop's tip list and tag list; either may be null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ShopExtraInfoBean : Serializable {
    var shopTips: List<ShopTipsBean>? = null
    var tagInfos: List<TagInfosBean>? = null
}
