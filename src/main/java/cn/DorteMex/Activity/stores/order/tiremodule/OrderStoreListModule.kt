/*
 * Shows a paged, pull-to-refresh list of stores for an order flow inside a component page, and
 * turns taps on a store into page events and a tracking log. initModule wires the containers, the
 * load helper and the LiveData observers. The load helper calls reqLoad, which builds a JSON
 * request from the page bundle and LiveData values, posts it on an IO thread and hands the reply
 * to an observer on the main thread. Filter, sort and district changes, as well as a pull, all go
 * through refreshStoreList, which clears the list and restarts loading. Each request also rebuilds
 * the exposure-tracking JSON that the exposure helper reads.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.stores.order.OrderStoreTrackModule as ExposedSupport
import cn.DorteMex.Activity.stores.order.StoreFilterHelper as StoreConverter
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.store.OrderStoreTypeLog
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.util.TrackerManager
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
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
import com.dortemex.ui.component.helper.GuessULikeView as LoadMoreSupport
import com.dortemex.ui.component.helper.LoadCallback as ModuleCallback
import com.dortemex.ui.component.refresh.PullRefreshContainer as RefreshContainer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * Implements the load callback so the load helper can ask it for pages. initModule must run before
 * any refresh, because the lateinit containers and the load helper are set there.
 */
class OrderStoreListModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config), ModuleCallback {
    private var refreshContainer: RefreshContainer? = null
    /**
     * Set in initModule. refreshStoreList touches it, so a refresh before initModule would throw
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loadSupport: LoadMoreSupport
    /**
     * Read from the bundle in initModule. "Tires" makes the request merge extra product ids into
     * the service ids, and "LunGu" makes every tap fire the select event.
     */
    var orderType: String? = null

    /**
     * Created in initModule. saveExposedParams writes its pageJson on every request and
     * refreshStoreList resets it; both calls do nothing while it is still null.
     */
    private var exposedSupport: ExposedSupport? = null

    private var mServiceType = 1

    internal lateinit var mMainContainer: BaseContainer
    /**
     * Replaced by a new object on each request rather than updated in place, so keys from an
     * earlier car or location do not linger.
     */
    private var exposedParams = JSONObject()

    /**
     * Sent with every page request and cleared when page 1 is built, so a fresh list never carries
     * the value left by the previous list. It is internal, so other code in the same module can
     * set it between pages.
     */
    internal var rankId: String? = ""


