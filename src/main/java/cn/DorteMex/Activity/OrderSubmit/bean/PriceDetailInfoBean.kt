/*
 * Holds a layered price summary made of a title and total, tips, two separate lists of
 * FloatLayerItemsBean sections, and an extra total with its description.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * @Description: 三级价格
 *
 */

class PriceDetailInfoBean : Serializable {

    //【第一级】
    var title: String? = null              //标题
    var totalPriceInfo: TotalPriceInfo? = null   //【第一级】总价
    var tips: List<TipsInfosBean>? = null    //贴士信息
    var floatLayerItems: ArrayList<FloatLayerItemsBean>? = null    //【第二级】第一段信息
    var items: ArrayList<FloatLayerItemsBean>? = null    //【第二级】第二段信息
    var extraTotalPrice: String? = null  //年检保养总价
    var extraTotalPriceDesc: String? = null  //年检保养总描述
}
