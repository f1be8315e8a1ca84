/*
 * Serializable CMS entry holding an image URL, an item id and a jump URL, all nullable and
 * privately set.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

class CmsItemInfoResponseList : Serializable {
    var imgUrl: String? = null
        private set
    var itemId: Long? = null
        private set
    var jumpUrl: String? = null
        private set
}
