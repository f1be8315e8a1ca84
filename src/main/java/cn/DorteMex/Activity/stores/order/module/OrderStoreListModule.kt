/*
 * Drives a native store-list page inside an RN-style module: it reads launch options from the
 * data-center bundle, builds a pull-to-refresh header and one linear container, and loads paged
 * store results from a URL supplied through live data. Filter, sort and district live-data changes
 * call onPageRefresh, and page requests arrive through reqLoad; both end in getStoreList.
 * getStoreList builds a JSON body with getTireRequestParams, which also refreshes the exposure
 * parameters, and on response turns the shop JSON into cells. Stores parsed so far are kept in
 * shopBeanList so that clicks coming back from RN can be matched by shopId and reported with the
 * last loaded page index.
 */
package cn.DorteMex.Activity.stores.order.module

import android.Manifest
import android.content.Context
import android.text.TextUtils
import score.BusinessLineUtil
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.order.StoreListExposureModule
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.OrderStoreTypeLog
import cn.DorteMex.domain.store.bean.OrderStoreClickRNBean
import cn.DorteMex.domain.store.bean.OrderStoreListBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList.ChildSortFilter
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.domain.store.bean.Tips
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.TuHuLog
import cn.DorteMex.util.AppState
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.permission.PermissionHelper
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.LoadCallback
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.json.CustomCellDataParser
import app.location.LocationPrefs
import app.scheduler.MainScheduler
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import com.dortemex.ui.component.refresh.PullRefreshContainer
import com.dortemex.ui.component.binding.CellRegistry
import schedulers.RxSchedulers
import style.BackgroundBuilder
import style.CellStyleFactory
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as its own LoadCallback: reqLoad turns a page request into a store-list request, and
 * updateLoadingMoreStatus also completes any pull-to-refresh that is running.
 */
class OrderStoreListModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseRNModule(context, bridge, config), LoadCallback {

    /**
     * Holds every store cell. It is lateinit and assigned in initModule, so no request or callback
     * may touch it before initModule has run.
     */
    private lateinit var mMainContainer: BaseContainer
    private var refreshContainer: PullRefreshContainer? = null
    /**
     * The city saved in location prefs when the module starts. getTireRequestParams compares it
     * with the current one and sends "-1" as defaultShopId once the city has changed.
     */
    private var oldCity: String? = null
    private lateinit var loadSupport: GuessULikeView
    private var exposedSupport: StoreListExposureModule? = null
    /**
     * Defaults to 1 and is then replaced by the bundle's serviceType. When businessChannel is
     * null, it is passed to BusinessLineUtil.getServiceCode for both the request and the exposure
     * parameters.
     */
    private var mServiceType = 1
    private var exposedParams = JSONObject()
    /**
     * Strategy ids sent first in labelFilter under parentCode "strategyIds". It stays null when
     * the bundle value is neither a List nor a JSON string.
     */
    private var strategyIdList: List<String>? = null
    /**
     * Paging token from the previous response, sent back with the next page. It is cleared
     * whenever page 1 is requested.
     */
    private var rankId: String? = ""
    /**
     * Every store parsed since the last page-1 response, in arrival order. It is appended to on
     * each page and used to match RN click callbacks by shopId.
     */
    var shopBeanList: List<TabStoreBean>? = ArrayList()
    var requestUrl: String? = null
    var storeInfo: TabStoreListBean? = null
    var searchTerm: String? = null
    /**
     * Cell type passed to parseCellListFromT for every shop. It matches the type registered in
     * initModule.
     */
    var defaultCellType = ORDER_STORE_NATIVE_CELL_TYPE
    /**
     * A list request needs a non-empty sortCode here. It is set from the bundle's defaultSortCode
     * or from the live_key_sort event.
     */
    var currentSortInfo: ChildSortFilter? = null
    var businessChannel: String? = null //未传时按serviceType取业务线
    /**
     * Set to the requested page when a response arrives, not when the request is sent. It is the
     * page number reported with RN shop clicks.
     */
    private var curPageIndex = 1
    var orderType: String? = null
    /**
     * Only replaced when a response carries a different non-null title, which is then posted to
     * live_key_page_title.
     */
    var pageTitle = "安装门店"
    /**
     * Vehicle class used to look up a stored car when the bundle has no PriviRaDetailModel under
     * "car". It is copied from the host activity only when that activity is an
     * OrderStoreListLuBanActivity.
     */
    private var pageVehicleClass = "CAR"

