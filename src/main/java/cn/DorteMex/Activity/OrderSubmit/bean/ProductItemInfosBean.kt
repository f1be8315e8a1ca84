/*
 * Describes one product item with base, extra, price and tag data; services, child items and gifts
 * are lists of this same type, so items form a tree.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductItemInfosBean : Serializable {
    var pid: String? = null

    /**
     * Numeric here, while ProductInfoParamBean holds productType and productNum as strings.
     */
    var productType: Int? = null

    var activityId: String? = null

    var activityType: String? = null

    var extraProperties: String? = null

    var productBaseInfo: ProductBaseInfoBean? = null

    var productExtraInfo: ProductExtraInfoBean? = null

    var priceInfo: PriceInfoItemBean? = null

    var tagInfos: ArrayList<TagInfosBean>? = null

    var productNum: Int? = null

    var services: List<ProductItemInfosBean>? = null

    var childItemInfos: List<ProductItemInfosBean>? = null

    var extraInfo: ProductPostExtraInfoBean? = null

    var gifts: ArrayList<ProductItemInfosBean>? = null
}
