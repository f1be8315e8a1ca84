/*
 * Serializable package with a name, descriptions and three nullable item lists.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * @description: 商品
 */
class PackagesBean : Serializable {
    var packageName: String? = null
    var packageTypeDesc: String? = null
    var packageTypeSubDesc: String? = null
    var packageTypeDescription: String? = null
    var productInfos: ArrayList<ProductItemInfosBean>? = null
    /**
     * Gifts and services reuse ProductItemInfosBean, the same item type as productInfos.
     */
    var gifts: ArrayList<ProductItemInfosBean>? = null
    var services: ArrayList<ProductItemInfosBean>? = null

}