    /**
     * Registers the store cell type and the exposure support, reads launch options from the
     * bundle, builds the containers, and wires click and live-data handlers. No request is sent
     * here: the first load waits for event_key_shop_list_url, or for a sort or filter event.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            ORDER_STORE_NATIVE_CELL_TYPE,
            OrderTireStoreListCellNew::class.java,
            OrderStoreListStoreViewNew::class.java
        )
        exposedSupport = StoreListExposureModule(this)
        addExposeSupport(exposedSupport)

        orderType = dataCenter.getBundle().getString("orderType")
        val context = context
        if (context is OrderStoreListLuBanActivity) {
            pageVehicleClass = context.pageVehicleClass
        }
        mServiceType = dataCenter.getBundle().getInt("serviceType")
        businessChannel = dataCenter.getBundle().getString("businessChannel")
        val defaultSortCode: String? = dataCenter.getBundle().getString("defaultSortCode")
        // A default sort code creates currentSortInfo if needed. This lets the list load as soon
        // as the URL arrives instead of waiting for live_key_sort.
        if (defaultSortCode != null) {
            if (currentSortInfo == null) {
                currentSortInfo = ChildSortFilter()
            }
            currentSortInfo?.sortCode = defaultSortCode
        }

        try {
            val strategyIds = dataCenter.getBundle().getSerializable("strategyIdList")
            // The strategy ids may come as a serialized List or as a JSON string of a list. Any
            // other type gives null, and any exception while reading or parsing also leaves null
            // and is reported.
            strategyIdList = if (strategyIds is List<*>) {
                dataCenter.getBundle()
                    .getSerializable("strategyIdList") as List<String>
            } else {
                if (strategyIds is String) {
                    Gson().fromJson(
                        strategyIds,
                        StringListType().type
                    )
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            strategyIdList = null
            DTReportAPI.reportException(e, null)
        }

        loadSupport = GuessULikeView(this)
        oldCity = LocationPrefs.getCity(activity, LocationHelper.getCity())

        // The refresh header is added before the main container so it sits above the list. Pulling
        // it calls onPageRefresh(true).
        refreshContainer = createPullRefreshHeader { onPageRefresh(true) }
        addContainer(refreshContainer, true)
        val mySelfBuilder: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-linear", this, "3")
        val backgroundStyle: BackgroundStyle.StyleBuilder<*> =
            BackgroundBuilder.create("#ffffff").backgroundRadius(4)
        val moduleStyle: BackgroundStyle = CellStyleFactory.build(backgroundStyle, backgroundStyle)
        mySelfBuilder.container.style = moduleStyle
        mMainContainer = mySelfBuilder.build()
        addContainer(mMainContainer, true)
        val jsonObject = JsonObject()
        jsonObject.addProperty("layoutId", R.layout.layout_store_tab_empty_view)
        jsonObject.addProperty("height", AppState.lastVersionCode)
        // A placeholder layout fills the empty container until cells are added. The first page-1
        // response sets the loading status to UNKNOWN and then to SUCCESS or EMPTY.
        mMainContainer.togglePlaceHolder(true, jsonObject)
        addLoadMoreSupport(loadSupport)
        // Load-more starts disabled when filterTireStore is true. A later onPageRefresh turns it
        // back on in every case.
        if (!dataCenter.getBundle().getBoolean("filterTireStore", false)) {
            loadSupport.setLoadMoreEnabled(true)
        }
        // A click on a store cell posts event_store_jump_to_detail unless orderType is "LunGu" or
        // the event type equals EVENT_TYPE_SELECT (1); in those cases it posts event_store_select.
        // Both paths then log the selection with the cell's position.
        addClickSupport(ClickService { view, cell, EventType ->
            if ("LunGu" != orderType && EVENT_TYPE_SELECT != EventType) {
                dataCenter.getOrCreateEvent("event_store_jump_to_detail", Shop::class.java)
                    .setValue(
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                    )
            } else {
                dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
                    .setValue(
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                    )
            }
            selectLog(
                StoreFilterHelper.buildShop(cell.t as TabStoreBean),
                cell.positionInContainer
            )
        })

        // Handles click results sent back as JSON from RN. A non-empty shopId is looked up in
        // shopBeanList, so only stores already loaded since the last page-1 response can match.
        observeLiveData<String>("sendSelectShop", String::class.java) { json ->
            val clickRNBean: OrderStoreClickRNBean? = Gson().fromJson(
                json,
                object : TypeToken<OrderStoreClickRNBean?>() {}.type
            )
            if (clickRNBean != null && !TextUtils.isEmpty(clickRNBean.shopId)) {
                if (shopBeanList != null && shopBeanList!!.isNotEmpty()) {
                    for (item in shopBeanList!!) {
                        if (clickRNBean.shopId == item.shopBaseInfo?.shopId) {
                            // The action name "back" selects the store; any other action,
                            // including null, opens the store detail.
                            if ("back" == clickRNBean.actionName) {
                                getDataCenter()
                                    .getOrCreateEvent(
                                        "event_store_select",
                                        Shop::class.java
                                    )
                                    .setValue(
                                        StoreFilterHelper.buildShop(item)
                                    )
                            } else {
                                getDataCenter()
                                    .getOrCreateEvent(
                                        "event_store_jump_to_detail",
                                        Shop::class.java
                                    )
                                    .setValue(
                                        StoreFilterHelper.buildShop(item)
                                    )
                            }
                            // Each match is reported with curPageIndex, which is the last page
                            // that loaded, not necessarily the page the store came from.
                            exposedSupport?.reportShopClick(
                                curPageIndex,
                                clickRNBean.index,
                                item
                            )
                        }
                    }
                }
            }
        }

        // A filter change reloads from page 1. The new filter list is not copied here;
        // getTireRequestParams reads it again from live_key_filter.
        observeLiveData("live_key_filter", ArrayList::class.java) {
            onPageRefresh(true)
        }
        // A null sort is ignored. A non-null sort replaces currentSortInfo and reloads, which also
        // supplies the sortCode that getStoreList requires.
        observeLiveData<ChildSortFilter>("live_key_sort", ChildSortFilter::class.java) {
            if (it != null) {
                currentSortInfo = it
                onPageRefresh(true)
            }
        }

        observeLiveData<String>("live_key_district", String::class.java) {
            onPageRefresh(true)
        }

        // Saves the request URL. It starts page 1 only when a sort code is already known;
        // otherwise the first live_key_sort event starts the load through onPageRefresh.
        observeLiveData<String>("event_key_shop_list_url", String::class.java) {
            requestUrl = it
            //存在默认排序，不需要等待排序
            if (!TextUtils.isEmpty(currentSortInfo?.sortCode)) {
                getStoreList(1)
            }
        }
    }


    /**
     * True when the saved province and city, each falling back to the located value when nothing
     * is saved, equal the located province and city. Two nulls also count as equal here, because
     * TextUtils.equals treats them that way.
     */
    private fun isCurrentLocation(): Boolean {
        return TextUtils.equals(
            LocationPrefs.getProvince(
                context,
                LocationHelper.getProvince()
            ), LocationHelper.province
        )
                && TextUtils.equals(
            LocationPrefs.getCity(context, LocationHelper.city),
            LocationHelper.city
        )
    }

