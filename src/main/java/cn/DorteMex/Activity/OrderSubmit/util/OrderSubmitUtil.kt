package cn.DorteMex.Activity.OrderSubmit.util

import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.domain.Shop
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import org.json.JSONObject

/**
 * Order page events sent outside a dialog: the retain popup's "alert" event (as the keep dialog
 * sends it, for a popup the page handles itself) and the pick of a shop's detail.
 */
class OrderSubmitUtil {

    companion object {

        /** The retain popup's "alert" event; its alert id is the popup's service type, else its type. */
        fun reportPopup(action: String, popup: RetainPopupInfoData?, orderType: String) {
            val popupInfo = popup?.popupInfo
            try {
                val params = JSONObject()
                params.put("orderType", orderType)
                params.put("action", action)
                params.put("content", "")
                params.put("alertTitle", popupInfo?.serviceType ?: popupInfo?.type)
                params.put("alertContent", "")
                params.put("clickUrl", "")
                params.put("pageUrl", "/placeOrder")
                params.put("track_id", "a1.b561.c1222.alert")
                EventTracker.getInstance().track2("alert", params)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
            }
        }

        /** A shop of the order page's shop list opened for its detail. */
        fun reportShopSelect(shop: Shop) {
            try {
                val params = JSONObject()
                params.put("elementId", "placeOrder_shop")
                params.put("shopId", shop.shopId)
                params.put("pageUrl", "/placeOrder")
                EventTracker.getInstance().track2("clickElement", params)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
            }
        }
    }
}
