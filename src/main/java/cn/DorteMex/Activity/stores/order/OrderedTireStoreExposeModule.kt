/*
 * Builds and sends tracking events for a tire store list. On exposure it walks the exposed cells
 * held by ModuleExposeSupport and gathers per-shop arrays (ids, type text, page and item indexes,
 * distance, location, label tags and suspension flags). It writes them into the shared params
 * object and tracks it as a "listing" event. On click it tracks a "clickListing" event for one
 * OrderedTireStoreListCell, copying only location and vehicle keys from params. Both paths need
 * params set first and take their shop type string from getShopTypeText.
 */
package cn.DorteMex.Activity.stores.order

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.stores.order.cell.OrderedTireStoreListCell
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.CarTextUtils
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OrderedTireStoreExposeModule(reference: ContainerUpdateListener?) : ModuleExposeSupport(reference) {

    /**
     * Same listener passed to the base class; only read here for configInfo.pageUrl, which may be
     * null.
     */
    var moduleInterface: ContainerUpdateListener? = reference

    /**
     * Shared tracking payload: exposure writes its arrays into this very object, so keys from an
     * earlier exposure stay until the next one overwrites them.
     */
    var params: JSONObject? = null

    override fun reportExposure() {
        super.reportExposure()
        // Until params is assigned, exposure reports nothing beyond what super.reportExposure
        // does.
        val tracking = params ?: return
        val shopIds = JSONArray()
        val shopTypes = JSONArray()
        val pageIndexes = JSONArray()
        val itemIndexes = JSONArray()
        val shopDistances = JSONArray()
        val shopLocations = JSONArray()
        val shopTags = JSONArray()
        val isClosedList = JSONArray()
        val isClosedButAllowPlaceOrder = JSONArray()
        for (cell in exposeCells) {
            // Cells of other types add nothing to any array.
            if (cell is OrderedTireStoreListCell) {

                // Ten items per page: an expose index of 23 gives 23 / 10 + 1 = page 3, and
                // indexes 0 to 9 give page 1.
                pageIndexes.put("" + ((cell.getExposeIndex(false)) / 10 + 1))
                itemIndexes.put(cell.getExposeIndex(false).toString())
                // The page and item indexes are put before this check, so a cell with a null shop
                // still adds to those two arrays but to none of the others.
                val shop = cell.shop ?: continue
                shopIds.put(shop.shopBaseInfo?.shopId ?: "")
                shopTypes.put(getShopTypeText(shop))

                shopLocations.put(
                    // 经纬度任一为空时上报空串，否则为 lng:lat
                    if (shop.shopBaseInfo?.lngBegin.isNullOrEmpty()
                        || shop.shopBaseInfo?.latBegin.isNullOrEmpty()
                    ) {
                        ""
                    } else "${shop.shopBaseInfo?.lngBegin}:${shop.shopBaseInfo?.latBegin}"
                )
                // Distance is sent as its string form, or as an empty string when absent.
                if (shop.distance != null) shopDistances.put(shop.distance.toString())
                else shopDistances.put("")


                // Each label detail adds ":" plus its promotionText, or, when that is empty, ":"
                // plus btn2PromotionText and "_" plus tag2 if tag2 is set. Details (promo "A") and
                // (promo "", btn2 "B", tag2 "C") build ":A:B_C".
                val sbTags = StringBuilder()
                shop.shopLabels?.filterNotNull()?.run {
                    if (isNotEmpty()) {
                        forEach { (shopLabelDetails) ->
                            shopLabelDetails?.run {
                                if (isNotEmpty()) {
                                    forEach { detail ->
                                        val (_, _, promotionText, _, tag2, _, _, _, _, btn2PromotionText) = detail
                                        if (!TextUtils.isEmpty(promotionText)) {
                                            sbTags.run {
                                                append(":")
                                                append(promotionText)
                                            }
                                        } else {
                                            sbTags.run {
                                                append(":")
                                                append(btn2PromotionText)
                                                if (!TextUtils.isEmpty(tag2)) {
                                                    append("_")
                                                    append(tag2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Drops the leading ":" (":A:B_C" becomes "A:B_C"); a shop whose labels
                        // yield no text adds no tag entry.
                        if (!TextUtils.isEmpty(sbTags)) {
                            sbTags.deleteCharAt(0)
                            shopTags.put(sbTags.toString())
                        }
                    }

                }
                tracking.put("shopTags", shopTags)
                shop.shopBaseInfo?.run {
                    // Any suspendStatus above 0 counts as closed, and exactly 2 also means
                    // ordering is still allowed: 1 gives "true"/"false", 2 gives "true"/"true", 0
                    // gives "false"/"false".
                    isClosedList.put((suspendStatus > 0).toString())
                    isClosedButAllowPlaceOrder.put(
                        (suspendStatus == 2).toString() + ""
                    )
                } ?: run {
                    // Without base info both flags are reported as empty strings.
                    isClosedList.put("")
                    isClosedButAllowPlaceOrder.put("")
                }
            }
        }

        // The event fires only when at least one exposed cell had a non-null shop.
        if (shopIds.length() > 0) {
            try {
                tracking.run {
                    // itemCount counts the shops that reached the id array, not every exposed
                    // cell.
                    put("itemCount", shopIds.length())
                    put("shopIdList", shopIds)
                    put("shopType", shopTypes)
                    put("shopLocation", shopLocations)
                    put("shopDistance", shopDistances)
                    put("pageIndexs", pageIndexes)
                    put("itemIndexs", itemIndexes)
                    put("shopTags", shopTags)
                    put("pageUrl", moduleInterface?.configInfo?.pageUrl)
                    put("isClosedList", isClosedList)
                    put("isClosedButAllowPlaceOrder", isClosedButAllowPlaceOrder)
                }
                EventTracker.getInstance().trackEvent("listing", tracking)
                // Exposed cells are cleared only after a successful track; when an exception is
                // thrown they are left in place.
                clearExposedCells()
            } catch (e: Exception) {
                DTReportAPI.reportError(e, null)
                e.printStackTrace()
            }
        }
    }

    override fun reportClick(view: View?, cell: BaseCell<*, *>?) {
        val json = JSONObject()
        try {
            // Clicks on other cell types send no event.
            if (cell is OrderedTireStoreListCell) {
                val shop = cell.shop
                json.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
                json.put("itemIdStr", shop?.shopBaseInfo?.shopId)
                json.put("itemName", shop?.shopBaseInfo?.shopName ?: "")
                json.put("clickArea", "item")

                json.put("itemIndex", cell.getExposeIndex(false))

                val shopExtra = JSONObject()
                if (shop != null) {
                    shopExtra.put("shopType", getShopTypeText(shop))
                }
                val sbTags = StringBuilder()
                shop?.shopLabels?.filterNotNull()?.run {
                    if (isNotEmpty()) {
                        forEach { (shopLabelDetails) ->
                            shopLabelDetails?.run {
                                if (isNotEmpty()) {
                                    forEach { detail ->
                                        val (_, _, promotionText, _, tag2, _, _, _, _, btn2PromotionText) = detail
                                        if (!TextUtils.isEmpty(promotionText)) {
                                            sbTags.run {
                                                append(":")
                                                append(promotionText)
                                            }
                                        } else {
                                            sbTags.run {
                                                append(":")
                                                append(btn2PromotionText)
                                                if (!TextUtils.isEmpty(tag2)) {
                                                    append("_")
                                                    append(tag2)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(sbTags)) {
                            sbTags.deleteCharAt(0)
                            shopExtra.put("shopTag", sbTags.toString())
                        }
                    }

                }
                json.put("", CarTextUtils.emptyIfBlank(shopExtra.toString()))

                // Same ten-per-page rule as exposure, here sent as a number rather than a string.
                json.put("pageIndex", (cell.getExposeIndex(false)) / 10 + 1)
                val distance = shop?.distance
                // Distance is scaled by 1000 before being sent as a string; a missing distance
                // becomes an empty string.
                val mDistance = if (distance != null) (distance * 1000).toString() else ""
                json.put("distance", mDistance)
                // Only the province, city, district and vehicleId keys present in params are
                // copied; absent ones are left out.
                params?.run {
                    if (has("province")) {
                        json.put("province", get("province"))
                    }
                    if (has("city")) {
                        json.put("city", get("city"))
                    }
                    if (has("district")) {
                        json.put("district", get("district"))
                    }
                    if (has("vehicleId")) {
                        json.put("vehicleId", get("vehicleId"))
                    }
                }
                EventTracker.getInstance().trackEvent("clickListing", json)
            }
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    override fun reportClickWithData(view: View?, cell: BaseCell<*, *>?, name: String?, data: com.google.gson.JsonObject?) {}

    /**
     * Concatenates, with no separator, the text of the first detail of every label whose
     * showPosition is 1. Labels at other positions, or with null or empty details, add nothing.
     * Two such labels with texts "X" and "Y" give "XY", and when shopAlwaysVisit is 1 and the text
     * is non-empty, a '/' is added, giving "XY/".
     */
    fun getShopTypeText(tabStoreBean: TabStoreBean): String {
        var sb = ""
        tabStoreBean.shopLabels?.filterNotNull()?.run {
            if (isNotEmpty()) {
                forEach { shopLabel ->
                    val details = shopLabel.shopLabelDetails
                    if (shopLabel.showPosition == 1 && details != null) {
                        if (details.isNotEmpty()) {
                            val labelDetail: ShopLabelDetail = details[0]
                            sb += labelDetail.text
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(sb)) {
            sb += ""
        }

        tabStoreBean.shopAlwaysVisit?.run {
            if (this == 1) {
                if (!TextUtils.isEmpty(sb)) {
                    sb += '/'
                }
                sb += ""
            }
        }

        return sb
    }
}
