package cn.DorteMex.Activity.NewMaintenance.simplever

import android.view.View
import org.json.JSONObject

/**
 * Click tracking of the maintenance list rows and coupon bar. The product detail itself is opened by
 * the CLICK_PRODUCT_DETAIL_COMMAND the row posts first; these helpers only report the click. Each
 * reports a "clickElement" event through the app's EventTracker with its parameters as properties
 * (a null one is left out); the tree gives no element ids for them.
 */
object ProductNavigator {

    private const val CLICK_ELEMENT = "clickElement"

    /** A check/uncheck (or similar) click on a package row; [content] is the action text. */
    @JvmStatic
    fun trackClick(view: View?, pid: String?, packageType: String?, baoYangType: String?, content: String?, isOriginal: Boolean) {
        report(
            "pid" to pid, "packageType" to packageType, "baoYangType" to baoYangType,
            "content" to content, "isOriginal" to isOriginal
        )
    }

    /** A fold/unfold click on a package row; [content] is "展开" or "收起". */
    @JvmStatic
    fun trackMaintenanceView(view: View?, pid: String?, packageType: String?, baoYangType: String?, content: String?, isOriginal: Boolean) {
        trackClick(view, pid, packageType, baoYangType, content, isOriginal)
    }

    /** A click on a package row that cannot be checked. */
    @JvmStatic
    fun trackCheckError(view: View?, pid: String?, packageType: String?, baoYangType: String?) {
        report("pid" to pid, "packageType" to packageType, "baoYangType" to baoYangType, "content" to "checkError")
    }

    /** A click on a product's name or picture. */
    @JvmStatic
    fun handleProductClick(view: View?, pid: String?, packageType: String?, baoYangType: String?) {
        report("pid" to pid, "packageType" to packageType, "baoYangType" to baoYangType)
    }

    /** The same product click as [handleProductClick], under the name the older rows call. */
    @JvmStatic
    fun navigate(view: View?, pid: String?, packageType: String?, baoYangType: String?) {
        handleProductClick(view, pid, packageType, baoYangType)
    }

    /** The coupon detail bar was opened or closed; [content] is "展开" or "收起". */
    @JvmStatic
    fun trackCouponToggle(view: View?, content: String?) {
        report("content" to content)
    }

    /** The same coupon detail toggle as [trackCouponToggle], under the name the newer page calls. */
    @JvmStatic
    fun trackCouponDetail(view: View?, action: String?) {
        trackCouponToggle(view, action)
    }

    private fun report(vararg properties: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in properties) {
            if (value != null) json.put(key, value)
        }
        cn.DorteMex.ui.EventTracker.getInstance().track2(CLICK_ELEMENT, json)
    }
}
