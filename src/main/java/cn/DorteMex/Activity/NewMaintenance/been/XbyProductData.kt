package cn.DorteMex.Activity.NewMaintenance.been

/** Pid and count of one product of the xby package, as captured by NewCategoryItem.toXbyChangeData(). */
data class XbyProductData(
    val pid: String?,
    val count: String?
)
