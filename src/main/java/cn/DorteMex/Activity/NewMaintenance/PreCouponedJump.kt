package cn.DorteMex.Activity.NewMaintenance

import android.app.Activity

/**
 * Shows the pre-couponed (preferential info) details of the checked products. It goes through the
 * page's existing MaintenancePreferentialInfoFragment panel ([MaintenanceCartHost.togglePreferentialInfo]),
 * which lists the page's checked packages; with no checked product there is nothing to show.
 */
fun jumpToShowPreCouponed(activity: Activity, shopInfoDataBean: ShopInfoDataBean) {
    val host = activity as? MaintenanceCartHost ?: return
    if (shopInfoDataBean.originProduct.isEmpty()) return
    host.togglePreferentialInfo()
}
