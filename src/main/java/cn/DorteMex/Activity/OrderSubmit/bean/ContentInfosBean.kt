package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

/**
 * One service line of a product's display texts (DisplayTextsBean.contentInfos), shown as a row of
 * the order's product module. All fields are optional and default to null.
 */
class ContentInfosBean : Serializable {
    /** Group title; only the first entry of a group carries it. */
    var title: String? = null

    var content: String? = null

    var price: String? = null

    var num: Int? = null

    var jumpUrl: String? = null

    /** Position of the row in the product's service list. */
    var position: Int? = null

    /** Fit tags of the service line; the first tag's tagType decides the label. */
    var tags: List<TagInfosBean>? = null
}
