package cn.DorteMex.Activity.NewMaintenance.been

/**
 * The maintenance category data of one page request together with the request id the gateway
 * returned for it (used in tracking and error reports).
 */
data class MaintCategoryDataWithRequestId(
    val data: NewMaintenanceData?,
    val requestId: String?
)
