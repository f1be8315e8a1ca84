package cn.DorteMex.Activity.NewMaintenance.been

/**
 * Snapshot of the xby package: whether it is expanded and its products' pids and counts, compared
 * with the previous snapshot (XbyChangeData.isXbyChanged) to detect a change.
 */
data class XbyChangeData(
    val isDefaultExpand: Boolean,
    val productDataList: List<XbyProductData>
)
