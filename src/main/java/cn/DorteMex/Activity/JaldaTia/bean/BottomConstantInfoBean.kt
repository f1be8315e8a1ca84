/*
 * Serializable holder grouping an article list with three CMSListData sections, each null unless
 * assigned.
 */
package cn.DorteMex.Activity.JaldaTia.bean

import cn.DorteMex.domain.cms.CMSListData

import java.io.Serializable

class BottomConstantInfoBean : Serializable {
    var betterArticles: List<BetterArticlesBean>? = null
    var banner: CMSListData? = null
    var archives: CMSListData? = null
    var recommendResponse: CMSListData? = null
}