    /**
     * Serializes the parameter map with Gson and posts it as a UTF-8 JSON body. The call runs on
     * the IO scheduler, and the result is delivered on the main thread to an observer that
     * receives the page index and this module.
     */
    private fun getStoreList(pageIndex: Int) {
        val json = JsonUtil.GsonString(getTireRequestParams(pageIndex))
        val body = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(9)
            .createService(
                StoreService::class.java
            )
            .getCommonStoreList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderStoreListModuleStoreListObserver(pageIndex, this))
    }


    /**
     * Collects the request for one page from the page bundle, the shared LiveData and the location
     * helpers. Calling it has side effects: page 1 clears rankId, the coordinates actually used
     * are written back to LiveData, and the tracking JSON is rebuilt.
     */
    private fun getTireRequestParams(pageIndex: Int): HashMap<String, Any?> {
        val activityId = getDataCenter().getBundle().getString("activityId")

        // Falls back to the default car when the bundle holds no car of this type. If both are
        // missing, no vehicle block is sent.
        val priviRaDetailModel = getDataCenter().getBundle().getSerializable("car") as? PriviRaDetailModel
            ?: ModelsManager.getInstance().getDefaultCar()
        val sortType = getDataCenter().getLiveData("live_key_sort", String::class.java).value ?: ""
        val labelList = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).value ?: emptyList()

        val defaultShopId = getDataCenter().getBundle().getString("shopId")
        val productList = getDataCenter().getBundle().getString("Products") ?: ""

        var lat = getDataCenter().getLiveData("latitude", String::class.java).value ?: ""
        var lng = getDataCenter().getLiveData("longitude", String::class.java).value ?: ""
        // If either coordinate from LiveData is blank, both are taken from the bundle, so the pair
        // never mixes sources. Any value that is still empty is filled from LocationHelper further
        // down.
        if (lat.isBlank() || lng.isBlank()) {
            lat = getDataCenter().getBundle().getString("lat") ?: ""
            lng = getDataCenter().getBundle().getString("lng") ?: ""
        }

        var pids = getDataCenter().getBundle().getString("pids")
        val tirePressure = getDataCenter().getBundle().getString("TirePressure")
        val siLunProduct = getDataCenter().getBundle().getString("SiLunProduct")
        // For "Tires" orders the two extra ids are appended with ';' separators. For example, pids
        // "a;b" plus tirePressure "c" gives "a;b;c", and an empty pids becomes just "c".
        // serviceIds later splits this into ["a","b","c"].
        if ("Tires" == orderType) {
            if (!TextUtils.isEmpty(tirePressure)) {
                pids = if (TextUtils.isEmpty(pids)) tirePressure else "$pids;$tirePressure"
            }
            if (!TextUtils.isEmpty(siLunProduct)) {
                pids = if (TextUtils.isEmpty(pids)) siLunProduct else "$pids;$siLunProduct"
            }
        }

        val params = hashMapOf<String, Any?>()
        params["pageIndex"] = pageIndex
        // Page size is fixed at 10, whatever pageSize the load helper passes to reqLoad.
        params["pageSize"] = 10
        if (pageIndex == 1) {
            rankId = ""
        }
        params["rankId"] = rankId
        params["userId"] = UserUtil.getInstance().getUserId(context)
        params["activityId"] = StringUtils.safeString(activityId)

        val serviceType = getDataCenter().getBundle().getInt("serviceType")
        // Bundle codes 1, 2 and 78 map to TR, BY and FW. Any other code, including a missing key
        // that getInt reads as 0, falls back to TR.
        when (serviceType) {
            1 -> {
                params["serviceType"] = "TR"
            }
            2 -> {
                params["serviceType"] = "BY"
            }
            78 -> {
                params["serviceType"] = "FW"
            }
            else -> {
                params["serviceType"] = "TR"
            }
        }
        params["pageChannel"] = "XD"
        val province = LocationUtil.getProvince(context, LocationHelper.getProvince())
        val city = LocationUtil.getCity(context, LocationHelper.getCity())
        params["province"] = province
        params["city"] = city
        // True only when the live province and city are present and equal the cached ones.
        params["isMatchRegion"] = isMatchRegion(context)
        params["latitude"] = if (TextUtils.isEmpty(lat)) LocationHelper.getLatitude() else lat
        params["longitude"] = if (TextUtils.isEmpty(lng)) LocationHelper.getLongitude() else lng
        // Publishes the coordinates actually sent, after all fallbacks, to the shared LiveData.
        getDataCenter().getLiveData("lastLatitude", String::class.java).setValue(params["latitude"]?.toString())
        getDataCenter().getLiveData("lastLongitude", String::class.java).setValue(params["longitude"]?.toString())
        params["defaultShopId"] = StringUtils.parseId(defaultShopId)
        // A missing or empty pids gives an empty list rather than [""]. A non-empty string is
        // split on ';' with no trimming, so "a;;b" yields an empty middle entry.
        params["serviceIds"] = if (TextUtils.isEmpty(pids)) emptyList() else pids.orEmpty().split(";")
        params["sort"] = getTireSort(sortType)

        val vehicle = hashMapOf<String, Any?>()
        if (priviRaDetailModel != null) {
            vehicle["displacement"] = priviRaDetailModel.paiLiang
            vehicle["productionYear"] = priviRaDetailModel.nian
            vehicle["tid"] = priviRaDetailModel.tid
            vehicle["vehicleId"] = priviRaDetailModel.vehicleID
            vehicle["brand"] = priviRaDetailModel.brand
            vehicle["distance"] = priviRaDetailModel.tripDistance
            val propertyListArr = JaldaTiaUtil.parsePropertyList(priviRaDetailModel.propertyList)
            val properties = arrayListOf<HashMap<String, Any>>()
            if (!propertyListArr.isNullOrEmpty()) {
                for (property in propertyListArr) {
                    val proper = hashMapOf<String, Any>()
                    // Null entries and entries with an empty key are skipped. A vehicle with no
                    // usable properties therefore sends an empty properties list.
                    if (property == null || TextUtils.isEmpty(property.propertyKey)) {
                        continue
                    }
                    val propertyName = property.propertyKey
                    proper["propertyName"] = propertyName
                    val propertyValue = property.propertyValue
                    proper["propertyValue"] = propertyValue
                    properties.add(proper)
                }
            }
            vehicle["properties"] = properties
            params["vehicle"] = vehicle
        }

        // The filter is sent only when at least one label is chosen; otherwise the key is left
        // out.
        if (labelList.isNotEmpty()) {
            params["labelFilter"] = labelList
        }

        // Products arrive as a JSON object string keyed by product id. For example,
        // {"p1":"2","p2":"1"} becomes [{pid:p1,count:"2"},{pid:p2,count:"1"}], with counts kept as
        // strings via optString. Malformed JSON fails in the constructor, is printed and leaves
        // the list empty, and the request still goes out.
        val products = arrayListOf<HashMap<String, Any?>>()
        if (!TextUtils.isEmpty(productList)) {
            try {
                val jsonObject = JSONObject(productList)
                val iterator: MutableIterator<String> = jsonObject.keys() as MutableIterator<String>
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val product = hashMapOf<String, Any?>()
                    product["pid"] = key
                    val count = jsonObject.optString(key)
                    product["count"] = count
                    products.add(product)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        params["products"] = products
        // Runs on every page request, so the exposure JSON reflects the location and filters of
        // the latest load.
        saveExposedParams()
        return params
    }

    /** 获取轮胎门店排序类型 */
    private fun getTireSort(sort: String): String {
        // Maps the sort label stored in live_key_sort to the sort key sent to the service. An
        // empty or unknown label, as when no sort was picked, gives "default".
        return when (sort) {
            "综合排序" -> "default"
            "距离优先" -> "distance"
            "评分最高" -> "commentRate"
            "累计安装" -> "installQuantity"
            else -> "default"
        }
    }

    //保存曝光埋点数据
    private fun saveExposedParams() {
        // Any exception while building is printed and swallowed, so tracking never stops the store
        // request. In that case pageJson keeps its earlier value, and exposedParams may be left
        // half filled.
        try {
            exposedParams = JSONObject()
            val sort = getDataCenter()?.getLiveData("sortType", String::class.java)?.value ?: ""
            exposedParams.put("sort", getSortTag(sort))
            val province = LocationUtil.getProvince(context, LocationHelper.getProvince())
            val city = LocationUtil.getCity(context, LocationHelper.getCity())
            val district = LocationUtil.getDistrict(context, LocationHelper.getAddress())

            exposedParams.put("province", province)
            exposedParams.put("city", city)
            exposedParams.put("district", district)
            exposedParams.put("isCurrentLocation", isCurrentLocation)
            val serviceType = getDataCenter().getBundle().getInt("serviceType")
            when (serviceType) {
                1 -> {
                    exposedParams.put("shopServiceType", "TR")
                }
                2 -> {
                    exposedParams.put("shopServiceType", "BY")
                }
                78 -> {
                    exposedParams.put("shopServiceType", "FW")
                }
                else -> {
                    exposedParams.put("shopServiceType", "TR")
                }
            }
            val labelList = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).value ?: emptyList()
            exposedParams.put("filter", JsonUtil.GsonString(labelList))
            val tab = getDataCenter().getLiveData("tab", String::class.java).value
            // latLng is "lat,lng" from LocationHelper only when both parts are non-empty;
            // otherwise it is an empty string.
            exposedParams.put(
                "latLng",
                if (!TextUtils.isEmpty(LocationHelper.getLatitude())
                    && !TextUtils.isEmpty(LocationHelper.getLongitude())
                ) LocationHelper.getLatitude() + "," + LocationHelper.getLongitude() else ""
            )
            // Vehicle fields are added only when the carModel LiveData holds a car. Missing fields
            // are written as empty strings.
            val car = getDataCenter().getLiveData("carModel", PriviRaDetailModel::class.java).value
            car?.let {
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, it)
                exposedParams.put("tid", it.tid ?: "")
                exposedParams.put("tireSpec", it.specialPeltaVik ?: "")
                exposedParams.put("mileage", it.tripDistance ?: "")
                exposedParams.put("vehicleId", it.vehicleID ?: "")
            }
            // Does nothing before initModule has created the exposure helper.
            exposedSupport?.pageJson = exposedParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSortTag(sort: String): String {
        // Turns a sort key back into a display label for tracking. An unknown or empty key gives
        // the same label as "default".
        return when (sort) {
            "default" -> "综合排序"
            "distance" -> "附近优先"
            "commentRate" -> "评分最高"
            "installQuantity" -> "累计安装"
            "level" -> "等级优先（5级最高）"
            else -> "综合排序"
        }
    }

    /**
     * True when the cached province and city from LocationUtil equal the ones LocationHelper
     * reports. Unlike isMatchRegion, it does not require non-empty values, so two empty values
     * also count as a match.
     */
    private val isCurrentLocation: Boolean
        get() = TextUtils.equals(
            LocationUtil.getProvince(context, LocationHelper.getProvince()),
            LocationHelper.getProvince()
        )
                && TextUtils.equals(
            LocationUtil.getCity(context, LocationHelper.getCity()),
            LocationHelper.getCity()
        )

    private fun isMatchRegion(context: Context): Boolean {
        val cacheProvince = LocationUtil.getProvince(context, LocationHelper.getProvince())
        val cacheCity = LocationUtil.getCity(context, LocationHelper.getCity())
        return (!TextUtils.isEmpty(LocationHelper.getProvince())
                && !TextUtils.isEmpty(LocationHelper.getCity())
                && TextUtils.equals(LocationHelper.getProvince(), cacheProvince)
                && TextUtils.equals(LocationHelper.getCity(), cacheCity))
    }

    /**
     * Order matters: the exposure record and the list items are cleared and the loading state is
     * shown before loadStart(true) restarts loading, which comes back through reqLoad.
     */
    private fun refreshStoreList() {
        exposedSupport?.reset()
        mMainContainer.clear()
        mMainContainer.setLoadingStatus(LoadingStatus.LOADING, false)
        loadSupport.loadStart(true)
    }

    /**
     * Logs a tap on a store along with its position in the container. A null shop logs nothing. A
     * service type other than 1, 2 or 78 sends an empty category label.
     */
    private fun selectLog(shop: Shop?, pos: Int) {
        shop?.let {
            val serviceType = getDataCenter().getBundle().getInt("serviceType")
            //点击门店事件埋点
            val log = OrderStoreTypeLog(
                it.shopId,
                pos,
                it.isInstallNow,
                it.isNextDayArrival,
                it.status.toString() + "",
                it.distance,
                when (serviceType) {
                    1 -> {
                        "轮胎"
                    }
                    2 -> {
                        "保养"
                    }
                    78 -> {
                        "车品"
                    }
                    else -> {
                        ""
                    }
                })
            TrackerManager.getInstance().logEvent(
                context,
                BaseActivity.PreviousClassName,
                "ServeStoreAZUI",
                "order_select_shop_select",
                JSON.toJSONString(log)
            )
        }
    }

    /**
     * Sets things up in a fixed order. The cell type is registered before any data can arrive. The
     * exposure helper exists before the first request writes to it. The load helper and main
     * container are assigned before the first load or any observer can call refreshStoreList.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell("StoreItem", OrderTireStoreListCellNew::class.java, OrderStoreListStoreViewNew::class.java)
        exposedSupport = ExposedSupport(this)
        addExposeSupport(exposedSupport!!)
        orderType = getDataCenter().getBundle().getString("orderType")
        mServiceType = getDataCenter().getBundle().getInt("serviceType")
        loadSupport = LoadMoreSupport(this)
        refreshContainer = createPullRefreshHeader {
            refreshStoreList()
        }
        addContainer(refreshContainer!!, true)
        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, "3")
            .setStyle(
                Style.Builder()
                    .setBgColor("#ffffff")
                    .setBgRadius(4)
                    .build()
            ).build()
        addContainer(mMainContainer, true)
        // The placeholder used while the container is empty is the empty-store layout at full
        // screen height.
        val emptyJson = JsonObject()
        emptyJson.addProperty("layoutId", R.layout.layout_tab_store_empty_view)
        emptyJson.addProperty("height", ScreenUtil.screenHeight)
        mMainContainer.togglePlaceHolder(true, emptyJson)
        addLoadMoreSupport(loadSupport)
        // When the bundle flag filterTireStore is true, the first load is skipped here. The list
        // then stays in the loading state until a pull or a filter, sort or district change
        // triggers a refresh.
        val isInit = getDataCenter().getBundle().getBoolean("filterTireStore", false)
        if (!isInit) {
            loadSupport.loadStart(true)
        }
        mMainContainer.setLoadingStatus(LoadingStatus.LOADING, false)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
                // A tap goes to the select event when the order type is "LunGu" or the event type
                // equals EVENT_TYPE_SELECT; any other tap goes to the click event. Both paths
                // convert the cell's TabStoreBean to a Shop, and the tap is logged either way.
                if ("LunGu" == orderType || EVENT_TYPE_SELECT == eventType) {
                    getDataCenter().getOrCreateEvent("event_store_select", Shop::class.java).setValue(StoreConverter.buildShop(cell.getT() as TabStoreBean))
                } else {
                    getDataCenter().getOrCreateEvent("event_store_click", Shop::class.java).setValue(StoreConverter.buildShop(cell.getT() as TabStoreBean))
                }
                selectLog(StoreConverter.buildShop(cell.getT() as TabStoreBean), cell.getPositionInContainer())
            }
        })
        // Each of these LiveData changes clears the list and reloads it, using the new values that
        // getTireRequestParams reads.
        observeLiveData("live_key_filter", ArrayList::class.java) {
            refreshStoreList()
        }
        observeLiveData("live_key_sort", String::class.java) {
            refreshStoreList()
        }
        observeLiveData("live_key_district", String::class.java) {
            refreshStoreList()
        }
    }

    /**
     * Callback from the load helper. pageSize is not used, because the request always asks for 10.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        getStoreList(pageIndex)
    }

    /**
     * Stops the pull-to-refresh spinner on every status. When loading is DONE but the container
     * has no items, it shows the empty state and sets the load-more status to UNKNOWN instead of
     * DONE.
     */
    override fun updateLoadingMoreStatus(status: LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(status)
        if (status == LoadingMoreStatus.DONE) {
            if (mMainContainer.getItemCount() <= 0) {
                mMainContainer.setLoadingStatus(LoadingStatus.EMPTY, false)
                setLoadMoreStatus(LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    /**
     * Values compared with eventType in the click handler. EVENT_TYPE_SELECT (1) sends a tap to
     * the select event.
     */
    companion object {
        val EVENT_TYPE_DETAIL = 0
        val EVENT_TYPE_SELECT = 1
    }
}
