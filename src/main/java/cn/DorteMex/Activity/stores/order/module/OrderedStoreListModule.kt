/*
 * Loads a paged list of stores from a JSON POST request and shows them as cells in one container,
 * with pull-to-refresh and load-more. `initModule` wires the cells, the containers and the click
 * handling, and subscribes to the filter, sort and district live data so that any change clears
 * the list and starts loading again. `reqLoad` builds the request from live data, the intent
 * bundle and `LocationHelper`. The response handler appends the cells, tracks the paging `rankId`,
 * and publishes the selected store and the list state back through the data center.
 * Exposure-tracking parameters are rebuilt on every request and handed to the tracking module.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.stores.order.OrderedTireStoreTrackingModule
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.order.cell.OrderedTireStoreListCell
import cn.DorteMex.Activity.stores.order.cellView.OrderedStoreListStoreView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.OrderStoreTypeLog
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.EventTracker2
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.refresh.PullRefreshContainer
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.helper.LoadCallback
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import com.dortemex.ui.component.core.Style
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject
import cn.DorteMex.util.TuHuLog

class OrderedStoreListModule(
    context: Context, bridge: ModuleBridge, config: ModuleConfig
) : BaseModule(context, bridge, config), LoadCallback {
    /**
     * Holds every store cell; `initModule` assigns it before any load or refresh can touch it.
     */
    private lateinit var mMainContainer: BaseContainer
    /**
     * Read from the intent bundle; the value "LunGu" makes every click count as a store selection.
     */
    var orderType: String? = null
    private lateinit var loadSupport: GuessULikeView
    private var refreshContainer: PullRefreshContainer? = null
    /**
     * Replaced in `initModule` by the bundle's "serviceType"; `Bundle.getInt` gives 0 when the key
     * is missing, so the log label in `selectLog` is then empty.
     */
    private var mServiceType: Int = 1
    private var exposedSupport: OrderedTireStoreTrackingModule? = null
    /**
     * Rebuilt from scratch on each request by `saveExposedParams` and passed to the tracking
     * module as its listing parameters.
     */
    private var exposedParams: JSONObject = JSONObject()
    /**
     * Paging token: cleared on page 1, replaced by any non-empty `rankId` in a response, and sent
     * with the next page request.
     */
    private var rankId: String? = ""
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellWithView(
            "StoreItem",
            OrderedTireStoreListCell::class.java,
            OrderedStoreListStoreView::class.java
        )
        // Tracking is created before the containers so that `refreshStoreList` can reset it when a
        // pull refresh or filter change fires.
        exposedSupport = OrderedTireStoreTrackingModule(this)
        exposedSupport?.let { addExposeSupport(it) }
        orderType = getDataCenter().getIntentBundle().getString("orderType")
        mServiceType = getDataCenter().getIntentBundle().getInt("serviceType")
        loadSupport = GuessULikeView(this@OrderedStoreListModule)
        // Pulling down clears the list and restarts loading through `refreshStoreList`.
        val pullRefreshHeader = createPullRefreshHeader { refreshStoreList() }
        refreshContainer = pullRefreshHeader
        addContainer(pullRefreshHeader, true)
        val containerStyle =
            // setDeprecated(true) has no counterpart in Style.Builder.
            Style.Builder().setBgColor("#ffffff").setBgRadius(4).build()
        mMainContainer = BaseContainer.Builder("container-linear", this, "3").setStyle(
            containerStyle
        ).build()
        this@OrderedStoreListModule.addContainer(mMainContainer, true)
        val params = JsonObject()
        params.addProperty("layoutId", R.layout.layout_tab_store_empty_view)
        params.addProperty("height", AppConfig.versionCode)
        // The empty-state layout is registered as the placeholder before the first load, so a
        // result with no stores has a view to show.
        mMainContainer.togglePlaceHolder(true, params)
        addLoadMoreSupport(loadSupport)
        // Starts the first page while the container shows LOADING; page results arrive through
        // `reqLoad` and `getStoreList`.
        loadSupport.loadStart(true)
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
                // A store counts as selected when the order type is "LunGu" or the click carries
                // the select event type (1); every other click, such as the detail type 0, posts a
                // plain click event instead.
                if (("LunGu" == orderType || getEventTypeSelect() == eventType)) {
                    getDataCenter().getOrCreateEvent(
                        "event_store_select",
                        Shop::class.java
                    ).value =
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                } else {
                    getDataCenter().getOrCreateEvent(
                        "event_store_click", Shop::class.java
                    ).value =
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                }
                // Every click is logged, whichever event was posted, with the cell's position in
                // the container.
                selectLog(
                    StoreFilterHelper.buildShop(cell.t as TabStoreBean),
                    cell.positionInContainer
                )
            }
        })
        // Each of the three live-data observers reloads from page 1 when filter, sort or district
        // changes; they are tied to the bridge lifecycle, so they stop with it.
        getDataCenter().getLiveData("live_key_filter", ArrayList::class.java)
            .observe(this.bridge.getLifecycle()) { refreshStoreList() }
        getDataCenter().getLiveData("live_key_sort", String::class.java)
            .observe(this.bridge.getLifecycle()) { refreshStoreList() }
        getDataCenter().getLiveData("live_key_district", String::class.java)
            .observe(this.bridge.getLifecycle()) { refreshStoreList() }
    }

    /**
     * `LoadCallback` entry point; `pageSize` is ignored because the request always asks for 10
     * items.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        getStoreList(pageIndex)
    }

    /**
     * Builds the request map. Coordinates fall back in three steps: live data, then the bundle's
     * "lat"/"lng" when either live value is blank, then `LocationHelper` when the value is still
     * empty. This step also refreshes the exposure parameters.
     */
    private fun getRequestParams(pageIndex: Int): HashMap<String, Any?> {
        val sort: String =
            getDataCenter().getLiveData("live_key_sort", String::class.java).value ?: ""
        val filters: List<*> =
            getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).value ?: emptyList<Any>()
        val shopId = getDataCenter().getIntentBundle().getString("shopId")
        var latitude: String? = getDataCenter().getLiveData("latitude", String::class.java).value ?: ""
        var longitude: String? = getDataCenter().getLiveData("longitude", String::class.java).value ?: ""
        if (latitude.isNullOrBlank() || longitude.isNullOrBlank()) {
            latitude = getDataCenter().getIntentBundle().getString("lat")
            longitude = getDataCenter().getIntentBundle().getString("lng")
        }
        val requestMap: HashMap<String, Any?> = hashMapOf()
        requestMap["pageIndex"] = pageIndex
        requestMap["pageSize"] = 10
        // A new first page must not carry the token from an earlier list. For example, page 1
        // sends "", the response returns rankId "r1", and page 2 then sends "r1".
        if (pageIndex == 1) {
            rankId = ""
        }
        requestMap["rankId"] = rankId
        requestMap["pageChannel"] = "XD"
        requestMap["orderId"] = getDataCenter().getIntentBundle().getString("orderId")
        val currentProvince =
            LocationUtil2.getProvince(this.context, LocationHelper.getProvince())
        val currentCity =
            LocationUtil2.getCity(this.context, LocationHelper.getCity())
        val district =
            getDataCenter().getLiveData("live_key_district", String::class.java).value
        requestMap["province"] = currentProvince
        requestMap["city"] = currentCity
        // A district chosen in live data wins; otherwise the district comes from the device
        // address.
        requestMap["district"] =
            if (TextUtils.isEmpty(district)) LocationUtil2.getDistrict(this.context, LocationHelper.getAddress()) else district
        // Receives the raw live district, or "" when it is null, rather than the fallback district
        // placed in the map.
        requestMap["isMatchRegion"] = isMatchRegion(this.context, district ?: "")
        requestMap["latitude"] =
            if (TextUtils.isEmpty(latitude)) LocationHelper.getLatitude() else latitude
        requestMap["longitude"] =
            if (TextUtils.isEmpty(longitude)) LocationHelper.getLongitude() else longitude
        // The bundle's "shopId" is converted to an integer here and sent as the default shop.
        requestMap["defaultShopId"] = CarTextUtils.parseIntegerSafe(shopId)
        requestMap["sort"] = getTireSort(sort)
        // The label filter key is omitted entirely when no filter is set, rather than sent as an
        // empty list.
        if (filters.isNotEmpty()) {
            requestMap["labelFilter"] = filters
        }
        saveExposedParams()
        return requestMap
    }

    /**
     * Maps a sort key such as "distance" to the display label used in exposure tracking; unknown
     * or empty keys get the same label as "default".
     */
    private fun getSortTag(sortType: String): String {
        return when (sortType) {
            "default" -> "综合排序"
            "commentRate" -> "评分最高"
            "installQuantity" -> "累计安装"
            "distance" -> "附近优先"
            "level" -> "等级优先（5级最高）"
            else -> "综合排序"
        }


    }

    /**
     * Posts the request on the IO scheduler and handles the result on the main thread, where
     * container and live-data updates are made.
     */
    private fun getStoreList(pageIndex: Int) {
        val ljsonBody =
            JsonUtil.toJson(getRequestParams(pageIndex))
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            ljsonBody
        )
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getCommonStoreList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<TabStoreListBean>>() {
                override fun onResponse(success: Boolean, response: Response<TabStoreListBean>?) {
                    var isEmpty = false
                    val data = response?.data
                    if (data != null) {
                        // An empty token in the response keeps the previous `rankId` instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(data.rankId)) {
                            rankId = data.rankId
                        }
                        // Published on every response with data, so a null default shop also
                        // clears the selected-store value.
                        getDataCenter().getLiveData("live_key_selected_store", TabStoreBean::class.java)
                            .value = data.defaultShop
                        // Set to true whenever `shopList` is present, even if the array is empty.
                        if (data.shopList != null) {
                            getDataCenter().getLiveData("live_key_has_store", Boolean::class.java)
                                .value = true
                        }
                        data.shopList?.let {
                            mMainContainer.setLoadingStatus(
                                Status.LoadingStatus.SUCCESS,
                                false
                            )
                            var dataList: List<TabStoreBean> = arrayListOf()
                            // Only the first page puts the frequent shop at the top, marked with
                            // `shopAlwaysVisit` = 1, so it appears once per list.
                            if (pageIndex == 1) {
                                data.frequentShop?.shopAlwaysVisit = 1
                                data.frequentShop?.let {
                                    dataList = dataList.plus(it)
                                }
                            }
                            val gson = Gson()
                            // `shopList` is kept as a raw JSON element and turned into store beans
                            // here, after the frequent shop.
                            dataList += (gson.fromJson(
                                it,
                                object : TypeToken<List<TabStoreBean>>() {}.type
                            ) as List<TabStoreBean>)
                            val cells = parseCellListFromT( CustomCellDataParser(this@OrderedStoreListModule), dataList, "StoreItem") as List<OrderedTireStoreListCell>
                            // Page 1 replaces the list; later pages append to it.
                            if (pageIndex == 1) {
                                mMainContainer.clearCells()
                            }
                            mMainContainer.appendCells(cells)
                            mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
                        }
                        // `totalPage` lets the load-more helper decide whether more pages remain.
                        loadSupport.loadEndWithTotal(success, data.totalPage)
                        if (pageIndex == 1) {
                            // Page 1 announces that the list has been initialised and re-runs
                            // exposure tracking on the new cells.
                            postLiveData("EVENT_LIST_INIT", Boolean::class.java, true)
                            refreshExposeList()
                        }
                    } else {
                        // A response without data just ends the current load with its success
                        // flag.
                        loadSupport.loadEnd(success)
                    }
                    data?.shopList?.let {
                        // it.E() (minified): read as "the shop list array has no entries".
                        isEmpty = it.asJsonArray.size() == 0
                    }
                    // An empty first page ends loading again with success, so load-more reports
                    // completion and not a failure.
                    if (isEmpty) {
                        if (pageIndex == 1) {
                            loadSupport.loadEnd(true)
                        }
                    }

                }
            })

    }

    /**
     * Maps the live sort value to the request's sort key; any value not listed, including "", is
     * sent as "default".
     */
    private fun getTireSort(sort: String): String {
        return when (sort) {
            "\u7efc\u5408\u6392\u5e8f" -> {
                "default"
            }
            "\u8ddd\u79bb\u4f18\u5148" -> {
                "distance"
            }
            "\u8bc4\u5206\u6700\u9ad8" -> {
                "commentRate"
            }
            "\u7d2f\u8ba1\u5b89\u88c5" -> {
                "installQuantity"
            }
            else -> "default"
        }
    }


    /**
     * True when the province and city resolved by `LocationUtil2` equal the raw values held by
     * `LocationHelper`.
     */
    private fun isCurrentLocation(): Boolean {
        val locationMobileTwo =
            LocationUtil2.getProvince(this.context, LocationHelper.getProvince())
        val locationCityTwo =
            LocationUtil2.getCity(this.context, LocationHelper.getCity())
        return TextUtils.equals(
            locationMobileTwo,
            LocationHelper.getProvince()
        ) && TextUtils.equals(locationCityTwo, LocationHelper.getCity())
    }

    /**
     * Needs the resolved city to equal `LocationHelper`'s city. If so, an empty district is
     * replaced by the device address and matches, and otherwise the district must equal the
     * address or the city. For example, with equal cities and district "", the address is used and
     * the result is true; if the cities differ, the result is false.
     */
    private fun isMatchRegion(context: Context, mdDistrict: String): Boolean {
        val locationCityTwo =
            LocationUtil2.getCity(context, LocationHelper.getCity())
        var matchCountry: String = mdDistrict
        if (TextUtils.isEmpty(matchCountry) && TextUtils.equals(
                locationCityTwo,
                LocationHelper.getCity()
            )
        ) {
            matchCountry = LocationHelper.getAddress()
        }
        return TextUtils.equals(locationCityTwo, LocationHelper.getCity()) && (TextUtils.isEmpty(
            matchCountry
        ) || TextUtils.equals(matchCountry, LocationHelper.getAddress()) || TextUtils.equals(
            matchCountry, locationCityTwo
        ))
    }

    /**
     * Ends any pull-to-refresh spinner on every status change. When loading is DONE and the
     * container holds no cells, the container shows its empty state and the load-more status is
     * reset to UNKNOWN.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(status)
        if (Status.LoadingMoreStatus.DONE == status) {
            if (mMainContainer.itemCount <= 0) {
                mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    /**
     * 刷新门店列表
     */
    private fun refreshStoreList() {
        // Exposure is reset and the cells are cleared before loading restarts, so cells from the
        // old list are not tracked or shown alongside the new one.
        exposedSupport?.reset()
        mMainContainer.clearCells()
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport.loadStart(true)
    }

    /**
     * Any exception while building the parameters is caught and printed, so tracking errors never
     * stop the store request.
     */
    private fun saveExposedParams(){
        try {
            exposedParams = JSONObject()
            // The sort label is read from the "sortType" live data, not from the "live_key_sort"
            // value used in the request.
            val sort = getDataCenter()?.getLiveData("sortType", String::class.java)?.value
            exposedParams.put("sort",getSortTag(sort ?: ""))
            val currentProvince =
                LocationUtil2.getProvince(this.context, LocationHelper.getProvince())
            val currentCity =
                LocationUtil2.getCity(this.context, LocationHelper.getCity())
            exposedParams.put("province",currentProvince)
            exposedParams.put("city",currentCity)
            exposedParams.put("district",LocationUtil2.getDistrict(this.context, LocationHelper.getAddress()))
            exposedParams.put("isCurrentLocation",isCurrentLocation())
            val filters =
                getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).value ?: emptyList<Any>()
            exposedParams.put("filter", JsonUtil.toJson(filters))
            // Stays empty unless both latitude and longitude are non-empty.
            var latLng = ""
            if (!TextUtils.isEmpty(LocationHelper.getLatitude() )
                && !TextUtils.isEmpty(LocationHelper.getLongitude())) {
                latLng = LocationHelper.getLatitude() + "," + LocationHelper.getLongitude()
            }
            exposedParams.put("latLng",latLng)

            // Vehicle fields are added only when a car model is present; each missing field is
            // written as "".
            val carModel = getDataCenter().getLiveData("carModel", PriviRaDetailModel::class.java).value
            carModel?.let {
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, it)
                val tid = it.tid
                exposedParams.put("tid",tid ?: "")
                val specialPeltaVik = it.specialPeltaVik
                exposedParams.put("tireSpec",specialPeltaVik ?: "")
                val tripDistance = it.tripDistance
                exposedParams.put("mileage",tripDistance ?: "")
                val vehicleID = it.vehicleID
                exposedParams.put("vehicleId",vehicleID ?: "")
            }
            exposedSupport?.listingParams = exposedParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Logs the chosen shop with its position and a service label chosen by `mServiceType` (1 or 2,
     * otherwise empty); nothing is logged when the shop is null.
     */
    private fun selectLog(shop: Shop?, index: Int) {
        val returnStatus = shop?.let {
            OrderStoreTypeLog(
                shop.shopId,
                index,
                shop.isInstallNow,
                shop.isNextDayArrival,
                "" + shop.status,
                shop.distance,
                if (mServiceType == 1) "轮胎" else if (mServiceType == 2) "保养" else ""
            )
        }
        if (returnStatus != null) {
            TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName,"ServeStoreAZUI","order_select_shop_select", JSON.toJSONString(returnStatus))
        }
    }

    /**
     * Event types for cell clicks: 1 means select and 0 means detail; the click handler compares
     * against the select value.
     */
    companion object {
        fun getEventTypeSelect(): Int {
            return EVENT_TYPE_SELECT
        }

        fun getEventTypeDetail(): Int {
            return EVENT_TYPE_DETAIL
        }

        private val EVENT_TYPE_DETAIL = 0
        private val EVENT_TYPE_SELECT = 1
    }

}
