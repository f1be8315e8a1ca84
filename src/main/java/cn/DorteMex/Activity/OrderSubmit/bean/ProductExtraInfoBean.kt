/*
 * Extra product data made of a cart id, tag and display text lists, car details, maxBuyNum, a
 * package list and a maintenance type, each nullable.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductExtraInfoBean : Serializable {
    //购物车标识ID
    var cartId: String? = null
    //标签信息
    var tagInfos: ArrayList<TagInfosBean>? = null
    var displayTexts: ArrayList<DisplayTextsBean>? = null

    //车型附加信息
    var carExtraInfo: CarExtraInfoBean? = null
    var maxBuyNum: Int? = null
    //活动信息
    var packages: ArrayList<PackagesBean>? = null

    //保养类型
    var maintenanceType: String? = null
}
