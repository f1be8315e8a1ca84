/*
 * Router interceptor that sends battery requests to the React Native product list. It carries the
 * original URL along, plus a flag that can suppress the page's pre-request. It writes origin_path
 * into the request extras. It prefers a non-blank origin_complete_url already in the extras over
 * the request URI. Unless the batteryPreNoLocate config equals "1", it checks for a current
 * location fix or a fresh cached location with positive coordinates. After navigating, it still
 * returns chain.proceed().
 */
package cn.DorteMex.Activity.battery

import android.text.TextUtils
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.ApiConfigManager
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import app.router3.Interceptor2
import app.router3.RouteResult
import app.router3.Router2

@Interceptor("STORAGE_BATTERY_AB")
class StorageBatteryInterceptor : Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val context = chain.context
        val bundle = chain.request.extras
        bundle.putString("origin_path", FilterRouterAtivityEnums.StorageBatteryActivity.format)
        fun jumpRN() {
            val originUrl = chain.request.uri?.toString() ?: ""
            val originCompleteUrl = if (chain.request.extras.containsKey("origin_complete_url")) {
                val url = chain.request.extras.getString("origin_complete_url")
                if (url?.isNotBlank() == true) {
                    url
                } else {
                    originUrl
                }
            } else {
                originUrl
            }
            if (!TextUtils.isEmpty(originCompleteUrl)) {
                bundle.putString("origin_complete_url", originCompleteUrl)
            }
            if (!TextUtils.equals(
                    "1",
                    ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.batteryPreNoLocate, "")
                )
            ) {
                val cachedLocationInfo = BatterySpManager.instance.getCachedLocationData()
                val lat = cachedLocationInfo?.getLat()
                val lng = cachedLocationInfo?.getLng()
                // Example: a cached latitude of 0, a missing cache or one older than two hours
                // makes this false. In that case the flag depends only on
                // LocationHelper.hasCoordinates().
                val hasDetailInfo =
                    lat != null && lng != null && lat.toDouble() > 0.0 && lng.toDouble() > 0.0
                if (!LocationHelper.hasCoordinates() && !hasDetailInfo) {
                    bundle.putBoolean("forbidden-pre-request", true)
                }
            }
            Router2.fromUrl("tuhu:///rn/battery/ProductList")
                .withExtras(bundle)
                .navigate(context)
        }
        jumpRN()
        return chain.proceed()
    }
}
