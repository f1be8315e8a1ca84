/*
 * Routes the login-guarded order trace path to a React Native container, and puts the business and
 * module names on the launch intent before the base activity's onCreate runs.
 */
package cn.DorteMex.Activity.Orderlogistics.activity

import android.os.Bundle
import cn.DorteMex.rn.ReactNativeContainerActivity
import cn.dortemex.annotation.lib_router_annotation.Router

@Router(
    value = ["/order/trace"],
    stringParams = ["orderId"],
    interceptors = ["login"]
)
class OrderLogisticsRNActivity : ReactNativeContainerActivity() {
    override fun onCreate(bundle: Bundle?) {
        intent.apply {
            putExtra("biz", "orderTracking")
            putExtra("module", "OrderTrackingLogisticsTracking")
        }
        super.onCreate(bundle)
    }
}
