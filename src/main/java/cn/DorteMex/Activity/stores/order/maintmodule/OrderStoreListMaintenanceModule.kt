/*
 * Drives a paged store list: initModule registers the store cell, a pull-to-refresh header, a list
 * container with an empty placeholder and load-more support, then starts the first load. Each page
 * request from reqLoad goes through getStoreList. getStoreList builds a JSON body from bundle
 * extras and live data in getMaintRequestParams, posts it on an IO thread and hands the result to
 * a separate observer on the main thread. A pull refresh or any change to the filter, sort or
 * district live data calls refreshStoreList, which resets exposure tracking, clears the list and
 * restarts paging. Building a request also rebuilds the exposure page parameters and writes the
 * resolved coordinates back into live data.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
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
import com.dortemex.ui.component.refresh.PullRefreshContainer
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreListener
import com.dortemex.ui.component.helper.GuessULikeView as PageLoadSupport
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.json.JSONException
import org.json.JSONObject

class OrderStoreListMaintenanceModule(context: Context, bridge: ModuleBridge, config:
ModuleConfig) : BaseModule(context, bridge, config), LoadMoreListener {

  /**
   * loadmore相关
   */
  lateinit var loadSupport: PageLoadSupport
  /**
   * Exposure tracker created in initModule; saveExposedParams replaces its pageJson on each
   * request, and refreshStoreList resets it.
   */
  private var exposedSupport: ExposeSupport? = null
  lateinit var mMainContainer: BaseContainer
  /**
   * Kept so updateLoadingMoreStatus can end the pull-to-refresh animation when a page result
   * arrives.
   */
  private var refreshContainer: PullRefreshContainer? = null
  /**
   * Read from the bundle's serviceType; selectLog maps 1 and 2 to two labels and any other value
   * to an empty string.
   */
  private var mServiceType: Int = 1
  /**
   * Bundle value; when it equals "LunGu", every click is published as a store selection, whatever
   * the event type.
   */
  var orderType: String? = null
  /**
   * Replaced by a fresh object on each saveExposedParams call, so keys from a previous request
   * never carry over.
   */
  private var exposedParams = JSONObject()

  override fun initModule(registry: CellRegistry?) {
    registry?.registerCell("StoreItem", OrderTireStoreListCell::class.java,
        OrderStoreListStoreView::class.java)

    exposedSupport = ExposeSupport(this)
    exposedSupport?.let {
      addExposeSupport(it)
    }

    orderType = dataCenter.getBundle().getString("orderType")
    mServiceType = dataCenter.getBundle().getInt("serviceType")
    loadSupport = PageLoadSupport(this)
    // A pull on the header restarts the list through refreshStoreList rather than appending to it.
    val header = createPullRefreshHeader { refreshStoreList() }
    this.refreshContainer = header
    addContainer(header, true)
    //门店列表容器
    mMainContainer = BaseContainer.ContainerBuilder("container-linear", this,
        "3")
        .setStyle(Style.Builder()
            .setBgColor("#ffffff")
            .setBgRadius(4)
            .build()).build().also { mMainContainer = it }
    addContainer(mMainContainer, true)
    //空视图容器
    mMainContainer.togglePlaceHolder(true, JsonObject().apply {
      addProperty("layoutId", R.layout.layout_tab_store_empty_view)
      addProperty("height", ScreenUtil.screenHeight)
    })
    addLoadMoreSupport(loadSupport)
    // Called only after addLoadMoreSupport has attached loadSupport, so the first page load goes
    // through this module's reqLoad.
    loadSupport.loadStart(true)
    mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
    // The tapped store is converted to a Shop and published as an event for other modules to
    // observe, then the choice is tracked with the cell's position.
    addClickSupport(object : ClickService {
      override fun onClick(targetView: View?, cell: BaseCell<*, *>, eventType: Int) {
        // The select event type (1), or the LunGu order type, routes to event_store_select; every
        // other event type goes to event_store_click.
        if ("LunGu" == orderType || getSelectEventType() == eventType) {
          dataCenter.getOrCreateEvent("event_store_select", Shop::class.java)
              .setValue(StoreConverter.buildShop(cell.t as TabStoreBean))
        } else {
          dataCenter.getOrCreateEvent("event_store_click", Shop::class.java)
              .setValue(StoreConverter.buildShop(cell.t as TabStoreBean))
        }
        selectLog(StoreConverter.buildShop(cell.t as TabStoreBean), cell.positionInContainer)
      }

    })
    // Any filter, sort or district change discards the loaded pages; the new values are read back
    // from live data when the next request is built.
    observeLiveData("live_key_filter", ArrayList::class.java) { refreshStoreList() }
    observeLiveData("live_key_sort", String::class.java) { refreshStoreList() }
    observeLiveData("live_key_district", String::class.java) { refreshStoreList() }
  }

  /**
   * Receives the paging outcome; the refresh spinner is stopped first in every case.
   */
  override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {

    refreshContainer?.completeRefresh()
    setLoadMoreStatus(status)
    when (status) {
      Status.LoadingMoreStatus.DONE -> {
        // When paging finishes with no rows at all, the empty placeholder is shown and the
        // load-more status is reset to UNKNOWN.
        if (mMainContainer.itemCount <= 0) {
          mMainContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
          setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
        }
      }
      else -> {

      }
    }
  }

  /**
   * pageSize is not used; getMaintRequestParams always asks for 10 items per page.
   */
  override fun reqLoad(pageIndex: Int, pageSize: Int) {
    getStoreList(pageIndex)
  }

  private fun getStoreList(pageIndex: Int) {
    // The parameter map is serialized with Gson into a JSON request body. The call runs on the IO
    // scheduler, and the observer receives the response on the main thread together with the page
    // index.
    RetrofitManager.getInstance(8)
        .createService(StoreService::class.java)
        .getCommonStoreList(JsonUtil.GsonString(getMaintRequestParams(pageIndex))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(OrderStoreListMaintenanceModuleStoreListObserver(pageIndex, this))
  }

  /**
   * Clearing before loadStart(true) keeps rows from the previous query from mixing with the new
   * first page.
   */
  private fun refreshStoreList() {
    exposedSupport?.reset()
    mMainContainer.clear()
    mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
    loadSupport.loadStart(true)
  }

  /**
   * Collects the request fields from the bundle, live data and the current location. It also has
   * side effects: it writes the chosen coordinates to lastLatitude and lastLongitude, and it
   * rebuilds the exposure parameters.
   */
  private fun getMaintRequestParams(pageIndex: Int): HashMap<String, Any> {
    var carModel = dataCenter.getBundle().getSerializable("car") as? PriviRaDetailModel

    val activityId = dataCenter.getBundle().getString("activityId")
    // With no car in the bundle, the default car is used; if that is also null, no vehicle object
    // is sent.
    if (carModel == null) {
      carModel = ModelsManager.getInstance().getDefaultCar()
    }
    val liveFilter =
      dataCenter.getLiveData("live_key_filter", ArrayList::class.java).getValue() as List<*>? ?: listOf<String>()
    val sortType = dataCenter.getLiveData("live_key_sort", String::class.java).getValue() as String? ?: ""

    val shopId = dataCenter.getBundle().getString("shopId")
    val products = dataCenter.getBundle().getString("Products") ?: ""
    var latitude: String? = dataCenter.getLiveData("latitude", String::class.java).getValue() as String?
    var longitude: String? = dataCenter.getLiveData("longitude", String::class.java).getValue() as String?
    if (latitude.isNullOrBlank() || longitude.isNullOrBlank()) {
      latitude = dataCenter.getBundle().getString("lat")
      longitude = dataCenter.getBundle().getString("lng")
    }

    val toLat = dataCenter.getBundle().getString("toLat")
    val toLng = dataCenter.getBundle().getString("toLng")

    val pids = dataCenter.getBundle().getString("pids")
    val processType = dataCenter.getBundle().getInt("processType", 0)

    val map = HashMap<String, Any>()

    // Both destination coordinates must be non-empty before the destination fields and the type
    // are sent.
    if (!TextUtils.isEmpty(toLat) && !TextUtils.isEmpty(toLng)) {
      map["toLatitude"] = toLat!!
      map["toLongitude"] = toLng!!
      map["type"] = "TakeToSendCar"
    }
    map["pageIndex"] = pageIndex
    map["pageSize"] = 10
    map["activityId"] = StringUtils.toSafeString(activityId)
    map["serviceType"] = "BY"
    val province = LocationUtil.getProvince(context, LocationHelper.getProvince())
    val currentCity = LocationUtil.getCity(context!!, LocationHelper.getCity())
    var district = dataCenter.getLiveData("live_key_district", String::class.java).getValue() as String?
    if (TextUtils.isEmpty(district) && TextUtils.equals(currentCity, LocationHelper.getCity())) {
      district = LocationHelper.getAddress()
    }
    // A null district, or one equal to the city name, is sent as an empty string; for example,
    // district "X" with city "X" gives "".
    map["district"] =
      if (TextUtils.equals(district, currentCity) || district == null) "" else district
    map["province"] = province
    map["city"] = currentCity
    // isMatchRegion repeats the address fallback itself, so an empty string passed here still gets
    // the same substitution.
    map["isMatchRegion"] = isMatchRegion(context!!, district ?: "")
    map["latitude"] = if (TextUtils.isEmpty(latitude)) LocationHelper.getLatitude() else latitude!!
    map["longitude"] = if (TextUtils.isEmpty(longitude)) LocationHelper.getLongitude() else longitude!!
    dataCenter.getLiveData("lastLatitude", String::class.java).setValue(map["latitude"]?.toString())
    dataCenter.getLiveData("lastLongitude", String::class.java).setValue(map["longitude"]?.toString())
    // An empty shopId or a shopId of "0" means that no default shop is sent.
    if (!TextUtils.isEmpty(shopId) && !TextUtils.equals("0", shopId)) {
      map["defaultShopId"] = shopId!!
    }
    // pids is a semicolon-separated list, and blank pieces are dropped, so "a;;b;" yields [a, b].
    val array = if (TextUtils.isEmpty(pids)) listOf<String>().toTypedArray() else pids?.split(";".toRegex())
      ?.toTypedArray()
    val serviceIds = ArrayList<String>()
    array?.let {
      array.forEach {
        if (!it.isNullOrBlank()) {
          serviceIds.add(it)
        }
      }
    }
    map["serviceIds"] = serviceIds

    map["sort"] = getTireSort(sortType)

    val vehicle = HashMap<String, Any>()
    if (carModel != null) {
      vehicle["displacement"] = carModel.paiLiang
      vehicle["productionYear"] = carModel.nian
      vehicle["tid"] = carModel.tid
      vehicle["vehicleId"] = carModel.vehicleID
      vehicle["carId"] = carModel.pkid
      // Only properties with a non-empty key are sent, each as a propertyName/propertyValue pair.
      val propertyLists = JaldaTiaUtil.parsePropertyList(carModel.propertyList)
      val propertyListArray = ArrayList<HashMap<String, String>>()

      propertyLists?.let {
        propertyLists.forEach {
          val item = HashMap<String, String>()
          if (it != null && !TextUtils.isEmpty(it.propertyKey)) {
            item["propertyName"] = it.propertyKey
            item["propertyValue"] = it.propertyValue
            propertyListArray.add(item)
          }
        }
      }
      vehicle["properties"] = propertyListArray
      map["vehicle"] = vehicle
    }
    map["filters"] = liveFilter
    map["processType"] = processType

    // Products is a JSON object mapping pid to count, so {"p1":2} becomes [{pid: p1, count: "2"}],
    // with counts sent as strings. Malformed JSON is logged and leaves the list empty.
    val productArray = ArrayList<HashMap<String, String>>()
    if (!TextUtils.isEmpty(products)) {
      try {
        val productJson = JSONObject(products)
        val iterator = productJson.keys()
        while (iterator.hasNext()) {
          val key = iterator.next()
          val product = HashMap<String, String>()
          product["pid"] = key
          val value = productJson.optString(key)
          product["count"] = value
          productArray.add(product)
        }
      } catch (e: JSONException) {
        e.printStackTrace()
      }
    }
    map["products"] = productArray
    // Runs on every request so that the exposure page data matches the query just sent.
    saveExposedParams()
    return map

  }

  /**
   * Maps the sort label to the API sort key; an unknown or empty label, including the empty
   * default from live data, maps to default.
   */
  private fun getTireSort(sortType: String): String {
    when (sortType) {
      "默认排序" -> {
        return "default"
      }
      "附近优先" -> {
        return "distance"
      }
      "累计安装" -> {
        return "installQuantity"
      }
      "评分最高" -> {
        return "commentRate"
      }
      else -> {
        return "default"
      }
    }
  }

  /**
   * True only when the resolved city equals LocationHelper's city and the district is empty,
   * equals the located address or equals the city. Example: the cities match and the district is
   * blank, so the address is substituted, matches itself, and the result is true.
   */
  private fun isMatchRegion(context: Context, mdDistrict: String): Boolean {
    var district = mdDistrict
    val currentCity = LocationUtil.getCity(context, LocationHelper.getCity())
    if (TextUtils.isEmpty(district) && TextUtils.equals(currentCity, LocationHelper.getCity())) {
      district = LocationHelper.getAddress()
    }
    return TextUtils.equals(currentCity,
        LocationHelper.getCity()) && (TextUtils.isEmpty(district)
        || TextUtils.equals(district,
        LocationHelper.getAddress()) || TextUtils.equals(district, currentCity))
  }

  companion object {
    /**
     * Compared with the eventType passed to the click service; initModule checks only the select
     * value.
     */
    private val EVENT_TYPE_DETAIL = 0
    private val EVENT_TYPE_SELECT = 1

    fun getDetailEventType(): Int {
      return EVENT_TYPE_DETAIL
    }

    fun getSelectEventType(): Int {
      return EVENT_TYPE_SELECT
    }
  }


  /**
   * Maps an API sort key back to a display label for exposure data; unknown keys get the same
   * label as default.
   */
  private fun getSortTag(sortType: String): String {

    val sortTag: String = when (sortType) {
      "level" -> "等级优先（5级最高）"
      "distance" -> "附近优先"
      "installQuantity" -> "累计安装"
      "default" -> "综合排序"
      "commentRate" -> "评分最高"
      else -> "综合排序"
    }
    return sortTag
  }

  /**
   * Builds the page-level exposure JSON from location, filters, tab and car model. Any exception
   * is logged, and pageJson is then not updated.
   */
  private fun saveExposedParams() {
    try {
      exposedParams = JSONObject()
      val sortType: String = dataCenter.getLiveData("sortType", String::class.java)?.value as String? ?: ""
      exposedParams.put("sort", getSortTag(sortType))
      exposedParams.put("province", LocationUtil.getProvince(context, LocationHelper.getProvince()))
      exposedParams.put("city", LocationUtil.getCity(context, LocationHelper.getCity()))
      exposedParams.put("district", LocationUtil.getDistrict(context, LocationHelper.getAddress()))
      exposedParams.put("isCurrentLocation", isCurrentLocation())
      exposedParams.put("shopServiceType", "BY")
      val liveFilters: List<*> = dataCenter.getLiveData("live_key_filter", ArrayList::class.java)?.value as List<*>?
          ?: listOf<String>()
      exposedParams.put("filter", JsonUtil.GsonString(liveFilters))
      exposedParams.put("tab", dataCenter.getLiveData("tab", String::class.java).getValue() as String? ?: "")
      // latLng is "lat,lng" only when both LocationHelper values are non-empty; otherwise it is
      // empty.
      exposedParams.put("latLng", if (!TextUtils.isEmpty(
              LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude())) {
        (LocationHelper.getLatitude() + "," + LocationHelper.getLongitude())
      } else "")
      // Vehicle fields come from the carModel live data, not from the car used in the request;
      // with no model, these keys are omitted.
      val model: PriviRaDetailModel? = dataCenter.getLiveData("carModel", PriviRaDetailModel::class.java).getValue() as PriviRaDetailModel?
      if (model != null) {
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
   * True when the province and city from LocationUtil both equal LocationHelper's raw values.
   */
  private fun isCurrentLocation(): Boolean {
    val provinceName = LocationUtil.getProvince(context, LocationHelper.getProvince())
    val cityName = LocationUtil.getCity(context, LocationHelper.getCity())
    return TextUtils.equals(provinceName,
        LocationHelper.getProvince()) && TextUtils.equals(cityName,
        LocationHelper.getCity())
  }
  /**
   * 选择上报
   */
  private fun selectLog(shop: Shop?, index: Int) {
    // A null shop sends nothing. Otherwise the shop id, list position, delivery flags, status as a
    // string, distance and a label derived from mServiceType are serialized with fastjson and
    // tracked.
    shop?.let {
      val log = OrderStoreTypeLog(shop.shopId,
          index,
          shop.isInstallNow,
          shop.isNextDayArrival,
          "" + shop.status,
          shop.distance,
          when (mServiceType) {
            1 -> "轮胎"
            2 -> "保养"
            else -> ""
          })
      TrackerManager.getInstance().trackEvent(
          context, BaseActivity.PreviousClassName, "ServeStoreAZUI",
          "order_select_shop_select", JSON.toJSONString(log))
    }
  }
}
