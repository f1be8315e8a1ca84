package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean

/**
 * Activity banner row of the recommendation list: the banner image, the link it opens and which
 * banner it is.
 */
class OriginalRecommendActivityBannerItemBean : BaseSimpleVersionBean() {
    var jumpLink: String? = null
    var imageUrl: String? = null
    var type: MaintenanceBannerType? = null
}
