/*
 * Holder extending BaseSimpleVersionBean that pairs a SingleGift list with a
 * SimpleCategoryItemBean, both nullable.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.Maintenance.domain.SingleGift

class SimpleFoldItemBean: BaseSimpleVersionBean(){
    var singleGifts:List<SingleGift>? = null
    var simpleCategoryItemBean:SimpleCategoryItemBean? = null
}
