/*
 * Turns store-list cells into analytics events: reportExposure gathers data from every exposed
 * OrderedTireStoreListCell into parallel JSON arrays and sends a "listing" event, while
 * onCellClick sends one "clickListing" event for a single tapped cell. Both events use
 * buildShopTypeText and the same colon-joined label format. listingParams must be set by the
 * caller before any exposure is reported. reportExposure writes its arrays straight into that
 * object, so the same instance is changed on each report, and onCellClick later reads location and
 * vehicle keys from it.
 */
package cn.DorteMex.Activity.stores.order

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.stores.order.cell.OrderedTireStoreListCell
import cn.DorteMex.domain.store.bean.ShopLabelDetail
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

class OrderedTireStoreTrackingModule(moduleInterface: ContainerUpdateListener?) : ModuleExposeSupport(moduleInterface) {
    /**
     * Base payload for exposure events, changed in place by reportExposure, so keys from one
     * report stay until the next report overwrites them. While it is null, no exposure is reported
     * and click events carry no province, city, district or vehicle fields.
     */
    var listingParams: JSONObject? = null
    var moduleInterface: ContainerUpdateListener?

    // Label texts shown at position 1 (or the certified-store text), plus the frequently-visited tag
    private fun buildShopTypeText(shop: TabStoreBean): String {
        var shopTypeText = ""
        if (!shop.shopLabels.isNullOrEmpty()) {
            for (shopLabel in shop.shopLabels.orEmpty().filterNotNull()) {
                val details = shopLabel.shopLabelDetails
                if (shopLabel.showPosition != null
                    && shopLabel.showPosition == 1 && details != null && !details.isEmpty()
                ) {
                    // Texts from several position-1 labels are joined with no separator, so labels
                    // with texts "A" and "B" give "AB".
                    shopTypeText += (details[0] as ShopLabelDetail).text
                }
            }
        }
        // The fallback text is used only when no position-1 label produced any text.
        if (TextUtils.isEmpty(shopTypeText)) {
            shopTypeText += "认证店"
        }
        // For a shop with no labels and shopAlwaysVisit 1, this gives the fallback text, then "/",
        // then the frequent-store text.
        if (shop.shopAlwaysVisit != null && shop.shopAlwaysVisit == 1) {
            if (!TextUtils.isEmpty(shopTypeText)) {
                shopTypeText += "/"
            }
            shopTypeText += "常去门店"
        }
        return shopTypeText
    }

