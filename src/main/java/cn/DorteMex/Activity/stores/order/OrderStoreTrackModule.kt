/*
 * Builds tracking events for the store list. reportExposure walks the currently exposed store
 * cells, gathers per-shop values into parallel JSON arrays, writes them into the shared pageJson
 * and sends a "listing" event. reportClick builds a "clickListing" event for one store cell and
 * copies a few location and vehicle keys from pageJson. pageJson must be set before either report
 * carries page-level data; while it is null, reportExposure sends nothing.
 */
package cn.DorteMex.Activity.stores.order

import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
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
 * 门店列表打点模块
 * 进入页面的曝光 page_view 不归这个模块管
 */
class OrderStoreTrackModule(moduleInterface: ContainerUpdateListener?) :
    ModuleExposeSupport(moduleInterface) {


    /**
     * Kept as a field so both reports can read the page URL from its config info.
     */
    var moduleInterface: ContainerUpdateListener? = moduleInterface
    //页面级埋点参数，曝光与点击共用
    var pageJson: JSONObject? = null

    /**
     * Joins the first detail text of every label whose showPosition is 1. If none is found it
     * falls back to "认证店", and "/常去门店" is appended when shopAlwaysVisit is 1. For example, no
     * labels and shopAlwaysVisit 1 gives "认证店/常去门店".
     */
    private fun buildShopTypeLabel(shop: TabStoreBean): String {
        var shopTypeLabel = ""
        if (!shop.shopLabels.isNullOrEmpty()) {
            for (shopLabel in shop.shopLabels.orEmpty()) {
                val showPosition: Int? = shopLabel?.showPosition
                if (showPosition != null && showPosition == 1) {
//                        认证店
                    if (!shopLabel?.shopLabelDetails.isNullOrEmpty()) {
                        shopTypeLabel += shopLabel?.shopLabelDetails?.get(0)?.text
                    }
                }
            }
        }
        if (TextUtils.isEmpty(shopTypeLabel)) {
            shopTypeLabel += "认证店"
        }
        if (shop.shopAlwaysVisit != null && shop.shopAlwaysVisit == 1) {
//                常去门店
            if (!TextUtils.isEmpty(shopTypeLabel)) {
                shopTypeLabel += "/"
            }
            shopTypeLabel += "常去门店"
        }
        return shopTypeLabel
    }


    /**
     * The base exposure runs first. Nothing is sent while pageJson is null, or when no exposed
     * cell carried a shop.
     */
    override fun reportExposure() {
        super.reportExposure()
        val pageJson = pageJson
        val shopTypes = JSONArray()
        val shopIds = JSONArray()
        val shopPages = JSONArray()
        val shopIndexs = JSONArray()
        val shopDistances = JSONArray()
        val shopLocations = JSONArray()
        //针对目前添加的标签属性
        val shopTags = JSONArray()
        val isClosedList = JSONArray()
        val isClosedButAllowPlaceOrderList = JSONArray()
        if (pageJson != null) {
            // Only OrderTireStoreListCellNew cells are handled; other cell types add nothing to
            // any array.
            val allCurrentContainerCells = exposeCells
            (allCurrentContainerCells).forEach { baseCell: BaseCell<*, *> ->
                if (baseCell is OrderTireStoreListCellNew) {
                    val shopCell: OrderTireStoreListCellNew = baseCell
                    // Pages are ten items long in integer division. Index 0 to 9 gives page 1 and
                    // index 23 gives page 3. The page and index entries are added even when the
                    // cell's shop is null, unlike the shop-based arrays below.
                    val page = shopCell.getExposeIndex(false) / 10 + 1
                    shopPages.put("$page")
                    shopIndexs.put(shopCell.getExposeIndex(false).toString())
                    val shop = shopCell.shop
                    if (shop != null) {
                        shopIds.put(shop.shopBaseInfo?.shopId ?: "")
                        shopTypes.put(buildShopTypeLabel(shop))
                        var lbsLocation = ""
                        // Gives "lng:lat", such as "121.4:31.2", and is reset to empty if either
                        // coordinate is empty.
                        lbsLocation = shop.shopBaseInfo?.lngBegin + ":" + shop.shopBaseInfo?.latBegin
                        if (TextUtils.isEmpty(shop.shopBaseInfo?.lngBegin) || TextUtils.isEmpty(
                                shop.shopBaseInfo?.latBegin
                            )
                        ) {
                            lbsLocation = ""
                        }
                        shopLocations.put(lbsLocation)
                        shopDistances.put(shop.distance?.toString() ?: "")

                        // 门店标签
                        val sb = StringBuilder()
                        var shopTagShow = ""
                        if (!shop.shopLabels.isNullOrEmpty()) {
                            for (shopLabel in shop.shopLabels.orEmpty()) {
                                shopLabel?.component1()?.let { shopLabelDetailsBeans ->
                                    for (labelDetailsBean in shopLabelDetailsBeans) {
                                        // Only the 3rd, 5th and 10th components of the detail bean
                                        // are used, so their order in its declaration matters
                                        // here.
                                        val (_, _, position, _, imageUrl, _, _, _, _, labelId) = labelDetailsBean
                                        if (!TextUtils.isEmpty(position)) {
                                            sb.append(":").append(position);
                                        } else {
                                            sb.append(":").append(labelId);
                                            if (!TextUtils.isEmpty(imageUrl)) {
                                                sb.append("_").append(imageUrl);
                                            }
                                        }
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(sb)) {
                                sb.deleteCharAt(0)
                                shopTagShow = sb.toString()
                                shopTags.put(shopTagShow)
                            }
                        }
                        // This writes into the shared pageJson, so the tags array is visible on it
                        // even before the final block.
                        pageJson.put("shopTags", shopTags)
                        if (shop.shopBaseInfo != null) {
                            // suspendStatus above 0 counts as closed, and 2 also counts as closed
                            // but still orderable. So 2 gives "true"/"true", 1 gives
                            // "true"/"false" and 0 gives "false"/"false".
                            isClosedList.put((shop.shopBaseInfo!!.suspendStatus > 0).toString() + "")
                            isClosedButAllowPlaceOrderList.put((shop.shopBaseInfo!!.suspendStatus == 2).toString() + "")
                        } else {
                            isClosedList.put("")
                            isClosedButAllowPlaceOrderList.put("")
                        }
                    }
                }
            }
            // shopIds gets one entry per non-null shop, so its length is the reported itemCount.
            if (shopIds.length() > 0) {
                try {
                    pageJson.put("itemCount", shopIds.length())
                    pageJson.put("shopIdList", shopIds)
                    pageJson.put("shopType", shopTypes)
                    pageJson.put("shopLocation", shopLocations)
                    pageJson.put("shopDistance", shopDistances)
                    pageJson.put("pageIndexs", shopPages)
                    pageJson.put("itemIndexs", shopIndexs)
                    pageJson.put("shopTags", shopTags)
                    pageJson.put("pageUrl", moduleInterface?.getConfigInfo()?.pageUrl)
                    pageJson.put("isClosedList", isClosedList)
                    pageJson.put("isClosedButAllowPlaceOrder", isClosedButAllowPlaceOrderList)

                    // onExposureReported is only reached after a successful track. Any exception
                    // from the puts or from tracking skips it.
                    EventTracker.getInstance().track("listing", pageJson)
                    onExposureReported()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }


    /**
     * 上报埋点：点击item
     */
    override fun reportClick(targetView: View?, cell: BaseCell<*, *>?) {
        val eventJson = JSONObject()
        try {
            // Clicks on any other cell type send no event.
            if (cell !is OrderTireStoreListCellNew) {
                return
            }
            val shop = cell.shop
            eventJson.put("pageUrl", moduleInterface?.configInfo?.pageUrl)
            // A null shop or shop info puts a null id, while the name falls back to an empty
            // string.
            eventJson.put("itemIdStr", shop?.shopBaseInfo?.shopId)
            eventJson.put("itemName", shop?.shopBaseInfo?.shopName ?: "")
            eventJson.put("clickArea", "item")
            eventJson.put("itemIndex", cell.getExposeIndex(false))
            // itemExt is sent as its JSON string text rather than as a nested object.
            val itemExt = JSONObject()
            if (shop != null) {
                itemExt.put("shopType", buildShopTypeLabel(shop))
            }

            val sb = StringBuilder()
            var shopTag = ""
            // This uses the same tag-string rules as the exposure report, so the two events agree
            // on the format.
            if (shop != null && !shop.shopLabels.isNullOrEmpty()) {
                for (shopLabel in shop.shopLabels.orEmpty()) {
                    shopLabel?.component1()?.let { shopLabelDetailsBeans ->
                        for (labelDetailsBean in shopLabelDetailsBeans) {
                            val (_, _, position, _, imageUrl, _, _, _, _, labelId) = labelDetailsBean
                            if (!TextUtils.isEmpty(position)) {
                                sb.append(":").append(position);
                            } else {
                                sb.append(":").append(labelId);
                                if (!TextUtils.isEmpty(imageUrl)) {
                                    sb.append("_").append(imageUrl);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(sb)) {
                    sb.deleteCharAt(0)
                    shopTag = sb.toString()
                    itemExt.put("shopTag", shopTag)
                }
            }

            eventJson.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()))
            eventJson.put("itemExt", CarTextUtils.emptyIfBlank(itemExt.toString()))
            // The same ten-per-page rule as in the exposure report, giving a 1-based page.
            val page: Int = cell.getExposeIndex(false) / 10 + 1
            eventJson.put("pageIndex", page)
            // A missing distance is sent as an empty string. Otherwise the distance is multiplied
            // by 1000 and then converted to a string.
            if (shop?.distance == null) {
                eventJson.put("distance", "")
            } else {
                eventJson.put("distance", (shop.distance!! * 1000).toString())
            }

        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }


        try {
            //添加商品的基础参数
            val pageJson = pageJson
            // Only keys already present in pageJson are copied. With no pageJson, the click is
            // still tracked without them.
            if (pageJson != null) {

                if (pageJson.has("province")) {
                    eventJson.put("province", pageJson["province"])
                }
                if (pageJson.has("city")) {
                    eventJson.put("city", pageJson["city"])
                }
                if (pageJson.has("district")) {
                    eventJson.put("district", pageJson["district"])
                }
                if (pageJson.has("vehicleId")) {
                    eventJson.put("vehicleId", pageJson["vehicleId"])
                }
                if (pageJson.has("shopServiceType")) {
                    eventJson.put("shopServiceType", pageJson["shopServiceType"])
                }
            }
            EventTracker.getInstance().track("clickListing", eventJson)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Other cell events are deliberately ignored; this module only reports exposures and clicks.
     */
    override fun onCellEvent(
        targetView: View?,
        cell: BaseCell<*, *>?,
        eventName: String?,
        extra: JsonObject?
    ) {

    }
}
