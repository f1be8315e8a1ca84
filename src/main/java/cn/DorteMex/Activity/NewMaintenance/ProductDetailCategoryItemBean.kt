package cn.DorteMex.Activity.NewMaintenance

/**
 * One category of the product-detail "best practices" message sent by the RN page
 * ("packageTypeToNative"): its name and its best-practice entries.
 */
data class ProductDetailCategoryItemBean(
    val name: String?,
    val bestPracticesList: List<ProductDetailBestPracticesItemBean>
)

/**
 * One best-practice entry: the explanation text and its special action (empty when absent).
 */
data class ProductDetailBestPracticesItemBean(
    val explanation: String?,
    val specialAction: String?
)
