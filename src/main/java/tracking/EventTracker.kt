package tracking

import cn.DorteMex.ui.DTReportAPI
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Tracking of the painting screens and the refund-reason list. Each helper reports a "clickElement" or "showElement" event
 * through the app's EventTracker, with its parameters as properties; a null value is left out.
 * Element ids with no value in the tree carry their own name.
 */
object EventTracker {

    private const val CLICK_ELEMENT = "clickElement"
    private const val SHOW_ELEMENT = "showElement"
    private const val PAINTING_BANNER = "PAINTING_BANNER"
    private const val PAINTING_VIDEO = "PAINTING_VIDEO"

    /** A click on the element [elementId]. */
    @JvmStatic
    fun track(elementId: String) {
        report(CLICK_ELEMENT, "elementId" to elementId)
    }

    /** The head banner was shown. */
    @JvmStatic
    fun trackBannerExposure() {
        report(SHOW_ELEMENT, "elementId" to PAINTING_BANNER)
    }

    /** A click on the head banner at [position] ("banner1" for the first). */
    @JvmStatic
    fun trackBannerClick(position: String) {
        report(CLICK_ELEMENT, "elementId" to PAINTING_BANNER, "position" to position)
    }

    /** A click on [elementId] of the painting page, with the car and region it was made for. */
    @JvmStatic
    fun trackClick(elementId: String, vehicleId: String?, province: String?, city: String?) {
        report(
            CLICK_ELEMENT, "elementId" to elementId, "vehicleId" to vehicleId,
            "province" to province, "city" to city
        )
    }

    /** A click on a buy button of the price bar, with the chosen surfaces. */
    @JvmStatic
    fun trackBuyClick(
        trackId: String, elementId: String, vehicleId: String?, province: String?,
        city: String?, surfaceNames: String?
    ) {
        report(
            CLICK_ELEMENT, "track_id" to trackId, "elementId" to elementId,
            "vehicleId" to vehicleId, "province" to province, "city" to city,
            "surfaceNames" to surfaceNames
        )
    }

    /** A price button of the price bar was shown, with the chosen surfaces and its text. */
    @JvmStatic
    fun trackPriceShow(trackId: String, elementId: String, surfaceNames: String?, content: String?) {
        report(
            SHOW_ELEMENT, "track_id" to trackId, "elementId" to elementId,
            "surfaceNames" to surfaceNames, "content" to content
        )
    }

    /** The floating product video was shown. */
    @JvmStatic
    fun trackVideoShow() {
        report(SHOW_ELEMENT, "elementId" to PAINTING_VIDEO)
    }

    /** A click on a button of the refund-reason list. */
    @JvmStatic
    fun trackClickElement(pageSource: String?, reasonDesc: String?, buttonDesc: String?, elementId: String, trackId: String) {
        report(
            CLICK_ELEMENT, "elementId" to elementId, "trackId" to trackId, "pageSource" to pageSource,
            "reasonDesc" to reasonDesc, "buttonDesc" to buttonDesc
        )
    }

    /** The refund-reason list was shown, with its [buttons]. */
    @JvmStatic
    fun trackShowElement(pageSource: String?, reasonDesc: String?, buttons: JSONArray?, elementId: String, trackId: String) {
        report(
            SHOW_ELEMENT, "elementId" to elementId, "trackId" to trackId, "pageSource" to pageSource,
            "reasonDesc" to reasonDesc, "buttons" to buttons
        )
    }

    /** A retention popup of the refund flow was shown (order, refund reason, popup type). */
    @JvmStatic
    fun trackPopupShow(orderId: String?, reasonDesc: String?, popupType: String?, elementId: String, trackId: String) {
        report(
            SHOW_ELEMENT, "elementId" to elementId, "trackId" to trackId, "orderId" to orderId,
            "reasonDesc" to reasonDesc, "popupType" to popupType
        )
    }

    /** A button of a retention popup of the refund flow was tapped. */
    @JvmStatic
    fun trackPopupClick(reasonDesc: String?, orderId: String?, popupType: String?, buttonDesc: String?, elementId: String, trackId: String) {
        report(
            CLICK_ELEMENT, "elementId" to elementId, "trackId" to trackId, "orderId" to orderId,
            "reasonDesc" to reasonDesc, "popupType" to popupType, "buttonDesc" to buttonDesc
        )
    }

    private fun report(eventName: String, vararg properties: Pair<String, Any?>) {
        try {
            val json = JSONObject()
            for ((key, value) in properties) {
                if (value != null) json.put(key, value)
            }
            cn.DorteMex.ui.EventTracker.getInstance().track2(eventName, json)
        } catch (e: JSONException) {
            DTReportAPI.reportException(e, null)
        }
    }
}
