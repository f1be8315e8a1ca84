/*
 * Shows a paged list of maintenance stores inside a pull-to-refresh module. initModule registers
 * the store cell, adds the refresh and list containers, and starts loading through the load-more
 * helper, whose callback reqLoad builds a JSON request from bundle values, live data and location.
 * The request runs on an IO thread, and its result goes to an observer on the main thread. Changes
 * to the filter, sort or district live data clear the list and start loading again. Every request
 * build also rebuilds the exposure parameters for the tracking support, and taps publish the
 * chosen shop as an event and log it.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import android.content.Context
import android.text.TextUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.Activity.stores.order.OrderStoreTrackModule as ExposedSupport
import cn.DorteMex.Activity.stores.order.StoreFilterHelper as StoreConverter
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.OrderStoreTypeLog
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TrackerManager
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.DorteMex.location.LocationUtil
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.helper.GuessULikeView as LoadMoreSupport
import com.dortemex.ui.component.helper.LoadCallback as ModuleInitializer
import com.dortemex.ui.component.refresh.PullRefreshContainer as RefreshContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

/**
 * @Description 保养门店列表
 */
class OrderStoreListMaintenanceModuleNew(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
        BaseModule(context, bridge, config), ModuleInitializer {

    /**
     * Load-more helper. It is built with this module, which implements the reqLoad callback.
     * initModule and refreshStoreList call loadStart(true) on it, so it must be assigned before
     * either runs.
     */
    internal lateinit var loadSupport: LoadMoreSupport

    /**
     * 刷新Container
     */
    private var refreshContainer: RefreshContainer? = null

    /**
     * 保养门店列表Container
     */
    internal lateinit var mMainContainer: BaseContainer

    /**
     * 门店曝光Support
     */
    private var exposedSupport: ExposedSupport? = null


    /**
     * 列表类型
     */
    private var orderType: String? = null

    /**
     * 当前业务类型
     */
    private var mServiceType: Int = 1

    /**
     * Replaced by a new object on each saveExposedParams call and handed to exposedSupport as its
     * pageJson.
     */
    private var exposedParams: JSONObject = JSONObject()

    /**
     * Sent as "rankId" in every store request. getMaintRequestParams clears it whenever page 1 is
     * built, so a fresh list never reuses a value from the previous one.
     */
    internal var rankId: String? = ""

    /**
     * Order matters: the lateinit fields loadSupport and mMainContainer are assigned and both
     * containers added before loadStart runs, because refreshStoreList and updateLoadingMoreStatus
     * use them.
     */
    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry?.register("StoreItem",
                OrderTireStoreListCellNew::class.java, OrderStoreListStoreViewNew::class.java)

        exposedSupport = ExposedSupport(this)
        addExposeSupport(exposedSupport)

        orderType = getDataCenter().bundle.getString("orderType")
        // getInt returns 0 when "serviceType" is absent; selectLog then logs an empty service
        // name.
        mServiceType = getDataCenter().bundle.getInt("serviceType")

        this.loadSupport = LoadMoreSupport(this)
        // Pulling down runs refreshStoreList, and updateLoadingMoreStatus calls completeRefresh
        // when the load finishes.
        refreshContainer = createPullRefreshHeader { refreshStoreList() }

        this.addContainer(refreshContainer, true)


        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, "3")
                .setStyle(Style.Builder().setBgColor("#ffffff").setBgRadius(4).build()).build()

        this.addContainer(mMainContainer, true)

        val emptyLayoutAttr = JsonObject()
        emptyLayoutAttr.addProperty("layoutId", R.layout.layout_tab_store_empty_view)
        emptyLayoutAttr.addProperty("height", ScreenUtil.screenHeight)
        // Empty-state placeholder sized to the full screen height, so an empty list fills the
        // page.
        mMainContainer.togglePlaceHolder(true, emptyLayoutAttr)

        this.addLoadMoreSupport(loadSupport)
        loadSupport.loadStart(true)
        // Initial load starts with the list in LOADING status.
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)

        // Order type "LunGu" or an EVENT_TYPE_SELECT event publishes the shop on
        // event_store_select; any other tap publishes it on event_store_click. Both paths cast
        // cell.t to TabStoreBean and then log the selection with the cell's position.
        addClickSupport { targetView, cell, eventType ->
            if ("LunGu" == orderType || EVENT_TYPE_SELECT == eventType) {
                getDataCenter().getOrCreateEvent("event_store_select", Shop::class.java)
                        .value = StoreConverter.buildShop(cell.t as TabStoreBean)
            } else {
                getDataCenter().getOrCreateEvent("event_store_click", Shop::class.java)
                        .value = StoreConverter.buildShop(cell.t as TabStoreBean)
            }
            StoreConverter.buildShop(cell.t as TabStoreBean).apply {
                selectLog(this, cell.positionInContainer)
            }
        }

        //筛选项变化
        observeLiveData("live_key_filter", ArrayList::class.java) {
            refreshStoreList()
        }
        // Sort and filter values are read again by getMaintRequestParams, so the request after a
        // refresh uses the new values.
        observeLiveData("live_key_sort", String::class.java) {
            refreshStoreList()
        }
        observeLiveData("live_key_district", String::class.java) {
            refreshStoreList()
        }

    }

    /**
     * 选中
     */
    private fun selectLog(shop: Shop?, index: Int) {
        shop?.apply {
            // The service name comes from mServiceType: 1 gives "轮胎", 2 gives "保养", and anything
            // else (including 0 from a missing bundle value) gives an empty string.
            val orderStoreTypeMaintLog = OrderStoreTypeLog(shopId, index, isInstallNow, isNextDayArrival
                    , status.toString() + "", getDistance(), when (mServiceType) {
                1 -> "轮胎"
                2 -> "保养"
                else -> ""
            })
            // The log record is serialized with fastjson and sent with the previous activity's
            // class name.
            TrackerManager.getInstance().logEvent(context, BaseActivity.PreviousClassName, "ServeStoreAZUI",
                    "order_select_shop_select", JSON.toJSONString(orderStoreTypeMaintLog))
        }
    }

    /**
     * 加载或刷新门店列表
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        // pageSize is not passed on: the request always asks for 10 stores per page.
        getStoreList(pageIndex)
    }

    /**
     * Refresh completion runs for every status. When loading is DONE and the container has no
     * items, the list shows EMPTY and load-more goes back to UNKNOWN.
     */
    override fun updateLoadingMoreStatus(loadingMoreStatusNew: Status.LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(loadingMoreStatusNew)
        if (loadingMoreStatusNew == Status.LoadingMoreStatus.DONE) {
            if (mMainContainer.itemCount <= 0) {
                mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    /**
     * 保养门店列表请求参数
     */
    private fun getMaintRequestParams(pageIndex: Int): HashMap<String, Any?> {
        // Builds the request map from bundle extras, live data, the selected region and the device
        // location.
        val activityId = getDataCenter().bundle.getString("activityId")
        val car = getDataCenter().bundle.getSerializable("car")
        // Falls back to the default car when the bundle's "car" extra is missing or not a
        // PriviRaDetailModel.
        val priviRaDetailModel: PriviRaDetailModel? =
                if (car is PriviRaDetailModel) car else ModelsManager.getInstance().getDefaultCar()


        val sortType = getDataCenter().getLiveData("live_key_sort", String::class.java)
                .value ?: ""

        val filter = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java)
                .value ?: listOf<Any>()

        val shopId = getDataCenter().bundle.getString("shopId")

        val products = getDataCenter().bundle.getString("Products") ?: ""

        // User coordinates come from live data first. If either is blank, both come from the
        // bundle "lat"/"lng" instead; for example, latitude "31.2" with an empty longitude still
        // switches both. If they are still empty, the LocationHelper values are used further down.
        var latitudeUser: String? = getDataCenter().getLiveData("latitude", String::class.java).value ?: ""
        var longitudeUser: String? = getDataCenter().getLiveData("longitude", String::class.java).value ?: ""
        if (latitudeUser.isNullOrBlank() || longitudeUser.isNullOrBlank()) {
            latitudeUser = getDataCenter().bundle.getString("lat")
            longitudeUser = getDataCenter().bundle.getString("lng")
        }

        val latitude = getDataCenter().bundle.getString("toLat")
        val longitude = getDataCenter().bundle.getString("toLng")

        val ids = getDataCenter().bundle.getString("pids")

        val processType = getDataCenter().bundle.getInt("processType", 0)

        val params = HashMap<String, Any?>()
        // Destination coordinates are sent only when both toLat and toLng are present, and only
        // then is the type set to TakeToSendCar.
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
            params["toLatitude"] = latitude
            params["toLongitude"] = longitude
            params["type"] = "TakeToSendCar"
        }
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        // Page 1 means a new list, so the rank token from earlier pages is dropped.
        if (pageIndex == 1) {
            rankId = ""
        }
        params["rankId"] = rankId
        params["userId"] = UserUtil.getInstance().getUserId(context)
        params["activityId"] = StringUtils.safeString(activityId)
        params["serviceType"] = "BY"
        params["pageChannel"] = "XD"
        val gProvince = LocationUtil.getSelectedProvince(context, LocationHelper.getProvince())
        val gCity = LocationUtil.getSelectedCity(context, LocationHelper.getCity())
        params["province"] = gProvince
        params["city"] = gCity
        params["isMatchRegion"] = isMatchRegion(context)
        params["latitude"] = if (TextUtils.isEmpty(latitudeUser)) LocationHelper.getLatitude() else latitudeUser
        params["longitude"] = if (TextUtils.isEmpty(longitudeUser)) LocationHelper.getLongitude() else longitudeUser
        // The coordinates actually sent are written back to lastLatitude/lastLongitude for other
        // observers.
        getDataCenter().getLiveData("lastLatitude", String::class.java).value =
                params["latitude"]?.toString()
        getDataCenter().getLiveData("lastLongitude", String::class.java).value =
                params["longitude"]?.toString()

        // A shop id of "0" is treated the same as no default shop.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.equals("0", shopId)) {
            params["defaultShopId"] = shopId
        }
        // "pids" is split on ";" and blank entries are dropped; for example, "a;;b;" yields ["a",
        // "b"].
        val idArr = if (TextUtils.isEmpty(ids)) arrayOf<String>() else ids!!.split(";".toRegex()).toTypedArray()
        val serviceIds = ArrayList<String>()
        for (i in idArr) {
            if (!i.isBlank()) {
                serviceIds.add(i)
            }
        }
        params["serviceIds"] = serviceIds
        // Turns the Chinese sort label from live data into the server sort key.
        params["sort"] = getTireSort(sortType)
        val vehicle = HashMap<String, Any?>()
        // Without a car, the "vehicle" key is left out entirely. Properties with a null entry or
        // an empty key are skipped.
        if (priviRaDetailModel != null) {
            vehicle["displacement"] = priviRaDetailModel.paiLiang
            vehicle["productionYear"] = priviRaDetailModel.nian
            vehicle["tid"] = priviRaDetailModel.tid
            vehicle["vehicleId"] = priviRaDetailModel.vehicleID
            vehicle["carId"] = priviRaDetailModel.pkid
            vehicle["brand"] = priviRaDetailModel.brand
            vehicle["distance"] = priviRaDetailModel.tripDistance
            val propertyList = JaldaTiaUtil.parsePropertyList(priviRaDetailModel.propertyList)
            val properties = ArrayList<Any?>()
            if (propertyList.isNullOrEmpty().not()) {
                propertyList?.forEach {
                    val property = HashMap<String, Any>()
                    if (it == null || it.propertyKey.isNullOrEmpty()) {
                        return@forEach
                    } else {
                        property["propertyName"] = it.propertyKey
                        property["propertyValue"] = it.propertyValue
                        properties.add(property)
                    }
                }
            }
            vehicle["properties"] = properties
            params["vehicle"] = vehicle
        }
        // labelFilter is sent only when at least one filter is selected.
        if (filter.isNullOrEmpty().not()) {
            params["labelFilter"] = filter
        }
        params["processType"] = processType
        val productList = ArrayList<Any?>()
        // "Products" is a JSON object mapping pid to count; for example, {"P1":2} becomes
        // [{pid:"P1", count:"2"}], since optString turns counts into strings. If the JSON is
        // invalid, the stack trace is printed and an empty list is sent.
        if (!TextUtils.isEmpty(products)) {
            try {
                val jsonObject = JSONObject(products)
                jsonObject.keys().forEach {
                    val product = HashMap<String, Any>()
                    product["pid"] = it
                    product["count"] = jsonObject.optString(it)
                    productList.add(product)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        params["products"] = productList

        // Exposure parameters are refreshed on every request build, so tracking reflects the
        // latest filters and location.
        saveExposedParams()
        return params
    }

    /**
     * 获取保养门店列表
     */

    private fun getStoreList(pageIndex: Int) {
        val params = getMaintRequestParams(pageIndex)
        // The map is serialized with Gson into a UTF-8 JSON body.
        val paramsBody = JsonUtil.GsonString(params).toRequestBody("application/json; charset=utf-8".toMediaType())

        val d = RetrofitManager.getInstance(9)
                .createService(StoreService::class.java)
                .getCommonStoreList(paramsBody)
        // The network call runs on the IO scheduler, and results are delivered on the main thread
        // to an observer that receives the page index and this module.
        d.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderStoreListMaintenanceModuleNewStoreListObserver(pageIndex, this))
    }

    /**
     * Unknown or empty labels fall back to "default".
     */
    private fun getTireSort(serviceType: String): String {
        return when (serviceType) {
            "综合排序" -> "default"
            "评分最高" -> "commentRate"
            "累计安装" -> "installQuantity"
            "距离优先" -> "distance"
            else -> "default"
        }
    }


    companion object {
        /**
         * EVENT_TYPE_SELECT is compared with the click event type in initModule; EVENT_TYPE_DETAIL
         * is not referenced in this class.
         */
        val EVENT_TYPE_DETAIL = 0
        val EVENT_TYPE_SELECT = 1
    }

    /**
     * True when the selected province and city equal the located ones.
     */
    private fun isCurrentLocation(): Boolean {
        val currentProvince = LocationUtil.getSelectedProvince(context, LocationHelper.getProvince())
        val currentCity = LocationUtil.getSelectedCity(context, LocationHelper.getCity())
        //当前定位和搜索结果定位相同，为当前定位
        return TextUtils.equals(currentProvince, LocationHelper.getProvince()) && TextUtils.equals(currentCity, LocationHelper.getCity())
    }

    /**
     * Like isCurrentLocation, but also false when the located province or city is empty, whatever
     * the selection is.
     */
    private fun isMatchRegion(context: Context): Boolean {
        val gProvince = LocationUtil.getSelectedProvince(context, LocationHelper.getProvince())
        val gCity = LocationUtil.getSelectedCity(context, LocationHelper.getCity())
        return !TextUtils.isEmpty(LocationHelper.getProvince()) && !TextUtils.isEmpty(LocationHelper.getCity()) &&
                TextUtils.equals(LocationHelper.getProvince(), gProvince) && TextUtils.equals(LocationHelper.getCity(), gCity)
    }

    /**
     * Resets exposure tracking and clears the cells before loading starts, so stale stores are not
     * shown or reported again.
     */
    private fun refreshStoreList() {
        exposedSupport?.reset()
        mMainContainer.clearCells()
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport.loadStart(true)
    }

    /**
     * Reads the sort from the "sortType" live data and maps it with getSortTag, which expects
     * server keys such as "distance". Any exception is printed, and pageJson is then left
     * unchanged.
     */
    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()

            val sortType = getDataCenter()?.getLiveData("sortType", String::class.java)?.value
            exposedParams.put("sort", getSortTag(sortType ?: ""))

            exposedParams.put("province", LocationUtil.getSelectedProvince(context, LocationHelper.getProvince()))
            exposedParams.put("city", LocationUtil.getSelectedCity(context, LocationHelper.getCity()))
            exposedParams.put("district", LocationUtil.getSelectedDistrict(context, LocationHelper.getAddress()))

            exposedParams.put("isCurrentLocation", isCurrentLocation())

            exposedParams.put("shopServiceType", "BY")

            //get all filter info from liveData
            val getFilter = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java)
                    .value ?: listOf<Any>()
            exposedParams.put("filter", JsonUtil.GsonString(getFilter))

            val tab = getDataCenter().getLiveData("tab", String::class.java).value
            exposedParams.put("tab", tab ?: "")

            // latLng is "lat,lng" only when both parts are present; otherwise it is an empty
            // string.
            exposedParams.put("latLng", if (!TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude()))
                "${LocationHelper.getLatitude()},${LocationHelper.getLongitude()}" else "")

            // Vehicle fields here come from the "carModel" live data, not from the bundle car used
            // in the request.
            getDataCenter().getLiveData("carModel", PriviRaDetailModel::class.java).value?.let { model ->
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, model)

                exposedParams.put("tid", model.tid ?: "")

                exposedParams.put("tireSpec", model.specialPeltaVik ?: "")

                exposedParams.put("mileage", model.tripDistance ?: "")

                exposedParams.put("vehicleId", model.vehicleID ?: "")


            }
            exposedSupport?.pageJson = exposedParams

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Maps server sort keys back to display labels, including "level", which getTireSort never
     * produces; unknown keys give "综合排序".
     */
    private fun getSortTag(sortType: String): String {
        return when (sortType) {
            "level" -> "等级优先（5级最高）"
            "distance" -> "附近优先"
            "installQuantity" -> "累计安装"
            "default" -> "综合排序"
            "commentRate" -> "评分最高"
            else -> "综合排序"
        }
    }

    /**
     * orderType is first read from the bundle in initModule; a value of "LunGu" sends every tap to
     * event_store_select.
     */
    fun getOrderType(): String? {
        return orderType
    }

    fun setOrderType(orderType: String?) {
        this.orderType = orderType
    }

}