    /**
     * Like isCurrentLocation, but returns false whenever the located province or city is empty.
     * This keeps an unknown location from counting as a match.
     */
    private fun isMatchRegion(activity: Context): Boolean {
        val province =
            LocationPrefs.getProvince(
                activity,
                LocationHelper.getProvince()
            )
        val city =
            LocationPrefs.getCity(activity, LocationHelper.city)
        return !(TextUtils.isEmpty(LocationHelper.province) || TextUtils.isEmpty(LocationHelper.city)) && TextUtils.equals(
            LocationHelper.province,
            province
        ) && TextUtils.equals(LocationHelper.city, city)
    }

    /**
     * Rebuilds the exposure parameters from scratch each time, from the sort, region, filters,
     * coordinates and selected car. If any step throws, the exception is reported and
     * exposedSupport keeps its previous extraParams.
     */
    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()
            exposedParams.apply {
                put("sort", currentSortInfo?.sortName)
                put("province", LocationPrefs.getProvince(context, LocationHelper.getProvince()))
                put("city", LocationPrefs.getCity(context, LocationHelper.city))
                put("district", LocationPrefs.getPd(context, LocationHelper.district))
                put("isCurrentLocation", isCurrentLocation())
                put("shopServiceType", businessChannel ?: BusinessLineUtil.getServiceCode(mServiceType))
                put(
                    "filter",
                    JsonUtil.GsonString(
                        getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).getValue()
                            ?: emptyList<Any>()
                    )
                )
                val curTab: String? =
                    getDataCenter().getLiveData("tab", String::class.java).getValue()
                // For example, latitude "31.2" and longitude "121.4" give "31.2,121.4". If either
                // value is empty, the field is "".
                put(
                    "latLng",
                    if (!TextUtils.isEmpty(LocationHelper.getLatitude())
                        && !TextUtils.isEmpty(LocationHelper.getLongitude())) LocationHelper.getLatitude() + "," + LocationHelper.getLongitude() else ""
                )
                val carModel: PriviRaDetailModel? =
                    getDataCenter().getLiveData("carModel", PriviRaDetailModel::class.java).getValue()
                // Only when a car is selected are its details copied in. Each of the four ids
                // falls back to "" when it is null or empty.
                carModel?.let {
                    ModelsManager.getInstance().putCarInfo(this, it)
                    put("tid", it.getTID().takeIf { it.isNullOrEmpty().not() } ?: "")
                    put("tireSpec", it.getSpecialPeltaVik().takeIf { it.isNullOrEmpty().not() } ?: "")
                    put("mileage", it.getTripDistance().takeIf { it.isNullOrEmpty().not() } ?: "")
                    put("vehicleId", it.vehicleID.takeIf { it.isNullOrEmpty().not() } ?: "")
                }
            }
            exposedSupport?.extraParams = exposedParams
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Loads one page of stores. Without both a URL and a sort code, it disables load-more and
     * resets the status instead of sending anything.
     */
    private fun getStoreList(pageIndex: Int) {
        if (TextUtils.isEmpty(requestUrl) || TextUtils.isEmpty(currentSortInfo?.sortCode)) {
            loadSupport.setLoadMoreEnabled(false)
            setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            return
        }
        val requestJson = JsonUtil.GsonString(getTireRequestParams(pageIndex))

        val body =
            requestJson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // The request runs on the IO scheduler and the result is handled on the main thread, so
        // cells and live data are only changed on the main thread.
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getStoreList(requestUrl, body)
            .subscribeOn(RxSchedulers.ioThread())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<OrderStoreListBean>>() {
                override fun onResponse(isSuccess: Boolean, response: Response<OrderStoreListBean>?) {
                    curPageIndex = pageIndex
                    //先清除cell
                    if (pageIndex == 1) {
                        mMainContainer.clearCells()
                        shopBeanList = ArrayList()
                        mMainContainer.setLoadingStatus(Status.LoadingStatus.UNKNOWN, true)
                    }
                    if (response != null && response.data != null) {
                        val orderStoreListBean = response.data
                        // A null rankId is stored as "". The next page then sends an empty token
                        // rather than null.
                        orderStoreListBean.rankId.also { rankId = it ?: "" }
                        val newTitle = orderStoreListBean.title
                        if (newTitle != null && !TextUtils.equals(pageTitle, newTitle)) {
                            pageTitle = newTitle
                            getDataCenter().getLiveData(
                                "live_key_page_title",
                                String::class.java
                            ).postValue(pageTitle)
                        }
                        // The default shop JSON is published on every response with data, even
                        // when it is null.
                        dataCenter
                            .getLiveData("live_key_selected_store", JsonElement::class.java)
                            .setValue(orderStoreListBean.defaultShop)
                        val shopList = orderStoreListBean.shopList
                        if (shopList != null && shopList.isJsonArray) {
                            // When isRemoveCheckBox is set, the flag is written into each shop
                            // JSON object before parsing, so every resulting cell carries it.
                            if (dataCenter.getBundle().getBoolean("isRemoveCheckBox", false)) {
                                for (jsonElement in shopList.asJsonArray) {
                                    if (jsonElement != null && jsonElement.isJsonObject) {
                                        jsonElement.asJsonObject.addProperty(
                                            "isRemoveCheckBox",
                                            true
                                        )
                                    }
                                }
                            }
                            val cells: List<BaseCell<*, *>?> = parseCellListFromT(
                                CustomCellDataParser<TabStoreBean>(this@OrderStoreListModule),
                                Gson().fromJson<List<TabStoreBean>>(shopList, TabStoreListType().type), defaultCellType
                            )!!
                            mMainContainer.addCells(cells)
                            mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
                            val skuInfos: List<TabStoreBean>? = Gson().fromJson(
                                shopList, TabStoreListType().type
                            )
                            if (skuInfos != null) {
                                shopBeanList = shopBeanList?.plus(skuInfos)
                            }
                        }
                        // Checks whether this was the last page. For example, with totalPage 3,
                        // page 3 marks everything loaded while page 2 resets the status so that
                        // page 3 can be requested. With totalPage 0, this check never marks the
                        // list as fully loaded.
                        loadSupport.loadEndWithTotal(isSuccess, orderStoreListBean.totalPage)
                        if (isSuccess && orderStoreListBean.totalPage > 0 && pageIndex >= orderStoreListBean.totalPage) {
                            loadSupport.setLoadedAll()
                        } else if (isSuccess) {
                            setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                        }
                        // First-page signals: the list is initialised, the tips are published, and
                        // the performance track receives false.
                        if (pageIndex == 1) {
                            postLiveData("EVENT_LIST_INIT", Boolean::class.java, true)
                            postLiveData(
                                "live_key_store_hint_text",
                                Tips::class.java,
                                orderStoreListBean.tips
                            )
                            postLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java, false)
                        }
                    }
                    // Without data, load-more is turned off so that no further page is requested
                    // after an empty response.
                    if (response?.data == null) {
                        loadSupport.setLoadMoreEnabled(false)
                        setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                    }
                    // A JSON-null shopList on page 1 means there are no stores at all. Paging ends
                    // and the performance track receives true.
                    if (response?.data?.shopList != null && response.data?.shopList!!.isJsonNull && pageIndex == 1) {
                        loadSupport.setLoadedAll()
                        postLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java, true)
                    }
                    // The empty state is shown only when no stores are held and defaultShop is an
                    // explicit JSON null. A missing defaultShop leaves the current status as it
                    // is.
                    if (shopBeanList == null || shopBeanList!!.isEmpty()) {
                        val defaultShop = response?.data?.defaultShop
                        if (defaultShop != null && defaultShop.isJsonNull) {
                            mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, true)
                        }
                    }
                }

                // A failed request stops paging. If it was page 1, it also shows the empty state
                // and sends true to the performance track.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadSupport.setLoadMoreEnabled(false)
                    setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                    if (pageIndex == 1) {
                        postLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java, true)
                        mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, true)
                    }
                }
            })
    }

    /**
     * Logs a store selection with its position. The service type name comes from the bundle's
     * serviceType; codes 1, 2, 5 and 78 have names, and any other code logs "".
     */
    private fun selectLog(shop: Shop?, index: Int) {
        if (shop == null) {
            return
        }
        val serviceType = getDataCenter().getBundle().getInt("serviceType")
        var serviceTypeName: String? = ""
        when (serviceType) {
            1 -> serviceTypeName = "轮胎"
            2 -> serviceTypeName = "保养"
            5 -> serviceTypeName = "钣喷"
            78 -> serviceTypeName = "车品"
            else -> {}
        }
        val orderStoreTypeLog = OrderStoreTypeLog(
            shop.shopId,
            index,
            shop.isInstallNow,
            shop.isNextDayArrival,
            "" + shop.status,
            shop.distance,
            serviceTypeName
        )
        TuHuLog.getInstance().logEvent(
            context,
            BaseActivity.PreviousClassName,
            "ServeStoreAZUI",
            "order_select_shop_select",
            JSON.toJSONString(orderStoreTypeLog)
        )
    }

    /**
     * Builds the request body map from bundle extras, live data, location prefs and the module's
     * sort and paging state. It ends by calling saveExposedParams, so exposure data always matches
     * the most recent request.
     */
    private fun getTireRequestParams(pageIndex: Int): HashMap<String, Any?> {
        val activityId = getDataCenter().getBundle().getString("activityId")
        val car = getDataCenter().getBundle().getSerializable("car")
        var historyDetailModel: PriviRaDetailModel? = null
        if (car is PriviRaDetailModel) {
            historyDetailModel = car
        }
        if (historyDetailModel == null) {
            historyDetailModel = ModelsManager.getInstance().getCarById(pageVehicleClass)
        }
        val liveFilterData = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).getValue()
            ?: emptyList<Any>()
        val quotationId: String? = getDataCenter().getBundle().getString("shopId")
        val productsNumStr: String? = getDataCenter().getBundle().getString("Products") ?: ""
        var locationLatitude =
            getDataCenter().getLiveData("latitude", String::class.java).getValue() ?: ""
        var locationLongitude =
            getDataCenter().getLiveData("longitude", String::class.java).getValue() ?: ""
        // This is computed before the bundle's lat/lng fallback below. Coordinates from the bundle
        // therefore never make this flag true; only live-data coordinates or a region match can.
        var isLocationMatchCity = (isMatchRegion(context) ||
                locationLatitude.isNotBlank() && locationLongitude.isNotBlank())
        if (locationLatitude.isNullOrBlank() || locationLongitude.isNullOrBlank()) {
            locationLatitude = getDataCenter().getBundle().getString("lat", "")
            locationLongitude = getDataCenter().getBundle().getString("lng", "")
        }
        var fitProducts: String? = getDataCenter().getBundle().getString("pids")
        val tirePressure: String? = getDataCenter().getBundle().getString("TirePressure")
        val sectertireZhuId: String? = getDataCenter().getBundle().getString("SiLunProduct")
        // For tire orders, the tire pressure and the extra product ids are appended to the pids
        // list with ";" separators.
        if ("Tires" == orderType) {
            if (!TextUtils.isEmpty(tirePressure)) {
                fitProducts = "$fitProducts;$tirePressure"
            }
            if (!TextUtils.isEmpty(sectertireZhuId)) {
                fitProducts = "$fitProducts;$sectertireZhuId"
            }
        }
        val localHashMap = HashMap<String, Any?>()
        val javaCar = HashMap<String, Any>()
        if (historyDetailModel != null) {
            javaCar["displacement"] = historyDetailModel.paiLiang
            javaCar["nian"] = historyDetailModel.nian
            javaCar["tid"] = historyDetailModel.tid
            javaCar["vehicleId"] = historyDetailModel.vehicleID
            javaCar["brand"] = historyDetailModel.brand
            localHashMap["vehicle"] = javaCar
        }

        val takeCarLocation = HashMap<String, Any>()
        val lat = getDataCenter().getBundle().getString("toLat")
        val lon = getDataCenter().getBundle().getString("toLng")
        //只有上门取送车才会传
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            takeCarLocation["lngBegin"] = lon
            takeCarLocation["latBegin"] = lat
            localHashMap["takeCarLocation"] = takeCarLocation
            localHashMap["takeToSendCar"] = 1
        }
        // Splits on ";" and drops blank entries. For example, "a;b" with a tire pressure of "c"
        // becomes "a;b;c", which gives ["a","b","c"].
        val validTagList = ArrayList<String>()
        fitProducts?.split(";")
            ?.toTypedArray()?.forEach {
            if (!it.isBlank()){
                validTagList.add(it)
            }
        }
        localHashMap["serviceIds"] = validTagList
        localHashMap["pageIndex"] = pageIndex
        localHashMap["pageSize"] = 10
        // A page-1 request always starts with an empty rankId, so no paging token from an older
        // query is sent.
        if (pageIndex == 1) {
            rankId = ""
        }
        localHashMap["rankId"] = rankId

        val productsStr: String? = dataCenter.getBundle().getString("products")
        // A "products" JSON list takes priority. Otherwise the "Products" JSON object of pid to
        // count is turned into a list, for example {"p1":2} becomes [{pid:"p1", count:2}]. A parse
        // error is reported; in the second case any entries read before the error are still sent.
        if (!TextUtils.isEmpty(productsStr)) {
            try {
                val beans: Any = Gson().fromJson(
                    productsStr,
                    ProductBeanListType().type
                )
                localHashMap["products"] = beans
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        } else if (!TextUtils.isEmpty(productsNumStr)) {
            val arrayList = ArrayList<Any?>()
            try {
                val jsonObject = JSONObject(productsNumStr)
                val it = jsonObject.keys()
                while (it.hasNext()) {
                    val pid = it.next()
                    val productBean: HashMap<String, Any?> = HashMap()
                    productBean["pid"] = pid
                    productBean["count"] = jsonObject.optInt(pid)
                    arrayList.add(productBean)
                }
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
            localHashMap["products"] = arrayList
        }
        // Once the city has changed since initModule, "-1" is sent instead of the bundle's shopId.
        localHashMap["defaultShopId"] = TextUtil.toNonNullString(
            if (oldCity != LocationPrefs.getCity(activity, LocationHelper.getCity())) "-1" else quotationId
        )
        localHashMap["matchRegion"] = isMatchRegion(context)
        localHashMap["locationMatchCity"] = isLocationMatchCity

        localHashMap["activityId"] = TextUtil.toNonNullString(activityId)
        localHashMap["activityType"] =
            getDataCenter().getBundle().getString("activityType", "")

        // Location is sent only with fine-location permission. Each coordinate prefers the
        // live-data or bundle value and falls back to LocationHelper.
        if (PermissionHelper.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            localHashMap["locationInfo"] = HashMap<String, Any?>().apply {
                this["latBegin"] = if (TextUtils.isEmpty(locationLatitude)) {
                    LocationHelper.getLatitude()
                } else {
                    locationLatitude
                }
                this["lngBegin"] = if (TextUtils.isEmpty(locationLongitude)) {
                    LocationHelper.getLongitude()
                } else {
                    locationLongitude
                }
            }
        }

        // The strategy ids come first, followed by the live filters. The key is left out entirely
        // when both are empty.
        val labelFilterList = ArrayList<Any?>()
        if (!strategyIdList.isNullOrEmpty()) {
            labelFilterList.add(HashMap<String, Any?>().apply {
                this["parentCode"] = "strategyIds"
                this["labelCode"] = strategyIdList
            })
        }
        labelFilterList.addAll(liveFilterData)
        if (labelFilterList.isNotEmpty()) {
            localHashMap["labelFilter"] = labelFilterList
        }

        val orderId = getDataCenter().getBundle().getString("orderId")
        if (!TextUtils.isEmpty(orderId)) {
            localHashMap["orderId"] = orderId
        }

        val bizMarkType = HashMap<String, Any?>()
        // businessScene is "XD-" followed by processType, so a missing processType gives "XD-0".
        bizMarkType["businessChannel"] = businessChannel ?: BusinessLineUtil.getServiceCode(mServiceType)
        val processType: Int = getDataCenter().getBundle().getInt("processType", 0)
        bizMarkType["businessScene"] = "XD-$processType"
        localHashMap["bizMarkType"] = bizMarkType
        val province: String? =
            LocationPrefs.getProvince(context, LocationHelper.province)
        val city: String? = LocationPrefs.getCity(context, LocationHelper.city)
        val district: String? =
            LocationPrefs.getPd(context, LocationHelper.district)
        val areaInfo = HashMap<String, Any?>()
        areaInfo.put("province", province)
        areaInfo.put("city", city)
        areaInfo.put("district", district)
        localHashMap["areaInfo"] = areaInfo
        localHashMap["sort"] = HashMap<String?, Any?>().apply {
            put("sortCode", currentSortInfo?.sortCode)
        }
        localHashMap["pageSource"] =
            getDataCenter().getBundle().getString("pageSource") ?: ""
        // extendInfo is parsed as JSON and sent as a structure. On a parse error the key is left
        // out and the exception is reported.
        val extendInfo = dataCenter.getBundle().getString("extendInfo")
        extendInfo?.let {
            try {
                localHashMap["extendInfo"] = JSON.parse(it)
            } catch (e: Exception) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
        saveExposedParams()
        return localHashMap
    }

    /**
     * A refresh re-enables load-more, undoing noMore or setLoadMore(false) from the previous
     * query, and loads the list again from the first page.
     */
    override fun onPageRefresh(isRefresh: Boolean) {
        super.onPageRefresh(isRefresh)
        loadSupport.setLoadMoreEnabled(true)
        loadSupport.loadStart(true)
    }

    /**
     * When an RN cell fails, the container shows its empty state and the load-more status is
     * reset.
     */
    override fun onRNCellException(cellType: String?, errorMessage: String?) {
        mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
        this.setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
    }

    /**
     * Each page request maps straight onto getStoreList. The pageSize argument is ignored, because
     * getTireRequestParams always sends 10.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        getStoreList(pageIndex)
    }

    /**
     * Any load-more update also ends the pull-to-refresh animation. A DONE status with no items in
     * the container is replaced by UNKNOWN.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(status)
        if (status === Status.LoadingMoreStatus.DONE) {
            if (mMainContainer.getItemCount() <= 0) {
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    override fun isSendPageData(cellType: String?): Boolean {
        return true
    }

    override fun resetCellData(cellType: String?) {}

    /**
     * EVENT_TYPE_SELECT (1) is compared with the click event type to choose selection over opening
     * the detail page.
     */
    companion object {
        const val ORDER_STORE_NATIVE_CELL_TYPE = "ShopList_rnShopItem"
        val EVENT_TYPE_DETAIL = 0
        val EVENT_TYPE_SELECT = 1
    }
}
