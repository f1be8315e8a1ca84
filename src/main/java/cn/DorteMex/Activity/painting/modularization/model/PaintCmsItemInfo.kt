/*
 * Serializable CMS module holding its id, name, two type values and a list of
 * CmsItemInfoResponseList entries, all nullable and privately set.
 */
package cn.DorteMex.Activity.painting.modularization.model

import java.io.Serializable

class PaintCmsItemInfo : Serializable {
    var moduleId: Long? = null
        private set
    var moduleName: String? = null
        private set
    var moduleType: Long? = null
        private set
    var moduleTypeId: Long? = null
        private set
    var cmsItemInfoResponseList: List<CmsItemInfoResponseList>? = null
        private set
}
