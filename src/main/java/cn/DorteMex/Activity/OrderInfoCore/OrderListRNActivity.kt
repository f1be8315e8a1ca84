/*
 * Routes "/orders", behind the "login" interceptor and with a string parameter "subType", to a
 * React Native container. The container is told which business area and component to show through
 * intent extras.
 */
package cn.DorteMex.Activity.OrderInfoCore

import android.os.Bundle
import cn.DorteMex.rn.ReactNativeContainerActivity
import cn.dortemex.annotation.lib_router_annotation.Router

@Router(
    value = ["/orders"],
    interceptors = ["login"],
    stringParams = ["subType"]
)
class OrderListRNActivity : ReactNativeContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.apply {
            putExtra("biz", "orderList")
            putExtra("module", "OrderListComponent")
        }
        // The extras are added first so they are already on the intent when the base onCreate
        // runs.
        super.onCreate(savedInstanceState)
    }

}
