/*
 * Turns list-page shop cells into tracking events. reportExpose gathers every exposed TabStoreCell
 * into parallel JSON arrays, merges them into the shared trackData object, and logs one listing
 * event. onCellClick logs a single clickListing event for the tapped cell. Both read the page URL
 * from the listener kept at construction, and both build the same colon-joined tag string from a
 * shop's labels. trackData must be assigned before exposures are reported or nothing is logged;
 * clicks still log without it but lose shopServiceType.
 */
package cn.DorteMex.Activity.stores.list.track

import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.stores.list.cell.TabStoreCell
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.CarTextUtils

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Description 列表页埋点实现
 */
class ListingTrackModule(moduleInterface: ContainerUpdateListener?) :
    ModuleExposeSupport(moduleInterface) {

    /**
     * Base event payload supplied from outside. reportExpose writes its arrays into this same
     * object, so keys from one report stay in it until the next report overwrites them.
     */
    var trackData: JSONObject? = null
    /**
     * Kept so both event builders can read configInfo.pageUrl; when the constructor got null,
     * pageUrl is put as null.
     */
    var moduleInterface: ContainerUpdateListener? = null

    init {
        this.moduleInterface = moduleInterface
    }

    /**
     * Reports the exposed shop cells as one "listing" event.
     */
    override fun reportExpose() {
        super.reportExpose()
        // The local copy of the mutable property lets the compiler treat it as non-null inside the
        // check below.
        val trackData = trackData
        val ids = JSONArray()
        val pageIndexs = JSONArray()
        val itemIndexs = JSONArray()
        val distances = JSONArray()
        val locations = JSONArray()
        val tags = JSONArray()
        if (trackData != null) {
            for (cell in exposedCells) {
                if (cell is TabStoreCell) {
                    // Expose indexes count from zero with ten shops per page: index 9 gives page
                    // 1, index 10 gives page 2, and index 23 gives 23/10+1 = 3.
                    pageIndexs.put((cell.getExposeIndex(false) / 10 + 1).toString() + "")
                    itemIndexs.put(cell.getExposeIndex(false).toString() + "")
                    // A cell without a shop adds no id, location, distance or tag.
                    val shopTab = cell.shop ?: continue
                    val shopId = shopTab.shopBaseInfo?.shopId ?: ""
                    ids.put(shopId)
                    val location = StringBuilder()
                        .append(shopTab.shopBaseInfo?.lngBegin)
                        .append(':')
                        .append(shopTab.shopBaseInfo?.latBegin)
                        .toString()
                    // The location is "lng:lat" only when both coordinates are non-empty;
                    // otherwise an empty string still fills this shop's slot.
                    locations.put(
                        if (!TextUtils.isEmpty(shopTab.shopBaseInfo?.lngBegin) &&
                            !TextUtils.isEmpty(shopTab.shopBaseInfo?.latBegin)
                        ) {
                            location
                        } else ""
                    )
                    // A missing distance becomes an empty string, so distances gets one entry for
                    // each shop that reached this point.
                    if (shopTab.distance != null) {
                        distances.put(shopTab.distance.toString() + "")
                    } else {
                        distances.put("")
                    }
                    val tagBuilder = StringBuilder()
                    val shopLabels = shopTab.shopLabels
                    if (!shopLabels.isNullOrEmpty()) {
                        for (shopLabel in shopLabels) {
                            shopLabel?.component1()?.let { shopLabelDetails ->
                                if (shopLabelDetails.isNotEmpty()) {
                                    // Destructuring takes each detail's third, fifth and tenth
                                    // components as text, type and code. A detail with text adds
                                    // ":text"; otherwise it adds ":code", plus "_type" when type
                                    // is set. So detail A plus detail (code c1, type t) gives
                                    // ":A:c1_t".
                                    for ((_, _, text, _, type, _, _, _, _, code) in shopLabelDetails) {
                                        if (!TextUtils.isEmpty(text)) {
                                            tagBuilder.
                                            append(":").append(text)
                                        } else {
                                            tagBuilder
                                                .    append(":").append(code)
                                            if (!TextUtils.isEmpty(type)) {
                                                tagBuilder.append("_").append(type)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Drops the leading colon, turning ":A:c1_t" into "A:c1_t". A shop with no
                        // usable label adds no entry to tags.
                        if (!TextUtils.isEmpty(tagBuilder)) {
                            tagBuilder.deleteCharAt(0)
                            tags.put(tagBuilder.toString())
                        }
                    }
                    trackData.put("shopTags", tags)
                }
            }
            // When no shop id was collected, nothing is logged and the exposed cells are not
            // cleared.
            if (ids.length() > 0) {
                try {
                    trackData.put("itemCount", ids.length())
                    trackData.put("shopIdList", ids)
                    trackData.put("shopLocation", locations)
                    trackData.put("shopDistance", distances)
                    trackData.put("pageIndexs", pageIndexs)
                    trackData.put("itemIndexs", itemIndexs)
                    trackData.put("shopTags", tags)
                    trackData.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
                    EventTracker.getInstance().logEvent("listing", trackData)
                    // Cells are cleared only after logEvent returns without throwing.
                    clearExposedCells()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * Reports a click on a shop cell as a "clickListing" event.
     */
    override fun onCellClick(v: View?, detail: BaseCell<*, *>?) {
        val properties = JSONObject()
        try {
            // Clicks on cells that are not TabStoreCell log nothing.
            if (detail is TabStoreCell) {
                val shop = detail.shop
                // On Android's org.json, put with a null value removes the key, so a missing page
                // URL or shop id leaves that key out of the event.
                properties.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
                properties.put("itemIdStr", shop?.shopBaseInfo?.shopId)
                properties.put("itemName", shop?.shopBaseInfo?.shopName ?: "")
                properties.put("clickArea", "item")
                properties.put("itemIndex", detail.getExposeIndex(false))
                val itemExt = JSONObject()
                itemExt.put("tab", detail.mServiceTab)
                if (shop != null) {
                    // buildShopType falls back to a fixed label, so shopType is set whenever the
                    // shop is present.
                    itemExt.put("shopType", buildShopType(shop))
                }
                val builder = StringBuilder()
                val shopLabels = shop?.shopLabels
                if (!shopLabels.isNullOrEmpty()) {
                    for (shopLabel in shopLabels) {
                        shopLabel?.component1()?.let { shopLabelDetails ->
                            if (shopLabelDetails.isNotEmpty()) {
                                for ((_, _, text, _, type, _, _, _, _, code) in shopLabelDetails) {
                                    if (!TextUtils.isEmpty(text)) {
                                        builder.append(":").append(text)
                                    } else {
                                        builder.append(":").append(code)
                                        if (!TextUtils.isEmpty(type)) {
                                            builder.append("_").append(type)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(builder)) {
                        builder.deleteCharAt(0)
                        itemExt.put("shopTag", builder.toString())
                    }
                }
                // itemExt is sent as a JSON string, not as a nested object.
                properties.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()))
                // Unlike the expose report, which stores page indexes as strings, this page index
                // is a number; it is computed the same way.
                properties.put("pageIndex", detail.getExposeIndex(false) / 10 + 1)
                trackData?.let {
                    // shopServiceType is copied from trackData only when that key exists there.
                    if (it.has("shopServiceType")) {
                        properties.put("shopServiceType", it.get("shopServiceType"))
                    }
                }
                EventTracker.getInstance().logEvent("clickListing", properties)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Cell events other than clicks are not tracked.
     */
    override fun onCellEvent(view: View?, detail: BaseCell<*, *>?, name: String?, trackPayload: JsonObject?) {}

    /**
     * Joins, without a separator, the first detail text of each label whose showPosition is 1, so
     * texts X and Y give "XY". When no label matches, or every matching text is empty, the result
     * is the fixed 认证店 label.
     */
    private fun buildShopType(shop: TabStoreBean): String {
        var typeCharSequence: CharSequence = ""
        val shopLabels = shop.shopLabels
        if (!shopLabels.isNullOrEmpty()) {
            shopLabels.forEach { shopLabel ->
                shopLabel?.showPosition?.let { showPosition ->
                    if (showPosition == 1) {
                        shopLabel?.shopLabelDetails?.let { shopLabelDetails ->
                            if (shopLabelDetails.isNotEmpty()) {
                                typeCharSequence = typeCharSequence.toString() + shopLabelDetails[0].text
                            }
                        }
                    }
                }
            }
        }
        return (if (TextUtils.isEmpty(typeCharSequence)) {
            typeCharSequence
                .toString() + "认证店"
        } else {
            typeCharSequence
        }).toString()
    }
}
