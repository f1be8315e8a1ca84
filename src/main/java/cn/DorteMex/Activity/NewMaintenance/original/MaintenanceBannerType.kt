package cn.DorteMex.Activity.NewMaintenance.original

/**
 * Which activity banner a recommendation-list banner row shows: the city (business circle)
 * activity entrance or the new-customer activity banner (MaintenancePageExternalBeen's
 * cityActivityConfigModel / activityConfigModel).
 */
enum class MaintenanceBannerType {
    CITY_BANNER,
    NEW_CUSTOMER_BANNER
}
