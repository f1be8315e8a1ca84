/*
 * Reports product-detail page exposure by turning the cells gathered by RecyclerScrollExpose into
 * analytics events sent through EventTracker. The page first sets the public properties and
 * setters. Later, each reportExposure call reads them along with exposedCells. It then sends a
 * recommendation listing event and a featured-case listing event, each only when such cells were
 * exposed, and then the main module listing event. State is shared through algorithmRankId: the
 * scan in reportExposure writes it, and trackGuessYourLikeExposure reads it afterwards.
 * onExposureReported runs only after the main event has been handed to EventTracker.
 */
package cn.DorteMex.Activity.tireinfo.modularization.exposure

import android.text.TextUtils
import android.view.View
import app.core.support.AppContextHolder
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCarefullyTopicItemCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonGuessYourLikeCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonGuessYourLikeHeaderCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Topic
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.LogUtil2
import com.dortemex.ui.component.core.RecyclerScrollExpose
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 商品详情页曝光tracker
 */

class ProductDetailTracker(
    val pid: String?,
    val activityId: String?,
    val pageUrl: String,
    val source: String?,
) : RecyclerScrollExpose() {

    /**
     * The fields below are read only at report time, so values set after a report appear in the
     * next one. Most strings go through getStrNotNull. serviceId, source, brand, productCode and
     * algorithmRankId are put as they are, and org.json drops a key whose value is null.
     */
    var shopId: String? = null

    var rankId: String? = null

    var rankInfo: String? = null

    var secKill: Boolean = false

    var selectCount: Int = 0

    var shopIds: List<String>? = null

    var serviceId: String? = null // serviceId==-1 时按到家处理
    var supportToStore: Boolean? = null // 是否到店
    var price: String? = null
    var pidTags: List<String>? = null
    private var servicePidList: List<String>? = null
    private var activityType: String? = null
    var priceTag: String? = null
    var bottomBtns: JSONArray = JSONArray()
    var count: Int = 0
    var couponGuidList: JSONArray = JSONArray()
    private var installServicePidList: List<String>? = null
    /**
     * Never reset, so a report with no exposed header cell still sends the id taken from an
     * earlier report.
     */
    private var algorithmRankId: String? = null
    var brand: String? = null
    var productCode: String? = null
    private var categoryLevel1: String? = null
    private var categoryLevel2: String? = null
    private var categoryLevel3: String? = null

    override fun reportExposure() {
        super.reportExposure()

        // With nothing exposed, no event is sent and onExposureReported is not called.
        if (exposedCells.isNullOrEmpty()) return

        try {
            val jsonObject = JSONObject()
            val items = JSONArray()
            val exposedUris = mutableListOf<String>()
            // Cells are deduplicated with contains and kept in first-seen order; that order later
            // becomes itemIndexs in the sub-events.
            val dradeRexCellList = mutableListOf<CommonGuessYourLikeCell>()
            val carefullyTopicCellList = mutableListOf<CommonCarefullyTopicItemCell<View>>()

            exposedCells.forEach {
                if (it is CommonGuessYourLikeCell && !dradeRexCellList.contains(it)) {
                    dradeRexCellList.add(it)
                }
                // Every matching header cell overwrites the id, so the last one in exposedCells
                // wins.
                if (it is CommonGuessYourLikeHeaderCell && it.t != null) {
                    algorithmRankId = it.t?.RankId
                }
                if (it is CommonCarefullyTopicItemCell<*> && !carefullyTopicCellList.contains(it)) {
                    // The type argument is erased at runtime, so this cast is unchecked.
                    carefullyTopicCellList.add(it as CommonCarefullyTopicItemCell<View>)
                }

                // Duplicate URIs across cells are merged: cells exposing "a","b" and "a" yield
                // items ["a","b"] and itemCount 2.
                it.exposeUris.forEach { name ->
                    if (!exposedUris.contains(name)) {
                        exposedUris.add(CarTextUtils.getStrNotNull(name))
                    }
                }
            }

            // 为你推荐 曝光
            trackGuessYourLikeExposure(dradeRexCellList)

            // 精选案例 曝光
            trackCarefullyTopicExposure(carefullyTopicCellList)

            exposedUris.forEach {
                items.put(it)
            }

            jsonObject.put("pageUrl", CarTextUtils.getStrNotNull(pageUrl))
            jsonObject.put("items", items)
            jsonObject.put("itemCount", items.length())
            jsonObject.put("PID", CarTextUtils.getStrNotNull(pid))
            jsonObject.put("productLine", "车品")
            jsonObject.put("activityId", CarTextUtils.getStrNotNull(activityId))
            jsonObject.put("categoryLevel1", CarTextUtils.getStrNotNull(categoryLevel1))
            jsonObject.put("categoryLevel2", CarTextUtils.getStrNotNull(categoryLevel2))
            jsonObject.put("categoryLevel3", CarTextUtils.getStrNotNull(categoryLevel3))
            jsonObject.put("rankListId", CarTextUtils.getStrNotNull(rankId))
            jsonObject.put("rankInfo", CarTextUtils.getStrNotNull(rankInfo))
            jsonObject.put("isSeckill", secKill)
            jsonObject.put("shopId", CarTextUtils.getStrNotNull(shopId))
            jsonObject.put("serviceId", serviceId)
            // serviceId "5" with supportToStore true gives 到店. The same with serviceId "-1" gives
            // 到家. supportToStore null or false gives 到家 whatever the serviceId.
            jsonObject.put("distributionMode", if (TextUtils.equals(serviceId, "-1") || supportToStore != true) "到家" else "到店") //（到家|到店）serviceId==-1 时按到家处理
            jsonObject.put("defaultDistributionMode", if (supportToStore != true) "到家" else "到店")  //（到家|到店)-默认配送方案是到家还是到店
            jsonObject.put("price", CarTextUtils.getStrNotNull(price))
            // Sent as one "latitude,longitude" string, read from LocationUtil2 at the moment of
            // reporting.
            jsonObject.put(
                "latLng",
                "${LocationUtil2.getLatitude(
                    AppContextHolder.getContext(),
                    ""
                )},${LocationUtil2.getLongitude(AppContextHolder.getContext(), "")}"
            ) //  纬度,经度
            // Each optional list is left out of the payload when null; an empty list is sent as an
            // empty array.
            pidTags?.run {
                val arr = JSONArray()
                forEach {
                    arr.put(it)
                }
                jsonObject.put("pidTags", arr)
            }
            shopIds?.run {
                val arr = JSONArray()
                forEach {
                    arr.put(it)
                }
                jsonObject.put("shopIdList", arr)
            }
            servicePidList?.run {
                val arr = JSONArray()
                forEach {
                    arr.put(it)
                }
                jsonObject.put("servicePids", arr)
            }
            jsonObject.put("source", source)
            jsonObject.put("activityType", CarTextUtils.getStrNotNull(activityType))
            jsonObject.put("priceTag", CarTextUtils.getStrNotNull(priceTag))
            jsonObject.put("selectCount", selectCount)
            jsonObject.put("count", count)
            jsonObject.put("couponGUIDList", couponGuidList)
            jsonObject.put("bottomBtns", bottomBtns)
            jsonObject.put("track_id", "a1.b6.c4.productDetailModuleListing40")
            jsonObject.put("isNRTU", true)

            EventTracker.getInstance()
                .trackEvent("productDetailModuleListing", jsonObject)

            // Reached only if no JSONException was thrown while building the payload.
            onExposureReported()

        } catch (e: JSONException) {
            LogUtil2.debug(e.message)
        }
    }

    /**
     * 精选案例 曝光
     */
    private fun trackCarefullyTopicExposure(
        carefullyTopicCellList: MutableList<CommonCarefullyTopicItemCell<View>>?,
    ) {
        if (carefullyTopicCellList.isNullOrEmpty()) return

        try {
            val items = JSONArray()
            val urls = JSONArray()
            val index = JSONArray()
            // i is the position in the deduplicated list, counting cells skipped for null data. If
            // the first cell has no Topic, the sent indexes start at "1", yet items, urls and
            // index stay the same length.
            carefullyTopicCellList.forEachIndexed { i, commonCarefullyTopicItemCell ->
                val data: Topic? = commonCarefullyTopicItemCell?.t
                if (data != null) {
                    items.put(data.id)
                    urls.put(data.route)
                    index.put(i.toString())
                }
            }

            val jsonObject = JSONObject()
            jsonObject.put("items", items)
            jsonObject.put("clickUrlList", urls)
            jsonObject.put("itemIndexs", index)
            jsonObject.put("pageUrl", CarTextUtils.getStrNotNull(pageUrl))

            jsonObject.put("categoryLevel1", CarTextUtils.getStrNotNull(categoryLevel1))
            jsonObject.put("categoryLevel2", CarTextUtils.getStrNotNull(categoryLevel2))
            jsonObject.put("categoryLevel3", CarTextUtils.getStrNotNull(categoryLevel3))
            jsonObject.put("PID", CarTextUtils.getStrNotNull(pid))
            jsonObject.put("brand", brand)
            jsonObject.put("productCode", productCode)
            jsonObject.put("moduleType", "精选案例")

            // The track_id and event name here differ from the main event, so this listing is
            // counted separately.
            jsonObject.put("track_id", "a1.b6.c206.listing")

            EventTracker.getInstance()
                .trackEvent("listing", jsonObject)


        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 为你推荐 曝光
     */
    private fun trackGuessYourLikeExposure(
        guessYourLikeCellList: MutableList<CommonGuessYourLikeCell>?,
    ) {
        if (guessYourLikeCellList.isNullOrEmpty()) return

        try {
            val items = JSONArray()
            val urls = JSONArray()
            val index = JSONArray()
            guessYourLikeCellList.forEachIndexed { i, commonDradeRexCell ->
                val data: RecommendBean? = commonDradeRexCell?.t as? RecommendBean
                if (data != null) {
                    items.put(data.ElementType + ":" + data.ElementId)
                    urls.put(data.ElementInfo?.LinkUrl)
                    index.put(i.toString())
                }
            }

            val jsonObject = JSONObject()
            jsonObject.put("items", items)
            jsonObject.put("clickUrlList", urls)
            jsonObject.put("itemIndexs", index)
            jsonObject.put("pageUrl", CarTextUtils.getStrNotNull(pageUrl))
            // Taken from the last header cell seen during the scan in reportExposure.
            jsonObject.put("algorithmRankId", algorithmRankId)
            jsonObject.put("categoryLevel1", CarTextUtils.getStrNotNull(categoryLevel1))
            jsonObject.put("PID", CarTextUtils.getStrNotNull(pid))
            jsonObject.put("tab", "为你推荐")
            jsonObject.put("track_id", "a1.b6.c210.dradeRexListing")

            EventTracker.getInstance()
                .trackEvent("dradeRexListing", jsonObject)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up in the next
     * report.
     */
    fun setServicePidList(servicePidList: ArrayList<String>) {
        this.servicePidList = servicePidList
    }

    fun setActivityType(activityType: String) {
        this.activityType = activityType
    }

    fun setInstallServicePidList(installServicePIDList: List<String>) {
        this.installServicePidList = installServicePIDList
    }

    /**
     * All three levels are sent in the main and featured-case events, while the recommendation
     * event sends only level1; a null level goes through getStrNotNull.
     */
    fun setCategoryLevels(level1: String?, level2: String?, level3: String?) {
        this.categoryLevel1 = level1
        this.categoryLevel2 = level2
        this.categoryLevel3 = level3
    }
}
