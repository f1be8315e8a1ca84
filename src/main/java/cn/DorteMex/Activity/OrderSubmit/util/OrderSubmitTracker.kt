/*
 * Builds JSON context objects for analytics events on the order-submit page and passes them to
 * TrackUtil or EventTracker. Every method is a stateless companion-object function, so they can be
 * called in any order. Each one wraps its JSON building and reporting in a try/catch that sends
 * the exception to DTReportAPI and prints the stack trace, so a tracking failure never reaches the
 * caller. The shop methods share the same tag-gathering steps, and the address methods share the
 * same status logic.
 */
package cn.DorteMex.Activity.OrderSubmit.util

import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.domain.Shop
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no instance state; callers use the companion functions as static helpers.
 */
class OrderSubmitTracker {
    companion object {
        /**
         * 通用点击事件上报
         */
        fun reportElementClick(elementId: String) {
            // Any exception from put or reporting is passed to DTReportAPI with a null second
            // argument and printed, never rethrown; the other methods follow the same pattern.
            try {
                val context = JSONObject()
                context.put("track_id", "a1.b563.c1218.d661.clickElement")
                TrackUtil.reportClickElementObject(elementId, context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 通用事件曝光上报
         */
        fun reportElementShow(elementId: String) {
            try {
                val context = JSONObject()
                context.put("track_id", "a1.b563.c1218.d661.showElement")
                TrackUtil.reportShowElementObject(elementId, context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 带有地址上报--点击
         */
        fun reportAddressClick(hasLocation: Boolean) {
            try {
                val context = JSONObject()
                // Status is one of two fixed strings chosen by hasLocation; the click and show
                // versions send the same element id and differ only in track_id and the TrackUtil
                // call.
                context.put("status", if (hasLocation) "有详细地址" else "无详细地址")
                context.put("track_id", "a1.b563.c360.d686.clickElement")
                TrackUtil.reportClickElementObject("battery_placeorder_adderss", context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 带有地址上报--曝光
         */
        fun reportAddressShow(hasLocation: Boolean) {
            try {
                val context = JSONObject()
                context.put("status", if (hasLocation) "有详细地址" else "无详细地址")
                context.put("track_id", "a1.b563.c360.d686.showElement")
                TrackUtil.reportShowElementObject("battery_placeorder_adderss", context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 带有门店上报--点击
         */
        fun reportShopNameClick(shop: Shop?) {
            try {
                val context = JSONObject()
                // Tags gathers the shop's own tags, then labelTypeName, then the satisfaction
                // label name, skipping null or blank entries; a null shop gives an empty array.
                // For example, tags ["A", " "] with labelTypeName "B" and no satisfaction label
                // give ["A","B"].
                val arrList = JSONArray()
                shop?.tags?.forEach {
                    if (!it.isNullOrBlank()) {
                        arrList.put(it)
                    }
                }
                if (!shop?.labelTypeName.isNullOrBlank()) {
                    arrList.put(shop?.labelTypeName)
                }
                if (!shop?.satisfactionInfoModel?.labelName.isNullOrBlank()) {
                    arrList.put(shop?.satisfactionInfoModel?.labelName)
                }
                // A null shop or null shopId is reported as an empty string.
                context.put("shopId", shop?.shopId ?: "")
                context.put("shopTags",arrList)
                context.put("track_id", "a1.b561.c481.d658.clickElement")
                TrackUtil.reportClickElementObject("shopName", context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 带有门店上报--曝光
         */
        fun reportMarkShopShow(shop: Shop?, index: Int) {
            try {
                val context = JSONObject()
                val arrList = JSONArray()
                shop?.tags?.forEach {
                    if (!it.isNullOrBlank()) {
                        arrList.put(it)
                    }
                }
                if (!shop?.labelTypeName.isNullOrBlank()) {
                    arrList.put(shop?.labelTypeName)
                }
                if (!shop?.satisfactionInfoModel?.labelName.isNullOrBlank()) {
                    arrList.put(shop?.satisfactionInfoModel?.labelName)
                }
                // Joins the title and content of each satisfaction field with no separator,
                // treating nulls as empty: fields (T1,C1) and (T2,null) give "T1C1T2".
                var satisfactionFieldModelString = ""
                shop?.satisfactionInfoModel?.satisfactionFieldModels?.let {
                    for (satisfactionFieldModel in it) {
                        val title = satisfactionFieldModel.title ?: ""
                        val content = satisfactionFieldModel.content ?: ""
                        satisfactionFieldModelString += title + content
                    }
                }
                context.put("shopId", shop?.shopId ?: "")
                context.put("shopTags",arrList)
                context.put("distance", TextUtil.parseDoubleSafe(shop?.distance))
                // Index is reported one-based, so the shop at position 0 is sent as 1.
                context.put("index", index + 1)
                context.put("content", satisfactionFieldModelString)
                context.put("track_id", "a1.b561.c481.showElement")
                TrackUtil.reportShowElementObject("Mark_shop", context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }

        /**
         * 下单挽留
         */
        fun reportRetainPopupClick(
            action: String,
            retainPopupInfoData: RetainPopupInfoData?,
            installationType: String?
        ) {
            // alertTitle uses serviceType when it is set and otherwise falls back to type; with no
            // popup info, both are null and key stays null. This runs outside the try because it
            // uses only safe calls.
            var key: Int?
            if (retainPopupInfoData?.popupInfo?.serviceType != null) {
                key = retainPopupInfoData?.popupInfo?.serviceType
            } else {
                key = retainPopupInfoData?.popupInfo?.type
            }
            val context = JSONObject()
            try {
                context.put("orderType", installationType)
                context.put("action", action)
                // Only the first button's description is reported; a null description becomes an
                // empty string.
                val description = retainPopupInfoData?.popupInfo?.buttons!![0]?.description ?: ""
                context.put("content", description)
                context.put("alertTitle", key)
                context.put("alertContent", "")
                context.put("clickUrl", "")
                context.put("pageUrl", "/placeOrder")
                context.put("track_id", "a1.b561.c1222.alert")
                // Unlike the other methods, this one reports through EventTracker.track2 under the
                // event name "alert" rather than TrackUtil, with a fixed pageUrl and empty
                // alertContent and clickUrl.
                EventTracker.getInstance().track2("alert", context)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
    }
}
