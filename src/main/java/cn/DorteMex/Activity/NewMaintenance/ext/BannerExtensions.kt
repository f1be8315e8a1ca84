package cn.DorteMex.Activity.NewMaintenance.ext

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen

/**
 * Whether the page's external data carries an activity banner to show: a configured banner image.
 */
object BannerExtensions {

    /** The city (business circle) activity entrance has an image. */
    @JvmStatic
    fun hasCityActivityBanner(pageExternalData: MaintenancePageExternalBeen?): Boolean =
        !pageExternalData?.cityActivityConfigModel?.cityActivityImageUrl.isNullOrEmpty()

    /** The new-customer activity banner has an image. */
    @JvmStatic
    fun hasActivityBanner(pageExternalData: MaintenancePageExternalBeen?): Boolean =
        !pageExternalData?.activityConfigModel?.activityConfigImageUrl.isNullOrEmpty()
}
