package cn.DorteMex.Activity.Coupon

import cn.DorteMex.Activity.Coupon.cell.CouponListCell
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import com.dortemex.ui.component.core.PageScrollExposeManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Exposure of the "my coupons" list (MyCenterCouponsPage): each pass logs a "listing" event with
 * the proof ids of the coupon rows shown, under the page's current filter values, tab and the list
 * pages loaded so far. refresh() starts counting again, after a filter or tab change.
 */
class CouponRefreshListener : PageScrollExposeManager() {
    private var selectCouponTypeValue: String? = null
    private var bizTagEnumValue: String? = null
    private var pageOrderByEnumValue: String? = null
    private var couponTypeEnumValue: String? = null
    private var trackIndexes: List<Int> = emptyList()

    fun setSelectCouponTypeValue(value: String?) {
        selectCouponTypeValue = value
    }

    fun setBizTagEnumValue(value: String?) {
        bizTagEnumValue = value
    }

    fun setPageOrderByEnumValue(value: String?) {
        pageOrderByEnumValue = value
    }

    fun setCouponTypeEnumValue(value: String?) {
        couponTypeEnumValue = value
    }

    fun setTrackIndexes(indexes: List<Int>) {
        trackIndexes = indexes
    }

    /**
     * Forgets the rows already reported and measures the visible ones again.
     */
    fun refresh() {
        clearExpose()
        resumeExpose()
    }

    override fun collectExposed() {
        super.collectExposed()
        if (exposedCells.isEmpty()) return
        try {
            val items = JSONArray()
            for (cell in exposedCells) {
                if (cell !is CouponListCell) continue
                val bean = cell.t as? CouponResults ?: continue
                items.put(TextUtil.safeString(bean.proofId))
            }
            if (items.length() == 0) return
            // The filter is written as the row click writes it (CouponListView).
            val filter = JSONObject()
            filter.put("couponStatus", selectCouponTypeValue)
            filter.put("couponType:", couponTypeEnumValue)
            filter.put("sort", pageOrderByEnumValue)
            val params = JSONObject()
            params.put("items", items)
            params.put("itemCount", items.length())
            params.put("filter", filter.toString())
            params.put("tab", TextUtil.safeString(bizTagEnumValue))
            params.put("pageIndex", JSONArray(trackIndexes))
            params.put("pageUrl", "/coupons")
            EventTracker.getInstance().track2("listing", params)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
