/*
 * Loads a paged list of tire service stores from a remote service and shows them in a linear
 * container below a pull-to-refresh header. initModule registers the store cell, builds the
 * containers and starts the first load unless the bundle flag filterTireStore is set. reqLoad, the
 * LoadCallback entry point, builds a request from bundle values and LiveData (sort, filters,
 * district, coordinates, car) and posts it as JSON. Changes to the filter, sort or district
 * LiveData clear the list and reload from the start. Each request also rebuilds the exposure
 * params given to the expose helper, and store clicks publish a Shop event and log the selection.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import okhttp3.RequestBody.Companion.toRequestBody
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.stores.order.OrderStoreTrackModule as ExposeSupport
import cn.DorteMex.Activity.stores.order.StoreFilterHelper as StoreConverter
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCell
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView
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
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.refresh.PullRefreshContainer as RefreshContainer
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreListener
import com.dortemex.ui.component.helper.GuessULikeView as LoadMoreSupport
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONObject

class OrderStoreListTireModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config), LoadMoreListener {

    /**
     * Set to 1 at construction, then overwritten in initModule by the bundle's serviceType;
     * selectLog maps 1 and 2 to its two type labels and any other value to an empty label.
     */
    private var mServiceType: Int = 0
    lateinit var mMainContainer: BaseContainer
    lateinit var loadSupport: LoadMoreSupport

    private var refreshContainer: RefreshContainer? = null
    /**
     * Replaced with a fresh object on every request by saveExposedParams.
     */
    private var exposedParams = JSONObject()

    private var exposedSupport: ExposeSupport? = null

    /**
     * Read from the bundle in initModule; "Tires" appends the tire-pressure and SiLun ids to pids,
     * and "LunGu" turns every store click into a select event.
     */
    var orderType: String? = null

    init {
        mServiceType = 1
    }

    /**
     * Turns a sort key into the display label used in exposure data; empty or unknown keys get the
     * same label as "default".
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
     * Serializes the params with Gson and posts them as a JSON body; the call runs on the io
     * scheduler, and its result is delivered on the main thread to an observer given this page
     * index and this module.
     */
    private fun getStoreList(pageIndex: Int) {
        val s1 = JsonUtil.GsonString(getTireRequestParams(pageIndex))
        val d1 = s1.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(9).createService(StoreService::class.java)
                .getTireStoreList(d1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(OrderStoreListTireModuleStoreListObserver(pageIndex, this))
    }

    /**
     * The car comes from the bundle, or else from ModelsManager's default car; if both are null,
     * the "vehicle" key is left out.
     */
    private fun getTireRequestParams(pageIndex: Int): HashMap<String, Any?> {
        val activityId = dataCenter.getBundle().getString("activityId")
        val car = dataCenter.getBundle().getSerializable("car")
        var carModel: PriviRaDetailModel? = null
        if (car is PriviRaDetailModel) {
            carModel = car
        }

        if (carModel == null) carModel = ModelsManager.getInstance().getDefaultCar()

        val params = HashMap<String, Any?>()
        val liveSort = (dataCenter.getLiveData("live_key_sort", String::class.java).getValue() as String?) ?: ""
        val liveFilter = (dataCenter.getLiveData("live_key_filter", ArrayList::class.java).getValue() as List<*>?) ?: emptyList<Any>()
        val shopId = dataCenter.getBundle().getString("shopId")
        val jsonProduct: String = dataCenter.getBundle().getString("Products") ?: ""

        // Coordinates from LiveData are used only as a pair: if either is blank, both are replaced
        // by the bundle's lat and lng, which may be null.
        var liveKeyLat: String? = (dataCenter.getLiveData("latitude", String::class.java).getValue() as String?) ?: ""
        var lng: String? = (dataCenter.getLiveData("longitude", String::class.java).getValue() as String?) ?: ""
        if (liveKeyLat.isNullOrBlank() || lng.isNullOrBlank()) {
            liveKeyLat = dataCenter.getBundle().getString("lat")
            lng = dataCenter.getBundle().getString("lng")
        }

        var pids = dataCenter.getBundle().getString("pids")
        val tirePressure = dataCenter.getBundle().getString("TirePressure")
        val siLunProduct = dataCenter.getBundle().getString("SiLunProduct")

        // Only for "Tires" orders are the tire-pressure and SiLun ids appended to pids, joined by
        // ";". If pids is empty, the appended id alone becomes pids.
        if ("Tires" == orderType) {
            if (!TextUtils.isEmpty(tirePressure)) {
                pids = if (TextUtils.isEmpty(pids)) tirePressure else "$pids;$tirePressure"
            }
            if (!TextUtils.isEmpty(siLunProduct)) {
                pids = if (TextUtils.isEmpty(pids)) siLunProduct else "$pids;$siLunProduct"
            }
        }

        // The pageSize that reqLoad receives is not passed on, so each request asks for 10 stores.
        params["pageIndex"] = pageIndex
        params["pageSize"] = 10
        params["activityId"] = StringUtils.nonNullString(activityId)
        params["serviceType"] = "TR"
        val province = LocationUtil.getSelectedProvince(context, LocationHelper.getProvince())
        val cityCode = LocationUtil.getSelectedCity(context, LocationHelper.getCity())
        // Used only for the isMatchRegion check, with null treated as an empty string.
        val districtcode = dataCenter.getLiveData("live_key_district", String::class.java).getValue() as String? //所选区域

        val areaInfo = HashMap<String, Any>()
        areaInfo["province"] = province
        areaInfo["city"] = cityCode
        params["areaInfoType"] = areaInfo//省份城市

        params["isMatchRegion"] = isMatchRegion(context, districtcode ?: "") //是否属于当前所选的区域


        val locationType = HashMap<String, String?>()
        // If the coordinates are still empty after the bundle fallback, the current LocationHelper
        // position is sent instead.
        locationType["latBegin"] = if (TextUtils.isEmpty(liveKeyLat)) LocationHelper.getLatitude() else liveKeyLat
        locationType["lngBegin"] = if (TextUtils.isEmpty(lng)) LocationHelper.getLongitude() else lng
        // Publishes the coordinates actually sent, so other readers of lastLatitude and
        // lastLongitude see the same values as the request.
        dataCenter.getLiveData("lastLatitude", String::class.java).setValue(locationType["latBegin"])
        dataCenter.getLiveData("lastLongitude", String::class.java).setValue(locationType["lngBegin"])
        params["locationType"] = locationType

        params["defaultShopId"] = StringUtils.parseIntValue(shopId)

        // An empty pids gives an empty list; otherwise it is split on ";", so "a;b" gives
        // ["a","b"] and "a;;b" keeps an empty middle entry.
        val pidsArr = if (TextUtils.isEmpty(pids)) Array<String>(0) { "" } else pids.orEmpty().split(";".toRegex()).toTypedArray()
        params["serviceIds"] = pidsArr.asList()

        params["sort"] = getTireSort(liveSort)

        val vehicle = HashMap<String, Any?>()
        if (carModel != null) {
            vehicle["displacement"] = carModel.paiLiang
            vehicle["productionYear"] = carModel.nian
            vehicle["tid"] = carModel.tid
            vehicle["vehicleId"] = carModel.vehicleID
            params["vehicle"] = vehicle
        }
        params["filters"] = liveFilter
        params["jsonProducts"] = jsonProduct

        // Rebuilt here so the exposure data always describes the request being sent.
        saveExposedParams()
        return params
    }

    /**
     * Maps a sort label back to the key the service expects; empty or unknown labels give
     * "default".
     */
    private fun getTireSort(sortType: String): String {
        return when (sortType) {
            "综合排序" -> "default"
            "距离优先" -> "distance"
            "评分最高" -> "commentRate"
            "累计安装" -> "installQuantity"
            else -> "default"
        }
    }

    /**
     * True only when both the selected province and the selected city equal the located ones.
     */
    private fun isCurrentLocation(): Boolean {
        return TextUtils.equals(LocationUtil.getSelectedProvince(context, LocationHelper.getProvince()), LocationHelper.getProvince()) && TextUtils.equals(LocationUtil.getSelectedCity(context, LocationHelper.getCity()), LocationHelper.getCity())
    }

    /**
     * Returns false whenever the selected city differs from the located city. Otherwise it returns
     * true if the district is empty, equals the located address or equals the selected city code.
     * Example: same city and district "" makes the district the located address, which then
     * matches, so the result is true.
     */
    private fun isMatchRegion(context: Context, cityCode: String): Boolean {
        var mdDistrict = cityCode
        val selectCityCode = LocationUtil.getSelectedCity(context, LocationHelper.getCity())
        if (TextUtils.isEmpty(mdDistrict) && TextUtils.equals(selectCityCode, LocationHelper.getCity())) mdDistrict = LocationHelper.getAddress()
        return TextUtils.equals(selectCityCode, LocationHelper.getCity()) && (TextUtils.isEmpty(mdDistrict) || TextUtils.equals(mdDistrict, LocationHelper.getAddress()) || TextUtils.equals(mdDistrict, selectCityCode))
    }

    /**
     * Exposure is reset before the list is cleared so the reloaded stores are reported again;
     * loadStart(true) restarts paging from the first page.
     */
    private fun refreshStoreList() {
        exposedSupport?.reset()
        mMainContainer.clear()
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport.loadStart(true)
    }

    /**
     * Reads the sort from the "sortType" LiveData and the car from the "carModel" LiveData, not
     * from the request's sources, and uses the device position for latLng. Any exception is only
     * printed, which leaves exposedParams partly filled and skips updating pageJson.
     */
    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()
            exposedParams.put("sort", getSortTag((dataCenter?.getLiveData("sortType", String::class.java)?.value as String?) ?: ""))
            exposedParams.put("province", LocationUtil.getSelectedProvince(context, LocationHelper.getProvince()))
            exposedParams.put("city", LocationUtil.getSelectedCity(context, LocationHelper.getCity()))
            exposedParams.put("district", LocationUtil.getSelectedDistrict(context, LocationHelper.getAddress()))
            exposedParams.put("isCurrentLocation", isCurrentLocation())
            exposedParams.put("shopServiceType", "TR")
            val filterList = (dataCenter.getLiveData("live_key_filter", ArrayList::class.java).getValue() as List<*>?) ?: emptyList<Any>()
            exposedParams.put("filter", JsonUtil.GsonString(filterList))
            val tab = dataCenter.getLiveData("tab", String::class.java).getValue() as String?
            exposedParams.put("latLng", if (!TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude())) "${LocationHelper.getLatitude()},${LocationHelper.getLongitude()}" else "")
            val carModel = dataCenter.getLiveData("carModel", PriviRaDetailModel::class.java).getValue() as PriviRaDetailModel?
            if (carModel != null) {
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, carModel)
                exposedParams.put("tid", carModel.tid ?: "")
                exposedParams.put("tireSpec", carModel.specialPeltaVik ?: "")
                exposedParams.put("mileage", carModel.tripDistance ?: "")
                exposedParams.put("vehicleId", carModel.vehicleID ?: "")
            }
            exposedSupport?.pageJson = exposedParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called for each page; pageSize is ignored in favour of the fixed size in
     * getTireRequestParams.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        getStoreList(pageIndex)
    }

    /**
     * Ends any running pull-to-refresh first. When loading is DONE and the container holds no
     * items, it shows the empty state and sets the load-more status to UNKNOWN.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
        setLoadMoreStatus(status)
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mMainContainer.getItemCount() <= 0) {
                mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    /**
     * Steps run in this order: register the cell, attach exposure, read orderType and serviceType,
     * create the load-more helper, add the refresh container and then the main container. After
     * that it sets up a placeholder as tall as the screen, handles clicks and observes LiveData.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell(
                "StoreItem",
                OrderTireStoreListCell::class.java,
                OrderStoreListStoreView::class.java)

        exposedSupport = ExposeSupport(this)
        exposedSupport?.let { addExposeSupport(it) }

        orderType = dataCenter.getBundle().getString("orderType")
        mServiceType = dataCenter.getBundle().getInt("serviceType")

        loadSupport = LoadMoreSupport(this)

        refreshContainer = createPullRefreshHeader { refreshStoreList() }
        addContainer(refreshContainer!!, true)

        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, "3")
                .setStyle(Style.Builder()
                        .setBgColor("#ffffff")
                        .setBgRadius(4)
                        .build())
                .build()

        addContainer(mMainContainer, true)

        val extra1 = JsonObject()
        extra1.addProperty("layoutId", R.layout.layout_tab_store_empty_view)
        extra1.addProperty("height", ScreenUtil.screenHeight)
        mMainContainer.togglePlaceHolder(true, extra1)

        addLoadMoreSupport(loadSupport)

        // With filterTireStore set, no first request is made here; the list stays in its loading
        // state until a filter, sort or district change calls refreshStoreList.
        if (!dataCenter.getBundle().getBoolean("filterTireStore", false)) loadSupport.loadStart(true)

        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)

        this.addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
                // Clicks publish event_store_click unless the order is LunGu or the event type is
                // select, in which case they publish event_store_select; either way the click is
                // logged with the cell's position.
                if ("LunGu" != orderType && getEventTypeSelect() != eventType) {
                    dataCenter.getOrCreateEvent("event_store_click", Shop::class.java).setValue(StoreConverter.buildShop(cell.t as TabStoreBean))
                } else {
                    // select trigger
                    dataCenter.getOrCreateEvent("event_store_select", Shop::class.java).setValue(StoreConverter.buildShop(cell.t as TabStoreBean))
                }
                selectLog(StoreConverter.buildShop(cell.t as TabStoreBean), cell.positionInContainer)
            }
        })

        observeLiveData("live_key_filter", ArrayList::class.java, Observer { refreshStoreList() })
        observeLiveData("live_key_sort", String::class.java, Observer { refreshStoreList() })
        observeLiveData("live_key_district", String::class.java, Observer { refreshStoreList() })
    }

    /**
     * Does nothing for a null shop; otherwise it builds an OrderStoreTypeLog and sends it to
     * TrackerManager as a fastjson string.
     */
    private fun selectLog(shop: Shop?, index: Int) {
        shop?.let {
            val serviceType = mServiceType
            val selectShop = OrderStoreTypeLog(shop.getShopId(),
                    index,
                    shop.isInstallNow,
                    shop.isNextDayArrival,
                    "" + shop.getStatus(), shop.getDistance(),
                    if (serviceType == 1) "轮胎" else if (serviceType == 2) "保养" else "")
            TrackerManager.getInstance().trackEvent(context, BaseActivity.PreviousClassName, "ServeStoreAZUI", "order_select_shop_select", JSON.toJSONString(selectShop))
        }
    }

    /**
     * Event types compared with the click handler's eventType: 0 for detail and 1 for select.
     */
    companion object {
        private const val EVENT_TYPE_DETAIL = 0
        private const val EVENT_TYPE_SELECT = 1

        fun getEventTypeDetail(): Int {
            return EVENT_TYPE_DETAIL

        }

        fun getEventTypeSelect(): Int {
            return EVENT_TYPE_SELECT
        }
    }

}
