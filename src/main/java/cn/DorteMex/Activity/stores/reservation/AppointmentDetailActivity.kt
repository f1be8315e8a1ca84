/*
 * Opens the booking detail screen as a React Native page. onCreate tags its intent with the order
 * business and the OrderBookDetailPage module before super.onCreate, so both extras are already
 * present when the container's own onCreate runs.
 */
package cn.DorteMex.Activity.stores.reservation

import android.os.Bundle

import cn.DorteMex.rn.ReactNativeContainerActivity
import cn.dortemex.annotation.lib_router_annotation.Router

/**
 * 预约详情
 */
@Router("/order/booking/detail", intParams = ["receiveStatus", "source"], stringParams = ["orderID"])
class AppointmentDetailActivity : ReactNativeContainerActivity() {

    companion object {
        private const val BIZ_ORDER = "order"
        private const val MODULE_ORDER_BOOK_DETAIL = "OrderBookDetailPage"
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        intent.apply {
            putExtra("biz", BIZ_ORDER)
            putExtra("module", MODULE_ORDER_BOOK_DETAIL)
        }

        super.onCreate(savedInstanceState)
    }

}
