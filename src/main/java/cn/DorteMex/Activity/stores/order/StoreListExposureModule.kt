/*
 * Turns store-list cells into analytics events: a batched "listing" exposure event, and
 * "clickListing" events for taps on individual shops. reportExposure walks the exposed cells from
 * ModuleExposeSupport and resolves each one to a TabStoreBean. It then collects per-shop fields
 * into JSON arrays and writes them into the extraParams object before tracking it. The two click
 * paths build a fresh JSONObject per tap and copy selected location and vehicle keys from
 * extraParams. getShopTypeText supplies the shop-type text that both paths share, and extraParams
 * must be set before exposures are reported, or nothing is sent.
 */
package cn.DorteMex.Activity.stores.order

import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.Base.lego.rn.RNCell
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.TextUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.core.ContainerUpdateListener
import com.dortemex.ui.component.support.ModuleExposeSupport

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import app.imageutil.JsonUtils

class StoreListExposureModule(
    moduleInterface: ContainerUpdateListener?
) : ModuleExposeSupport(moduleInterface) {
    /**
     * Holds page-level context for events. The exposure path writes its result keys directly into
     * this same object and tracks it, so those keys stay on it after a report. The click paths
     * only read province, city, district, vehicleId and shopServiceType from it.
     */
    var extraParams: JSONObject? = null
    var moduleInterface: ContainerUpdateListener? = null

    /**
     * The constructor parameter is not a property, so it is copied here. This lets the report
     * methods read pageUrl through moduleInterface?.dataCenter.
     */
    init {
        this.moduleInterface = moduleInterface
    }

    /**
     * The super call runs first, then one "listing" event is sent for the whole batch of
     * exposeCells. With a null extraParams, or no resolvable shops, nothing is tracked and
     * onExposureReported is not called.
     */
    override fun reportExposure() {
        super.reportExposure()
        val shopInfoEvent = extraParams
        val shopIdList = JSONArray()
        val shopTypeList = JSONArray()
        val shopDistanceList = JSONArray()
        val shopLocationList = JSONArray()
        val pageIndexList = JSONArray()
        val itemIndexList = JSONArray()
        val shopTagList = JSONArray()
        val isClosedList = JSONArray()
        val isClosedButAllowPlaceOrderList = JSONArray()

        if (shopInfoEvent != null) {
            // 从 Cell 栈中找到目标数据
            for (cell in exposeCells) {
                var temp: TabStoreBean? = null
                // Only the two store cell types are counted; any other cell is skipped before an
                // index is recorded.
                if (cell !is OrderTireStoreListCellNew && cell !is RNCell) continue
                // The page number groups the exposure index in tens, starting from 1. For example,
                // index 0 gives page 1, and index 23 gives 23 / 10 + 1 = 3.
                val pageIndex = cell.getExposeIndex(false) / 10 + 1
                pageIndexList.put("" + pageIndex)
                itemIndexList.put("" + cell.getExposeIndex(false))
                if (cell is OrderTireStoreListCellNew) {
                    temp = cell.shop
                } else if (cell is RNCell) {
                    // RN cells carry no typed bean, so the cell's t value is turned to text and
                    // parsed into a TabStoreBean. A null parse result skips all the shop fields
                    // below.
                    temp = JsonUtils.fromJson(
                        cell.t.toString(),
                        TabStoreBean::class.java
                    )
                }
                if (temp != null) {
                    val shopId =
                        if (temp.shopBaseInfo != null && null != temp.shopBaseInfo?.shopId) temp.shopBaseInfo?.shopId else ""
                    shopIdList.put(shopId)
                    val shopType = getShopTypeText(temp)
                    shopTypeList.put(shopType)
                    val shopLocation = temp.shopBaseInfo
                    // The location is written as "lng:lat", and as an empty string if either begin
                    // coordinate is null or empty.
                    val location =
                        if (TextUtils.isEmpty(shopLocation?.lngBegin) || TextUtils.isEmpty(
                                shopLocation?.latBegin
                            )
                        ) "" else shopLocation?.lngBegin + ":" + shopLocation?.latBegin
                    shopLocationList.put(location)
                    val distance = temp.distance?.toString() ?: ""
                    shopDistanceList.put(distance)
                    //埋点上报 shopTag，多个标签以 : 分隔
                    var shopTagStr = StringBuilder()
                    if (!temp.shopLabels.isNullOrEmpty()) {
                        for (shopLabel in temp.shopLabels) {
                            val (list) = shopLabel ?: continue
                            if (!list.isNullOrEmpty()) {
                                for (shopLabelDetail in list) {
                                    val (_, _, detailValue, _, detailUnit, _, _, _, _, detailName) = shopLabelDetail
                                    if (!TextUtils.isEmpty(detailValue)) {
                                        shopTagStr.append(":")
                                        shopTagStr.append(detailValue)
                                    } else {
                                        shopTagStr.append(":")
                                        shopTagStr.append(detailName)
                                        if (!TextUtils.isEmpty(detailUnit)) {
                                            shopTagStr.append("_")
                                            shopTagStr.append(detailUnit)
                                        }
                                    }
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(shopTagStr)) {
                            // This drops the leading ":" added before the first piece, so
                            // ":A:B_km" becomes "A:B_km". A shop with no pieces adds nothing to
                            // shopTagList.
                            shopTagStr.deleteCharAt(0)
                            shopTagList.put(shopTagStr.toString())
                        }
                    }
                    shopInfoEvent.put("shopTags", shopTagList)

                    // Closed is "true" for any suspendStatus above 0, and closed-but-orderable is
                    // "true" only when it equals 2. Without base info, both lists get an empty
                    // string.
                    temp.shopBaseInfo?.let { baseInfo ->
                        isClosedList.put((baseInfo.suspendStatus > 0).toString())
                        isClosedButAllowPlaceOrderList.put((baseInfo.suspendStatus == 2).toString())
                    } ?: let {
                        isClosedList.put("")
                        isClosedButAllowPlaceOrderList.put("")
                    }
                }
            }
            // The event is tracked only if at least one shop bean was resolved. itemCount is the
            // number of entries in the shop id list.
            if (shopIdList.length() > 0) {
                try {
                    shopInfoEvent!!.put("itemCount", shopIdList.length())
                    shopInfoEvent.put("shopIdList", shopIdList)
                    shopInfoEvent.put("shopType", shopTypeList)
                    shopInfoEvent.put("shopLocation", shopLocationList)
                    shopInfoEvent.put("shopDistance", shopDistanceList)
                    shopInfoEvent.put("pageIndexs", pageIndexList)
                    shopInfoEvent.put("itemIndexs", itemIndexList)
                    shopInfoEvent.put("shopTags", shopTagList)
                    shopInfoEvent.put("pageUrl", moduleInterface?.dataCenter?.pageUrl)
                    shopInfoEvent.put("isClosedList", isClosedList)
                    shopInfoEvent.put("isClosedButAllowPlaceOrder", isClosedButAllowPlaceOrderList)
                    EventTracker.getInstance().track2("listing", shopInfoEvent)
                    // This runs only after track2 returns without throwing, because any exception
                    // jumps to the catch block and skips it.
                    onExposureReported()
                } catch (e: Exception) {
                    DTReportAPI.reportError(e, null)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Only OrderTireStoreListCellNew taps are tracked. Any other cell type, or a null cell,
     * produces no event. Only JSONException is caught here.
     */
    override fun reportClick(phantomView: View?, phantomCell: BaseCell<*, *>?) {
        val shopInfoEvent = JSONObject()
        try {
            var temp: TabStoreBean? = null
            if (phantomCell is OrderTireStoreListCellNew) {
                temp = phantomCell.shop
                shopInfoEvent.put("pageUrl", moduleInterface?.dataCenter?.pageUrl)
                shopInfoEvent.put("itemIdStr", temp?.shopBaseInfo?.shopId)
                // A null shop name becomes an empty string, while a null shop id is passed to put
                // as it is.
                shopInfoEvent.put("itemName", temp?.shopBaseInfo?.shopName ?: "")
                shopInfoEvent.put("clickArea", "item")
                shopInfoEvent.put("itemIndex", phantomCell.getExposeIndex(false))

                val shopTag = JSONObject()
                if (temp != null) {
                    // The shopType key is set only when the cell has a shop, and the tag string is
                    // built the same way as in the exposure path.
                    shopTag.put("shopType", getShopTypeText(temp))
                }
                //埋点上报 shopTag，多个标签以 : 分隔
                val shopTagStr = StringBuilder()
                if (temp != null && !temp.shopLabels.isNullOrEmpty()) {
                    for (shopLabel in temp.shopLabels) {
                        val (list) = shopLabel ?: continue
                        if (!list.isNullOrEmpty()) {
                            for (shopLabelDetail in list) {
                                val (_, _, detailValue, _, detailUnit, _, _, _, _, detailName) = shopLabelDetail
                                if (!TextUtils.isEmpty(detailValue)) {
                                    shopTagStr.append(":")
                                    shopTagStr.append(detailValue)
                                } else {
                                    shopTagStr.append(":")
                                    shopTagStr.append(detailName)
                                    if (!TextUtils.isEmpty(detailUnit)) {
                                        shopTagStr.append("_")
                                        shopTagStr.append(detailUnit)
                                    }
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(shopTagStr)) {
                        shopTagStr.deleteCharAt(0)
                        shopTag.put("shopTag", shopTagStr.toString())
                    }
                }
                shopInfoEvent.put(
                    "",
                    TextUtil.nullToEmpty(shopTag.toString())
                )
                shopInfoEvent.put(
                    "",
                    TextUtil.nullToEmpty(shopTag.toString())
                )
                // This uses the same tens-based page grouping as the exposure event, taken from
                // the cell's exposure index.
                shopInfoEvent.put(
                    "pageIndex",
                    phantomCell.getExposeIndex(false) / 10 + 1
                )
                // The distance is multiplied by 1000 before it is turned into a string, and it is
                // empty when the shop has no distance.
                shopInfoEvent.put(
                    "distance",
                    if (temp?.distance != null) (temp.distance!! * 1000).toString() else ""
                )
                // Only keys actually present in extraParams are copied, so absent context leaves
                // those fields out of the click event.
                val shopInfo = extraParams
                if (shopInfo != null) {
                    if (shopInfo.has("province")) {
                        shopInfoEvent.put("province", shopInfo["province"])
                    }
                    if (shopInfo.has("city")) {
                        shopInfoEvent.put("city", shopInfo["city"])
                    }
                    if (shopInfo.has("district")) {
                        shopInfoEvent.put("district", shopInfo["district"])
                    }
                    if (shopInfo.has("vehicleId")) {
                        shopInfoEvent.put("vehicleId", shopInfo["vehicleId"])
                    }
                    if (shopInfo.has("shopServiceType")) {
                        shopInfoEvent.put("shopServiceType", shopInfo["shopServiceType"])
                    }
                }
                EventTracker.getInstance().track2("clickListing", shopInfoEvent)
            }
        } catch (e: JSONException) {
            DTReportAPI.reportError(
                e,
                null
            )
            e.printStackTrace()
        }
    }

    /**
     * 上报门店点击埋点
     *
     * @param pageIndex 页码
     * @param itemIndex 门店位置
     * @param stores 门店数据
     */
    fun reportShopClick(pageIndex: Int, itemIndex: Int, stores: TabStoreBean?) {
        // This is the click path for callers that pass page and item positions themselves instead
        // of a cell. A null stores argument sends nothing.
        val shopInfo = JSONObject()
        try {
            if (stores != null) {
                shopInfo.put("pageUrl", moduleInterface?.dataCenter?.pageUrl)
                shopInfo.put("itemIdStr", stores.shopBaseInfo?.shopId)
                shopInfo.put("itemName", stores.shopBaseInfo?.shopName)
                shopInfo.put("clickArea", "item")
                shopInfo.put("itemIndex", itemIndex)
                // This copies the same five context keys as reportClick, but only when extraParams
                // is non-null.
                if (extraParams != null) {
                    if (extraParams!!.has("shopServiceType")) {
                        shopInfo.put("shopServiceType", extraParams!!["shopServiceType"])
                    }
                    if (extraParams!!.has("province")) {
                        shopInfo.put("province", extraParams!!["province"])
                    }
                    if (extraParams!!.has("city")) {
                        shopInfo.put("city", extraParams!!["city"])
                    }
                    if (extraParams!!.has("district")) {
                        shopInfo.put("district", extraParams!!["district"])
                    }
                    if (extraParams!!.has("vehicleId")) {
                        shopInfo.put("vehicleId", extraParams!!["vehicleId"])
                    }
                }
                shopInfo.put(
                    "distance",
                    if (stores.distance != null) (stores.distance!! * 1000).toString() else ""
                )
                // Here the tag string always uses the detail name plus an optional "_unit" and
                // ignores detailValue, unlike the other two paths. So a detail named "B" with unit
                // "km" gives "B_km" whatever its value.
                val shopTag = JSONObject()
                shopTag.put("shopType", getShopTypeText(stores))
                //埋点上报 shopTag，多个标签以 : 分隔
                val shopTagStr = StringBuilder()
                if (!stores.shopLabels.isNullOrEmpty()) {
                    for (shopLabel in stores.shopLabels) {
                        val (list) = shopLabel ?: continue
                        if (!list.isNullOrEmpty()) {
                            for (shopLabelDetail in list) {
                                val (_, _, _, _, detailUnit, _, _, _, _, detailName) = shopLabelDetail
                                shopTagStr.append(":")
                                shopTagStr.append(detailName)
                                if (!TextUtils.isEmpty(detailUnit)) {
                                    shopTagStr.append("_")
                                    shopTagStr.append(detailUnit)
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(shopTagStr)) {
                        shopTagStr.deleteCharAt(0)
                        shopTag.put("shopTag", shopTagStr.toString())
                    }
                }
                shopInfo.put(
                    "",
                    TextUtil.nullToEmpty(shopTag.toString())
                )
                // The page index is the caller's value as passed, not derived from an exposure
                // index.
                shopInfo.put("pageIndex", pageIndex)
                EventTracker.getInstance().track2("clickListing", shopInfo)
            }
        } catch (e: JSONException) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
    }

    override fun onCellEvent(
        view: View?,
        cell: BaseCell<*, *>?,
        eventName: String?,
        eventData: com.google.gson.JsonObject?
    ) {
    }

    /**
     * 获取店铺类型文案
     *
     * @param item 门店数据
     */
    fun getShopTypeText(item: TabStoreBean): String {
        //showPosition 为 1 的是页面上展示的标签
        var typeText = ""
        // The text is the first detail of each label whose showPosition is 1, joined with no
        // separator. Labels with a null or empty detail list add nothing.
        if (!item.shopLabels.isNullOrEmpty()) {
            for (shopLabel in item.shopLabels!!) {
                val showPosition = shopLabel?.showPosition
                if (showPosition != null && showPosition.toInt() == 1) {
                    if (!shopLabel?.shopLabelDetails.isNullOrEmpty()) {
                        typeText += shopLabel!!.shopLabelDetails!![0].text
                    }
                }
            }
        }
        if (TextUtils.isEmpty(typeText)) {
            typeText += ""
        }
        // When shopAlwaysVisit is 1 and some type text was already built, a "/" separator is
        // appended to it.
        if (item.shopAlwaysVisit != null && item.shopAlwaysVisit!!.toInt() == 1) {
            if (!TextUtils.isEmpty(typeText)) {
                typeText += "/"
            }
            typeText += ""
        }
        return typeText
    }
}
