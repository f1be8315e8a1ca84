/*
 * Pairs the per-car-model groups of value items with the full service list; either list may be
 * null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class SuperValueItemInfoBean : Serializable {
    /**
     * 车型对应的加电超值商品信息
     */
    var superValueItemInfos: MutableList<SuperValueItemInfosBean>? = null

    /**
     * 车型对应的加电所有的服务信息
     */
    var services:MutableList<ProductItemInfosBean>? = null
}
