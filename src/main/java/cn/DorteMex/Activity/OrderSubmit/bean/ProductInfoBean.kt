/*
 * Groups product items, tags, a shrink block and tip copy; each field is nullable and starts as
 * null.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class ProductInfoBean : Serializable {
    // 商品信息（List）
    var productInfos: ArrayList<ProductItemInfosBean>? = null
    // 标签信息
    var tagInfos: ArrayList<TagInfosBean>? = null
    var shrinkInfo: ShrinkInfoBean? = null
    var tipsCopywritingInfos: List<TipsInfosBean>? = null
}
