/*
 * Sends one product detail module exposure event per report. The base RecyclerScrollExpose
 * supplies exposedCells, and reportExposure collects their exposeUris into a de-duplicated list.
 * It adds the product context held in this object's mutable fields and the current location, then
 * logs the result through EventTracker as "productDetailModuleListing". Each report reads the
 * fields at that moment, so callers set them beforehand. onExposureReported runs only after
 * logging, and an empty exposure set or a JSONException sends nothing.
 */
package cn.DorteMex.Activity.tireinfo.modularization.exposure

import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.LogUtil2
import cn.DorteMex.util.StringUtil
import com.dortemex.ui.component.core.RecyclerScrollExpose
import app.core.support.AppContextHolder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 产品曝光类
 */
class ProductExposureTracker(val pid: String?, val activityId: String?, val pageUrl: String, val source: String) : RecyclerScrollExpose() {

    /**
     * Reported multiplied by 1000, or as -1 when zero or negative; 1.5 becomes 1500.0.
     * defaultShopDistance follows the same rule.
     */
    var distance: Double = 0.0
    var rankId: String? = null
    var rankInfo: String? = null
    var secKill: Boolean = false
    var price: String? = null
    var defaultShopId: String? = null
    var defaultShopDistance: Double = 0.0
    /**
     * A null list leaves pidTags out of the payload, while an empty list sends an empty array.
     * shopIds, couponGUIDList and bottomBtns follow the same rule.
     */
    var pidTags: List<String>? = null
    var shopId: String? = null
    var shopIds: List<String>? = null
    var tirePlus: Boolean = false
    var duration: Long = 0
    var viewPortHeight: Int = 0
    var viewPortPosition: Int = 0
    /**
     * Sent not as the number but as the label from getTypeLabel.
     */
    var activityType: Int = 0
    var priceTag: String? = null
    var selectCount: Int = 0
    var count: Int = 0
    var couponGUIDList: List<String>? = null
    var bottomBtns: List<String>? = null

    override fun reportExposure() {
        super.reportExposure()
        // Returns without logging or calling onExposureReported when no cells are exposed.
        exposedCells.let { cells ->
            if (cells.isEmpty()) return@let
            try {
                val `object` = JSONObject()
                val array = JSONArray()
                val items = ArrayList<String>()
                // Flattens every cell's URIs in first-seen order and skips repeats across cells.
                // Cells with a,b and b,c give a,b,c and an itemCount of 3.
                for (cell in cells) {
                    for (uri in cell.exposeUris) {
                        if (!items.contains(uri))
                            items.add(StringUtil.getStrNotNull(uri))
                    }
                }
                for (item in items) {
                    array.put(item)
                }
                `object`.put("pageUrl", StringUtil.getStrNotNull(pageUrl))
                `object`.put("items", array)
                `object`.put("itemCount", array.length())
                `object`.put("PID", StringUtil.getStrNotNull(pid))
                `object`.put("productLine", "轮胎")
                `object`.put("activityId", StringUtil.getStrNotNull(activityId))
                `object`.put("isLJYX", tirePlus)
                `object`.put("rankListId", StringUtil.getStrNotNull(rankId))
                `object`.put("rankInfo", StringUtil.getStrNotNull(rankInfo))
                `object`.put("isSeckill", secKill)
                `object`.put("shopId", StringUtil.getStrNotNull(shopId))
                `object`.put("defaultShopId", StringUtil.getStrNotNull(defaultShopId))
                `object`.put("distance", if (distance > 0) distance * 1000 else -1)
                `object`.put("defaultShopDistance", if (defaultShopDistance > 0) defaultShopDistance * 1000 else -1)
                `object`.put("price", StringUtil.getStrNotNull(price))
                // Location is read from LocationUtil2 at report time, not from a field, and joined
                // as latitude, comma, longitude.
                `object`.put("latLng", LocationUtil2.getLatitude(AppContextHolder.getContext(), "") + "," + LocationUtil2.getLongitude(AppContextHolder.getContext(), ""))
                pidTags?.let {
                    val tagsArray = JSONArray()
                    for (tag in it) {
                        tagsArray.put(tag)
                    }
                    `object`.put("pidTags", tagsArray)
                }
                shopIds?.let {
                    val idArray = JSONArray()
                    for (idStr in it) {
                        idArray.put(idStr)
                    }
                    `object`.put("shopIdList", idArray)
                }
                `object`.put("source", source)
                `object`.put("duration", duration)
                `object`.put("viewport_height", viewPortHeight)
                `object`.put("viewport_position", viewPortPosition)
                `object`.put("activityType", getTypeLabel(activityType))
                `object`.put("priceTag", StringUtil.getStrNotNull(priceTag))
                `object`.put("selectCount", selectCount)
                `object`.put("count", count)
                couponGUIDList?.let {
                    val idArray = JSONArray()
                    for (guid in it) {
                        idArray.put(guid)
                    }
                    `object`.put("couponGUIDList", idArray)
                }
                bottomBtns?.let {
                    val btnArray = JSONArray()
                    for (btn in it) {
                        btnArray.put(btn)
                    }
                    `object`.put("bottomBtns", btnArray)
                }
                // track_id and isNRTU are fixed values, the same in every report.
                `object`.put("track_id", "a1.b10.c8.productDetailModuleListing122")
                `object`.put("isNRTU", true)
                EventTracker.getInstance().logEvent("productDetailModuleListing", `object`)
                // Reached only when every put succeeded and the event was logged.
                onExposureReported()
            } catch (e: JSONException) {
                LogUtil2.debug(e.message)
            }
        }
    }

    companion object {
        /**
         * Maps an activity type code to its fixed label: 2 gives "打折" and 26 gives "全网活动叠券". Any
         * unlisted code, such as 0 (the field's default) or 3, gives an empty string.
         */
        fun getTypeLabel(activityType: Int): String {
            return when (activityType) {
                26 -> "全网活动叠券"
                1 -> "全网活动"
                2 -> "打折"
                5 -> "优惠券"
                25 -> "新人专享活动叠券"
                6 -> "官网价"
                15 -> "买一送一叠券"
                14 -> "新买三送一叠加优惠券"
                16 -> "打折叠券"
                7 -> "预售活动"
                12 -> "新买三送一"
                13 -> "买一送一"
                24 -> "新人专享活动"
                else -> ""
            }
        }
    }
}
