package cn.DorteMex.Activity.NewMaintenance.original

/**
 * The RecyclerView view types of the original-recommend lists (OriginalRecommendAdapter,
 * OriginalCouponAdapter). Each row kind has its own value, so the adapters' `when` over them never
 * matches two kinds.
 */
object RecommendViewType {
    private const val DEFAULT = 0
    private const val VIRTUAL_PACKAGE = 1
    private const val CATEGORY = 2
    private const val PRODUCT = 3
    private const val GIFT = 4
    private const val MAIN_CATEGORY = 5
    private const val PACKAGE_DELETED = 6
    private const val SPECIAL = 7
    private const val IN_ADAPTION = 8
    private const val COUPON_FOOTER = 9
    private const val COUPON_HEADER = 10

    fun getDefaultType(): Int = DEFAULT
    fun getVirtualPackageType(): Int = VIRTUAL_PACKAGE
    fun getCategoryType(): Int = CATEGORY
    fun getProductType(): Int = PRODUCT
    fun getGiftType(): Int = GIFT
    fun getMainCategoryType(): Int = MAIN_CATEGORY
    fun getPackageDeletedType(): Int = PACKAGE_DELETED
    fun getSpecialType(): Int = SPECIAL
    fun getInAdaptionType(): Int = IN_ADAPTION
    fun getCouponFooterType(): Int = COUPON_FOOTER
    fun getCouponHeaderType(): Int = COUPON_HEADER
}
