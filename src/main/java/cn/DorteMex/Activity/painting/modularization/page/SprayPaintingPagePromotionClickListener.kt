/*
 * Handles a tap on a promotion pop-layer image. A non-empty activity URL always wins and navigates
 * away; only without one does a non-empty list go to the page's own promotion handling. The click
 * is sent to analytics in every case.
 */
package cn.DorteMex.Activity.painting.modularization.page

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.battery.entity.BatteryCouponEntity
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SprayPaintingPagePromotionClickListener internal constructor(
    private val list: List<String>?,
    private val activityUrl: String?,
    private val page: SprayPaintingPage,
    private val entity: BatteryCouponEntity,
    position: Int,
) : OnPopLayerImageClickListener(position) {

    @SensorsDataInstrumented
    override fun onClick(v: View) {

        // If both the URL and the list are empty, the tap does no navigation.
        if (!list.isNullOrEmpty() || !TextUtils.isEmpty(activityUrl)) {
            if (!TextUtils.isEmpty(activityUrl)) {

                // Web URLs open in the web view route with the URL under the "Url" key, and any
                // other non-empty string is handed to the router as a route.
                if (activityUrl!!.startsWith("http://") || activityUrl.startsWith("https://")) {
                    val bundle = Bundle()
                    bundle.putString("Url", activityUrl)
                    RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle)
                        .navigate(page.activity)
                } else {
                    RouterBuilder.of(activityUrl).start(page.activity)
                }

            } else if (!list.isNullOrEmpty()) {
                page.processClickForPromotion(list, entity)
                page.hideSceneMarketing()
            }
        }
        // Sits outside both branches, so even a tap that does nothing is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
