/*
 * Loads a paged list of tire stores and turns taps on them into store events. initModule registers
 * the store cell, builds the pull-to-refresh and main containers, wires the load-more support and
 * observers, and starts the first load unless the bundle flag "filterTireStore" is set. The
 * load-more support calls reqLoad, which calls getStoreList; getTireRequestParams builds the body
 * from bundle values and data-center live data, and the response goes to an observer given the
 * page index and this module. A change to the filter, sort or district live data calls
 * refreshStoreList, which reports exposure, clears the cells and starts loading again. rankId is
 * shared across page requests: it is reset to empty for page 1 and sent as it stands for later
 * pages.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.Maintenance.domain.PropertyList
import cn.DorteMex.Activity.stores.order.OrderStoreTrackModule
import cn.DorteMex.Activity.stores.order.StoreFilterHelper
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.OrderStoreTypeLog
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.AppConfig
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.EventTracker2
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationUtil
import com.alibaba.fastjson.JSON
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status.LoadingMoreStatus
import com.dortemex.ui.component.core.Status.LoadingStatus
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.helper.LoadCallback as VehicleInfo2
import com.dortemex.ui.component.refresh.PullRefreshContainer as RefreshContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import cn.DorteMex.util.TuHuLog

class OrderStoreListTireModuleNew(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config),
    VehicleInfo2 {

    /**
     * Set in initModule; refreshStoreList uses it, so calling that before initModule throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loadSupport: GuessULikeView

    /**
     * Set in initModule; refreshStoreList and updateLoadingMoreStatus both need it to exist.
     */
    internal lateinit var mMainContainer: BaseContainer

    /**
     * Read from the bundle "orderType"; "Tires" adds the extra service ids to the request, and
     * "LunGu" makes every click a select event.
     */
    var orderType: String? = null

    private var refreshContainer: RefreshContainer? = null

    /**
     * Replaced by the bundle "serviceType" in initModule; selectLog names only 1 and 2 and logs an
     * empty type for any other value.
     */
    private var mServiceType = 1

    /**
     * Rebuilt from scratch each time request params are built, then handed to exposedSupport as
     * its page JSON.
     */
    private var exposedParams: JSONObject = JSONObject()

    /**
     * Created in initModule; refreshStoreList reports its exposure before the cells are cleared.
     */
    private var exposedSupport: OrderStoreTrackModule? = null

    var rankId: String? = ""

    /**
     * Maps a sort key to its display label for exposure data; an empty or unknown key gives the
     * label for "default".
     */
    private fun getSortTag(sortType: String): String {
        return when (sortType) {
            "default" -> "综合排序"
            "distance" -> "附近优先"
            "level" -> "等级优先（5级最高）"
            "commentRate" -> "评分最高"
            "installQuantity" -> "累计安装"
            else -> "综合排序"
        }
    }

    /**
     * The params become a JSON body; the call runs on the io scheduler and delivers to the
     * observer on the main thread, together with the page index it asked for.
     */
    private fun getStoreList(pageIndex: Int) {
        val jsonStr: String = JsonUtil.toJson(getTireRequestParams(pageIndex))
        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(), jsonStr
        )
        RetrofitManager.getInstance(9).createService(
            StoreService::class.java
        ).getCommonStoreList(requestBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderStoreListTireModuleNewStoreListObserver(pageIndex, this))
    }

    /**
     * The car comes from the bundle's "car" entry when it is a PriviRaDetailModel, else from
     * the current car; with neither, no "vehicle" key is sent.
     */
    private fun getTireRequestParams(pageIndex: Int): HashMap<String, Any?> {
        val activityId = dataCenter.bundle.getString("activityId")
        val product = dataCenter.bundle.getSerializable("car")
        var priviRaDetailModel: PriviRaDetailModel? = null
        if (product is PriviRaDetailModel) {
            priviRaDetailModel = product
        }
        if (priviRaDetailModel == null) {
            priviRaDetailModel = ModelsManager.getInstance()
                .currentCar
        }
        // A missing sort gives "", which getTireSort turns into "default"; missing filters give an
        // empty list, so no labelFilter key is sent.
        val sortKey = dataCenter.getLiveData("live_key_sort", String::class.java).value ?: ""
        val filterTags =
            dataCenter.getLiveData("live_key_filter", ArrayList::class.java).value as List<String>?
                ?: emptyList()
        val shopId = dataCenter.bundle.getString("shopId")
        val serviceIdsStr = dataCenter.bundle.getString("Products", "")
        // Live-data coordinates win; if either one is blank, both are replaced by the bundle "lat"
        // and "lng", which may be null and then fall back to LocationUtil further down.
        var lat: String? = dataCenter.getLiveData("latitude", String::class.java).value ?: ""
        var lon: String? = dataCenter.getLiveData("longitude", String::class.java).value ?: ""
        if (lat.isNullOrBlank() || lon.isNullOrBlank()) {
            lat = dataCenter.bundle.getString("lat")
            lon = dataCenter.bundle.getString("lng")
        }
        val pids = dataCenter.bundle.getString("pids")
        val extendServiceId = dataCenter.bundle.getString("TirePressure")
        val extendSeriesId = dataCenter.bundle.getString("SiLunProduct")
        // Extra ids are only appended for "Tires" orders. A null or empty pids takes the extra id
        // alone, giving "x".
        var serviceIds: String? = pids
        // With pids "a;b", TirePressure "x" and SiLunProduct "y" this gives "a;b;x;y"; for any
        // other orderType pids is sent unchanged.
        if ("Tires" == orderType) {
            if (!TextUtils.isEmpty(extendServiceId)) {
                serviceIds = if (serviceIds.isNullOrEmpty()) extendServiceId else "$serviceIds;$extendServiceId"
            }
            if (!TextUtils.isEmpty(extendSeriesId)) {
                serviceIds = if (serviceIds.isNullOrEmpty()) extendSeriesId else "$serviceIds;$extendSeriesId"
            }
        }
        val requestParams = HashMap<String, Any?>()
        requestParams["pageIndex"] = pageIndex
        // The page size is fixed here; reqLoad ignores the page count it receives.
        requestParams["pageSize"] = 10
        if (pageIndex == 1) {
            rankId = ""
        }
        requestParams["rankId"] = rankId
        requestParams["userId"] = UserUtil.getInstance().userId(context)
        requestParams["activityId"] = CarTextUtils.emptyIfBlank(activityId)
        requestParams["serviceType"] = "TR"
        requestParams["pageChannel"] = "XD"
        // 定位省市区
        val locationProvince =
            LocationUtil2.getProvince(context, LocationUtil.getProvince())
        val locationCity =
            LocationUtil2.getCity(context, LocationUtil.getCity())
        val locationDistrict =
            LocationUtil2.getDistrict(context, LocationUtil.getDistrict())
        val selectedDistrict =
            dataCenter.getLiveData("live_key_district", String::class.java).value
        requestParams["province"] = locationProvince
        requestParams["city"] = locationCity
        requestParams["district"] = locationDistrict
        // With no district selected, "" is passed, which isMatchRegion resolves against the
        // located district.
        requestParams["isMatchRegion"] =
            isMatchRegion(context, selectedDistrict ?: "")
        requestParams["latitude"] =
            if (TextUtils.isEmpty(lat)) LocationUtil.getLatitude() else lat
        requestParams["longitude"] =
            if (TextUtils.isEmpty(lon)) LocationUtil.getLongitude() else lon
        // Stores the coordinates actually sent, after the fallbacks, so other readers of the data
        // center see the same values.
        dataCenter.getLiveData("lastLatitude", String::class.java).value =
            requestParams["latitude"]?.toString()
        dataCenter.getLiveData("lastLongitude", String::class.java).value =
            requestParams["longitude"]?.toString()
        requestParams["defaultShopId"] = CarTextUtils.parseIntegerSafe(shopId)
        // serviceIds
        val serviceIdsList = if (TextUtils.isEmpty(serviceIds)) emptyList()
        else serviceIds!!.split(";".toRegex())
        requestParams["serviceIds"] = serviceIdsList
        requestParams["sort"] = getTireSort(sortKey)
        val vehicleParams = HashMap<String, Any?>()
        // The vehicle block is sent only when a car was found in the bundle or as the current car.
        if (priviRaDetailModel != null) {
            vehicleParams["displacement"] = priviRaDetailModel.paiLiang
            vehicleParams["productionYear"] = priviRaDetailModel.nian
            vehicleParams["tid"] = priviRaDetailModel.tid
            vehicleParams["vehicleId"] = priviRaDetailModel.vehicleID
            vehicleParams["brand"] = priviRaDetailModel.brand
            vehicleParams["distance"] = priviRaDetailModel.tripDistance
            // properties
            val propertyList: List<PropertyList?>? =
                VehicleDataHelper.parsePropertyList(priviRaDetailModel.propertyList)
            val properties: MutableList<Map<String, String>> = ArrayList()
            if (propertyList != null && !propertyList.isEmpty()) {
                for (item in propertyList) {
                    val attribute: MutableMap<String, String> = HashMap()
                    // Properties with a null or empty key are dropped; the value is sent as it is.
                    if (item != null && item.propertyKey?.isNotEmpty() == true) {
                        attribute["propertyName"] = item.propertyKey
                        attribute["propertyValue"] = item.propertyValue
                        properties.add(attribute)
                    }
                }
            }
            vehicleParams["properties"] = properties
            requestParams["vehicle"] = vehicleParams
        }
        // labelFilter
        if (filterTags.isNotEmpty()) requestParams["labelFilter"] = filterTags
        // products
        val productsList: MutableList<Map<String, String>> = ArrayList()
        // The bundle "Products" string is read as a JSON object of pid to count, e.g. {"P1":2}
        // gives pid "P1" with count "2". Malformed JSON fails in the constructor, so the list
        // stays empty.
        if (!TextUtils.isEmpty(serviceIdsStr)) {
            try {
                val jsonObject = JSONObject(serviceIdsStr)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val product: MutableMap<String, String> = HashMap()
                    product["pid"] = key
                    val value = jsonObject.optString(key)
                    product["count"] = value
                    productsList.add(product)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        requestParams["products"] = productsList
        // Runs on every request build, so the exposure data follows the latest filter and
        // location.
        saveExposedParams()
        return requestParams
    }

    /**
     * 门店排序规则
     * 轮胎门店排序
     *
     * @return 推荐门店列表参数
     */
    private fun getTireSort(sort: String): String {
        // Only these four labels map to API keys; any other text, including the other labels
        // getSortTag returns, gives "default".
        val newSort: String
        newSort = when (sort) {
            "综合排序" -> "default"
            "评分最高" -> "commentRate"
            "累计安装" -> "installQuantity"
            "距离优先" -> "distance"
            else -> "default"
        }
        return newSort
    }

    /**
     * 判断当前选中地市和百度定位的地市是否一致
     *
     * @return true：一致
     */
    private fun isCurrentLocation(): Boolean {
        // Province and city must both match; TextUtils.equals also counts two nulls as equal.
        return TextUtils.equals(
            LocationUtil2.getProvince(context, LocationUtil.getProvince()),
            LocationUtil.getProvince()
        ) && TextUtils.equals(
            LocationUtil2.getCity(context, LocationUtil.getCity()),
            LocationUtil.getCity()
        )
    }

    /**
     * 匹配百度临时定位的城市或区县和当前城市区县是否一致
     *
     * @param context    上下文
     * @param mdDistrict 当前位置区县
     * @return true：一致，false：不一致
     */
    private fun isMatchRegion(context: Context, mdDistrict: String): Boolean {
        // The district is mdDistrict, or the located district when mdDistrict is empty and the
        // city matches. Example: city matches and mdDistrict "" gives true. City matches and
        // mdDistrict equals the city name gives true. A different district gives false, and a
        // different city always gives false.
        val city = LocationUtil2.getCity(context, LocationUtil.getCity())
        val district = if (mdDistrict.isEmpty() && TextUtils.equals(
                city,
                LocationUtil.getCity()
            )
        ) LocationUtil.getDistrict() else mdDistrict
        // 若城市和百度定位一致且区县为空或者区县与百度定位一致，或者区县是全城，则认为是定位城市
        return (TextUtils.equals(city, LocationUtil.getCity())
                && (TextUtils.isEmpty(district) || TextUtils.equals(
            district,
            LocationUtil.getDistrict()
        ) || TextUtils.equals(district, city)))
    }

    /**
     * Exposure is reported before clearCells so the cells shown so far are counted;
     * loadStart(true) then restarts loading the same way initModule does.
     */
    private fun refreshStoreList() {
        if (exposedSupport != null) {
            exposedSupport?.reportExposure()
        }
        mMainContainer.clearCells()
        mMainContainer.setLoadingStatus(LoadingStatus.LOADING, false)
        loadSupport.loadStart(true)
    }

    /**
     * Vehicle data comes from the "carModel" live data, not the bundle car used for the request.
     * Any exception is printed and swallowed; if it is thrown before the last step, pageJson keeps
     * its previous object.
     */
    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()
            exposedParams.put(
                "sort",
                getSortTag(
                    dataCenter?.getLiveData("sortType", String::class.java)?.value ?: ""
                )
            )
            exposedParams.put(
                "province",
                LocationUtil2.getProvince(
                    context,
                    LocationUtil.getProvince()
                )
            )
            exposedParams.put(
                "city",
                LocationUtil2.getCity(context, LocationUtil.getCity())
            )
            exposedParams.put(
                "district",
                LocationUtil2.getDistrict(
                    context,
                    LocationUtil.getDistrict()
                )
            )
            exposedParams.put("isCurrentLocation", isCurrentLocation())
            exposedParams.put("shopServiceType", "TR")
            val filters =
                dataCenter.getLiveData("live_key_filter", ArrayList::class.java).value as List<String>?
                    ?: emptyList()
            // 筛选
            exposedParams.put("filter", JsonUtil.toJson(filters))
            val tab = dataCenter.getLiveData("tab", String::class.java).value
            // Sends "lat,lng" only when both located values are non-empty, otherwise "".
            exposedParams.put(
                "latLng",
                if (!TextUtils.isEmpty(LocationUtil.getLatitude()) && !TextUtils.isEmpty(
                        LocationUtil.getLongitude()
                    )
                ) LocationUtil.getLatitude() + "," + LocationUtil.getLongitude() else ""
            )
            val priviRaDetailModel = dataCenter.getLiveData(
                "carModel", PriviRaDetailModel::class.java
            )
                .value
            if (priviRaDetailModel != null) {
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, priviRaDetailModel)
                exposedParams.put("tid", priviRaDetailModel.tid ?: "")
                exposedParams.put(
                    "tireSpec",
                    priviRaDetailModel.specialPeltaVik ?: ""
                )
                exposedParams.put(
                    "mileage",
                    priviRaDetailModel.tripDistance ?: ""
                )
                exposedParams.put(
                    "vehicleId",
                    priviRaDetailModel.vehicleID ?: ""
                )
            }
            exposedSupport?.pageJson = exposedParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null shop logs nothing; the status is sent as text, and the type label comes from
     * mServiceType.
     */
    private fun selectLog(shop: Shop?, position: Int) {
        if (shop != null) {
            val typeString = when (mServiceType) {
                1 -> "轮胎"
                2 -> "保养"
                else -> ""
            }
            val store = OrderStoreTypeLog(
                shop.shopId,
                position,
                shop.isInstallNow,
                shop.isNextDayArrival,
                "" + shop.status,
                shop.distance,
                typeString
            )
            TuHuLog.getInstance().logEvent(
                context,
                BaseActivity.PreviousClassName,
                "ServeStoreAZUI",
                "order_select_shop_select",
                JSON.toJSONString(store)
            )
        }
    }

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry?.registerCellWithView(
            "StoreItem",
            OrderTireStoreListCellNew::class.java,
            OrderStoreListStoreViewNew::class.java
        )
        // The exposure tracker is created and registered before any load, so saveExposedParams can
        // set its page JSON on the first request.
        exposedSupport = OrderStoreTrackModule(this)
        exposedSupport?.let { addExposeSupport(it) }
        orderType = dataCenter.bundle.getString("orderType")
        mServiceType = dataCenter.bundle.getInt("serviceType")
        // loadSupport must exist before the refresh callback or addLoadMoreSupport use it.
        loadSupport = GuessULikeView(this)
        refreshContainer = createPullRefreshHeader { refreshStoreList() }
        addContainer(refreshContainer, true)
        mMainContainer = BaseContainer.Builder(
            "container-linear", this, "3"
        ).setStyle(
            Style.Builder().setBgColor("#ffffff").setBgRadius(4).setNoDefaultBackGround(true).build()
        )
            .build()
        addContainer(mMainContainer, true)
        // 设置emptyView
        val emptyView = JsonObject()
        // The empty view uses the full screen height from AppConfig.
        emptyView.addProperty(
            "layoutId",
            R.layout.layout_tab_store_empty_view
        )
        emptyView.addProperty("height", AppConfig.screenHeight)
        mMainContainer.togglePlaceHolder(true, emptyView)
        addLoadMoreSupport(loadSupport)
        // With "filterTireStore" true, no load starts here; the first load then waits for a
        // filter, sort or district change to call refreshStoreList.
        if (!dataCenter.bundle
                .getBoolean("filterTireStore", false)
        ) {
            loadSupport.loadStart(true)
        }
        mMainContainer.setLoadingStatus(LoadingStatus.LOADING, false)
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>, eventType: Int) {
                // For "LunGu" orders every click is a select; otherwise only selectType publishes
                // "event_store_select" and any other type, including detailType, publishes
                // "event_store_click". The cell data must be a TabStoreBean or the cast throws.
                if ("LunGu" == orderType || selectType == eventType) {
                    dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
                        .value =
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                } else {
                    dataCenter.getOrCreateEvent("event_store_click", Shop::class.java)
                        .value =
                        StoreFilterHelper.buildShop(cell.t as TabStoreBean)
                }
                // Each click is also logged with the cell's position in its container.
                selectLog(
                    StoreFilterHelper.buildShop(cell.t as TabStoreBean),
                    cell.positionInContainer
                )
            }
        })
        // Each of the three observers restarts the list from page one through refreshStoreList.
        dataCenter.getLiveData("live_key_filter", ArrayList::class.java).observe(
            bridge.lifecycle
        ) { refreshStoreList() }
        dataCenter.getLiveData("live_key_sort", String::class.java).observe(
            bridge.lifecycle
        ) { refreshStoreList() }
        dataCenter.getLiveData("live_key_district", String::class.java).observe(
            bridge.lifecycle
        ) { refreshStoreList() }
    }

    /**
     * Stops the pull-to-refresh indicator on every status. When loading is DONE and the container
     * holds no cells, it shows the EMPTY state and resets load-more to UNKNOWN.
     */
    override fun updateLoadingMoreStatus(loadingMoreStatus: LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(loadingMoreStatus)
        if (loadingMoreStatus == LoadingMoreStatus.DONE && mMainContainer.getItemCount() <= 0) {
            mMainContainer.setLoadingStatus(LoadingStatus.EMPTY, false)
            setLoadMoreStatus(LoadingMoreStatus.UNKNOWN)
        }
    }

    /**
     * pageCount is not used; getStoreList always requests pages of 10.
     */
    override fun reqLoad(pageIndex: Int, pageCount: Int) {
        getStoreList(pageIndex)
    }

    /**
     * The click event types are exposed through getters; the click handler compares eventType
     * against selectType.
     */
    companion object {
        /**
         * 点击门店详情。
         */
        private const val EVENT_TYPE_DETAIL = 0

        /**
         * 选中门店
         */
        private const val EVENT_TYPE_SELECT = 1
        val detailType: Int
            get() {
                return EVENT_TYPE_DETAIL
            }
        val selectType: Int
            get() {
                return EVENT_TYPE_SELECT
            }
    }
}
