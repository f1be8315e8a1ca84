/*
 * Builds analytics payloads for the coupon list and order-listing screens and sends them by one of
 * three paths: TrackUtil element reports, EventTracker.track2 events, or SensorsDataAPI calls that
 * attach an ID and properties to a View without sending anything here. Every payload carries a
 * fixed track_id string alongside event-specific fields. Each method catches JSONException from
 * building the payload, passes it to DTReportAPI.reportException and prints the stack trace, so a
 * failed build drops that one event and never reaches the caller.
 */
package app.car.util

import android.view.View
import app.core.support.AppContextHolder
import cn.DorteMex.Activity.Coupon.model.CouponDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONException
import org.json.JSONObject

object CouponTracker {

    /**
     * Reported as a show event rather than a click, with only the track_id in its properties.
     */
    fun reportCouponsEmpty() {
        try {
            val prop = JSONObject().apply {
                put("track_id", "a1.b233.c299.d55.showElement")
            }
            TrackUtil.reportShowElementObject("coupons_empty", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Tags the given view with an ID and properties rather than reporting an event itself; the
     * view is passed to the SDK as received.
     */
    fun trackExchangeClick(view: View?) {
        try {
            SensorsDataAPI.sharedInstance()
                .setViewID(view, "coupons_title_bar_exchange")
            val prop = JSONObject().apply { put("track_id", "a1.b233.c300.d50.\$AppClick") }
            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as trackExchangeClick, differing only in the view ID and track_id.
     */
    fun trackQaClick(view: View?) {
        try {
            SensorsDataAPI.sharedInstance()
                .setViewID(view, "coupons_title_bar_qa")
            val prop = JSONObject().apply { put("track_id", "a1.b233.c300.d51.\$AppClick") }
            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }


    /**
     * The sort option name goes under elementContent after passing through TextUtil.safeString.
     */
    fun trackFilterSort(name: String?) {
        try {
            val prop = JSONObject().apply {
                put("elementContent", TextUtil.safeString(name))
                put("track_id", "a1.b233.c302.d53.clickElement")
            }
            TrackUtil.reportClickElementObject("coupons_filter_sort", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Same view-tagging pattern as trackExchangeClick, plus an element_content property.
     */
    fun trackCouponStatClick(view: View?, eventContent: String?) {
        try {
            SensorsDataAPI.sharedInstance()
                .setViewID(view, "coupons_title_bar_coupon_stat")
            val prop = JSONObject().apply {
                // eventContent is put without safeString, and org.json's put removes the key when
                // the value is null, so a null eventContent leaves element_content out of the view
                // properties.
                put("element_content", eventContent)
                put("track_id", "a1.b233.c300.d49.\$AppClick")
            }
            SensorsDataAPI.sharedInstance(AppContextHolder.getContext()).setViewProperties(view, prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * The tab name goes under the key tab, not elementContent as in the filter methods.
     */
    fun trackTabClick(name: String?) {
        try {
            val prop = JSONObject().apply {
                put("tab", TextUtil.safeString(name))
                put("track_id", "a1.b233.c301.d52.clickElement")
            }
            TrackUtil.reportClickElementObject("coupons_tab", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Same payload shape as trackFilterSort; only the event name and track_id differ.
     */
    fun trackFilterCouponType(name: String?) {
        try {
            val prop = JSONObject().apply {
                put("elementContent", TextUtil.safeString(name))
                put("track_id", "a1.b233.c302.d54.clickElement")
            }
            TrackUtil.reportClickElementObject("coupons_filter_coupon_type", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    fun trackListingClick(param: CouponDetailParam?) {
        // A null param reports nothing and never enters the try block.
        if (param == null) return
        try {
            val prop = JSONObject().apply {
                put("itemIdStr", TextUtil.safeString(param.itemIdStr))
                // itemIndex and pageIndex are put with their own types, without the safeString
                // step the text fields get.
                put("itemIndex", param.itemIndex)
                put("clickArea", TextUtil.safeString(param.clickArea))
                put("filter", TextUtil.safeString(param.filter))
                put("clickUrl", TextUtil.safeString(param.clickUrl))
                put("pageIndex", param.pageIndex)
                put("pageUrl", "/coupons")
                put("tab", TextUtil.safeString(param.tab))
                put("track_id", "a1.b233.c299.clickListing")
            }
            // Same event name as trackOrderListingClick; pageUrl and track_id tell the two apart.
            EventTracker.getInstance().track2("clickListing", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }


    /**
     * Unlike trackListingClick, leaves out filter and clickUrl and takes its track_id from
     * param.orderType.
     */
    fun trackOrderListingClick(param: CouponDetailParam?) {
        if (param == null) return
        try {
            val prop = JSONObject().apply {
                put("itemIdStr", TextUtil.safeString(param.itemIdStr))
                put("itemIndex", param.itemIndex)
                put("clickArea", TextUtil.safeString(param.clickArea))
                put("pageIndex", param.pageIndex)
                put("pageUrl", "/placeOrder")
                put("tab", TextUtil.safeString(param.tab))
                // Each of the four known orderType values sets a fixed orderType label and its own
                // track_id, e.g. "Tires" gives track_id a1.b430.c343.clickListing; any other
                // value, null included, matches no branch, so the event is still sent but with
                // neither key.
                when (param.orderType) {
                    "ChePing" -> {
                        put("orderType", "\u8f66\u54c1")
                        put("track_id", "a1.b423.c344.clickListing")
                    }

                    "LunGu" -> {
                        put("orderType", "\u8f6e\u6bc2")
                        put("track_id", "a1.b642.c667.clickListing")
                    }

                    "Tires" -> {
                        put("orderType", "\u8f6e\u80ce")
                        put("track_id", "a1.b430.c343.clickListing")
                    }

                    "BaoYang" -> {
                        put("orderType", "\u4fdd\u517b")
                        put("track_id", "a1.b561.c416.clickListing")
                    }
                }
            }
            EventTracker.getInstance().track2("clickListing", prop)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }
}