    override fun reportExposure() {
        super.reportExposure()
        val req = listingParams
        val shopIdList = JSONArray()
        val shopTypeList = JSONArray()
        // The two index arrays get an entry for every matching cell. The id, type, location,
        // distance and closed arrays get one only when the cell has a shop, and the tag array only
        // when that shop's labels give a non-empty string, so the arrays can differ in length.
        val pageIndexList = JSONArray()
        val itemIndexList = JSONArray()
        val shopDistanceList = JSONArray()
        val shopLocationList = JSONArray()
        val shopTagsList = JSONArray()
        val isClosedList = JSONArray()
        val isClosedButAllowPlaceOrderList = JSONArray()
        if (req != null) {
            for (cell in exposeCells) {
                if (cell is OrderedTireStoreListCell) {
                    val getExposeIndex = cell.getExposeIndex(false)
                    // Pages are treated as 10 items long and counted from 1. Index 0 to 9 is page
                    // 1, and index 23 gives 23/10+1 = 3.
                    pageIndexList.put("" + (getExposeIndex / 10 + 1))
                    itemIndexList.put(cell.getExposeIndex(false).toString())
                    val shop = cell.shop
                    if (shop != null) {
                        shopIdList.put(shop.shopBaseInfo?.shopId ?: "")
                        shopTypeList.put(buildShopTypeText(shop))
                        // The location is "lng:lat" only when both coordinates are non-empty;
                        // otherwise it is an empty string.
                        val toString = if (!TextUtils.isEmpty(shop.shopBaseInfo?.lngBegin) && !TextUtils.isEmpty(
                                shop.shopBaseInfo?.latBegin
                            )
                        ) shop.shopBaseInfo?.lngBegin + ":" + shop.shopBaseInfo?.latBegin else ""
                        shopLocationList.put(toString)
                        if (shop.distance != null) {
                            shopDistanceList.put(shop.distance.toString())
                        } else {
                            shopDistanceList.put("")
                        }
                        // Each label detail adds ":icon" when it has a lightning icon. Otherwise
                        // it adds ":text", plus "_shape" when it has an icon shape. The first
                        // colon is then dropped, so details (icon "x") and (text "T", shape "s")
                        // give "x:T_s".
                        val labels = StringBuilder()
                        if (!shop.shopLabels.isNullOrEmpty()) {
                            for ((shopLabelDetails) in shop.shopLabels.orEmpty().filterNotNull()) {
                                if (shopLabelDetails == null || shopLabelDetails.isEmpty()) {
                                    continue
                                }
                                // The destructuring is by component position in the detail type:
                                // lightningIcon is the 3rd component, iconShape the 5th and text
                                // the 10th.
                                for ((_, _, lightningIcon, _, iconShape, _, _, _, _, text) in shopLabelDetails) {
                                    if (!TextUtils.isEmpty(lightningIcon)) {
                                        labels.append(":")
                                        labels.append(lightningIcon)
                                    } else {
                                        labels.append(":")
                                        labels.append(text)
                                        if (!TextUtils.isEmpty(iconShape)) {
                                            labels.append("_")
                                            labels.append(iconShape)
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(labels)) {
                                labels.deleteCharAt(0)
                                shopTagsList.put(labels.toString())
                            }
                        }
                        // The same array object is put again on every loop pass, so the key always
                        // points to the array that is still being filled.
                        req.put("shopTags", shopTagsList)
                        if (shop.shopBaseInfo?.suspendStatus != null) {
                            // A suspendStatus above 0 counts as closed, and exactly 2 counts as
                            // closed but still taking orders. Both are written as the strings
                            // "true" or "false".
                            isClosedList.put((shop.shopBaseInfo!!.suspendStatus > 0).toString() + "")
                            isClosedButAllowPlaceOrderList.put((shop.shopBaseInfo!!.suspendStatus == 2).toString() + "")
                        } else {
                            isClosedList.put("")
                            isClosedButAllowPlaceOrderList.put("")
                        }
                    }
                }
            }
            // The event is sent only when at least one shop was collected. Cells are cleared only
            // after trackEvent returns, so if a put or the send throws, the same cells stay queued
            // for the next report.
            if (shopIdList.length() > 0) {
                try {
                    req.put("itemCount", shopIdList.length())
                    req.put("shopIdList", shopIdList)
                    req.put("shopType", shopTypeList)
                    req.put("shopLocation", shopLocationList)
                    req.put("shopDistance", shopDistanceList)
                    req.put("pageIndexs", pageIndexList)
                    req.put("itemIndexs", itemIndexList)
                    req.put("shopTags", shopTagsList)
                    // org.json removes the key when the value is null, so a missing config leaves
                    // no pageUrl in the payload.
                    req.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
                    req.put("isClosedList", isClosedList)
                    req.put("isClosedButAllowPlaceOrder", isClosedButAllowPlaceOrderList)
                    EventTracker.getInstance().trackEvent("listing", req)
                    clearExposedCells()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Builds one click event for a store cell. Any other cell type returns early with no event.
     */
    override fun onCellClick(targetView: View?, cell: BaseCell<*, *>?) {
        var jsonObject = JSONObject()
        try {
            if (cell !is OrderedTireStoreListCell) return
            val shop = cell.shop
            jsonObject.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
            jsonObject.put("itemIdStr", shop?.shopBaseInfo?.shopId)
            jsonObject.put("itemName", shop?.shopBaseInfo?.shopName ?: "")
            jsonObject.put("clickArea", "item")
            // The same exposure index gives both itemIndex and pageIndex, using the 10-per-page
            // rule of reportExposure.
            val getExposeIndex = cell.getExposeIndex(false)
            jsonObject.put("itemIndex", getExposeIndex)
            val itemExt = JSONObject()
            if (shop != null) {
                itemExt.put("shopType", buildShopTypeText(shop))
            }
            val labels = StringBuilder()
            if (shop != null && !shop.shopLabels.isNullOrEmpty()) {
                for ((shopLabelDetails) in shop.shopLabels.orEmpty().filterNotNull()) {
                    if (shopLabelDetails == null || shopLabelDetails.isEmpty()) {
                        continue
                    }
                    for ((_, _, lightningIcon, _, iconShape, _, _, _, _, text) in shopLabelDetails) {
                        if (!TextUtils.isEmpty(lightningIcon)) {
                            labels.append(":")
                            labels.append(lightningIcon)
                        } else {
                            labels.append(":")
                            labels.append(text)
                            if (!TextUtils.isEmpty(iconShape)) {
                                labels.append("_")
                                labels.append(iconShape)
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(labels)) {
                    labels.deleteCharAt(0)
                    itemExt.put("shopTag", labels.toString())
                }
            }
            // itemExt is stored as its serialized string, passed through
            // CarTextUtils.emptyIfBlank, rather than as a nested object.
            jsonObject.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()))
            jsonObject.put("pageIndex", getExposeIndex / 10 + 1)
            if (shop?.distance == null) {
                jsonObject.put("distance", "")
            } else {
                // The distance is multiplied by 1000 before being made a string, so 2.5 becomes
                // 2500.
                jsonObject.put("distance", ((shop.distance!! * 1000).toString()))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        try {
            // Only the location and vehicle keys that listingParams actually holds are copied onto
            // the click event.
            if (listingParams != null) {
                if (listingParams!!.has("province")) {
                    jsonObject.put("province", listingParams!!["province"])
                }
                if (listingParams!!.has("city")) {
                    jsonObject.put("city", listingParams!!["city"])
                }
                if (listingParams!!.has("district")) {
                    jsonObject.put("district", listingParams!!["district"])
                }
                if (listingParams!!.has("vehicleId")) {
                    jsonObject.put("vehicleId", listingParams!!["vehicleId"])
                }
            }
            EventTracker.getInstance().trackEvent("clickListing", jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Cell events are ignored by this module.
     */
    override fun onCellEvent(targetView: View?, cell: BaseCell<*, *>?, eventType: String?, params: JsonObject?) {}

    /**
     * Keeps the listener in this class's own field, which both event builders use to look up the
     * page URL.
     */
    init {
        this.moduleInterface = moduleInterface
    }
}
