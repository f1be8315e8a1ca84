/*
 * Drives a paged list of store cells inside one container. Each page request is built from
 * filters, sort, location and car data held in dataCenter live data, posted as JSON through
 * StoreService, and the response's shopList is parsed into TabStoreCell items appended to
 * mMainContainer. Load-more support calls reqLoad to fetch a page, and loadRNStoreList renders it,
 * inserts optional CMS banner cells on page 1, updates load-more state from totalPage and sends a
 * shopListing tracking event. Paging state lives in curPageIndex and rankId, and exposure
 * parameters are rebuilt on every request. initModule must run before onCreated, which builds the
 * container and may start the first load; shop clicks arrive as JSON and are reported and routed
 * to the shop detail page.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.Base.lego.rn.RNCell
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.stores.list.cell.TabStoreCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreBannerView
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.abtest.ABTestCode
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.OrderStoreClickRNBean
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.ui.APIConfigEnum
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.ApiConfigCache
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.AppState
import cn.DorteMex.util.LoadingDialogs
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.util.DisplayUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.ab.ABTuhuManager
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.helper.LoadCallback
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import app.location.LocationPrefs
import style.BackgroundBuilder
import style.CellStyleFactory
import app.imageutil.StatusBarUtil
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.scheduler.MainScheduler
import score.BusinessLineUtil
import cn.DorteMex.Activity.stores.order.StoreListExposureModule
import schedulers.RxSchedulers
import com.google.gson.reflect.TypeToken

class TabStoreModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseRNModule(context, bridge, config), LoadCallback {
    /**
     * Service type last read from live data in storeListParams or onCreated; onCreated's click
     * handler maps it to the tabType passed to shop detail.
     */
    private var serviceType: String? = null
    /**
     * Ranking token taken from the last response and sent with the next page request; it is
     * cleared when page 1 is requested, so a new listing never carries the old token.
     */
    private var rankId: String = ""
    private var mLoadingDialog: Dialog? = null
    private var loadSupport: GuessULikeView? = null
    /**
     * Group id of the performance test, read in initModule; group 1 skips the automatic first load
     * in onCreated.
     */
    private var performanceABTest: Int = 0
    private var exposedSupport: StoreListExposureModule? = null
    /**
     * Exposure parameters rebuilt as a new object by saveExposedParams and shared with
     * exposedSupport.
     */
    private var exposedParams: JSONObject = JSONObject()
    /**
     * Latest CMS banner entities from live data; loadRNStoreList turns them into banner cells when
     * it renders page 1.
     */
    private var workshopBannerData: CMSModuleEntity? = null
    private var cooperateBannerData: CMSModuleEntity? = null
    /**
     * Page most recently rendered by loadRNStoreList, starting at 1; click reports use this value
     * whatever page the clicked cell came from.
     */
    private var curPageIndex: Int = 1
    private var storeList: List<TabStoreListBean> = mutableListOf()
    /**
     * Null until onCreated builds it; most calls use safe access, but updateLoadingMoreStatus
     * dereferences it with !!.
     */
    private var mMainContainer: BaseContainer? = null


    /**
     * Adds the saved province, city and district, and whether the saved district equals
     * LocationHelper.getAddress(); only the district goes through nullToEmpty.
     */
    private fun getSensorAreaData(jsonObject: JSONObject) {
        /***************  Sensor中的埋点参数--区域参数  */
        jsonObject.put(
            "province",
            LocationPrefs.getPp(TuHuApplication.getInstance(), "")
        )
        jsonObject.put(
            "city",
            LocationPrefs.getPc(TuHuApplication.getInstance(), "")
        )
        jsonObject.put(
            "district",
            TextUtil.nullToEmpty(
                LocationPrefs.getPd(TuHuApplication.getInstance(), "")
            )
        )
        jsonObject.put(
            "isCurrentLocation", TextUtils.equals(
                LocationPrefs.getPd(TuHuApplication.getInstance(), ""), LocationHelper.getAddress()
            )
        )
    }

    /**
     * Splits the brand-series text only when it has exactly two parts: "A-B" gives brand A and
     * series B, while "A-B-C" stays whole as the brand and the series stays empty.
     */
    private fun getSensorCarData(jsonObject: JSONObject, carModel: PriviRaDetailModel?) {
        var brand: String? = ""
        var series = ""
        if (carModel != null) {
            brand = ModelsManager.getInstance().getBrandSeries(carModel)
            if (!TextUtils.isEmpty(brand)) {
                if (brand!!.contains("-")) {
                    val brands = brand.split("-")
                    if (brands.size == 2) {
                        brand = brands[0]
                        series = brands[1]
                    }
                }
            }
        }

        // Each car field is empty when no car is selected, and nullToEmpty below also covers null
        // fields on a selected car.
        val vehicleId =
            if (carModel != null) carModel.vehicleID else ""
        val carId = if (carModel != null) carModel.pkid else ""
        val tid =
            if (carModel != null) carModel.tid else ""
        val displacement =
            if (carModel != null) carModel.paiLiang else ""
        val year = if (carModel != null) carModel.nian else ""
        val liyang =
            if (carModel != null) carModel.liYangName else ""

        jsonObject.put("vehicleId", TextUtil.nullToEmpty(vehicleId))
        jsonObject.put("carID", TextUtil.nullToEmpty(carId))
        jsonObject.put("tid", TextUtil.nullToEmpty(tid))
        jsonObject.put("carBrand", TextUtil.nullToEmpty(brand))
        jsonObject.put("carSeries", TextUtil.nullToEmpty(series))
        jsonObject.put("carDisplacement", TextUtil.nullToEmpty(displacement))
        jsonObject.put("carYear", TextUtil.nullToEmpty(year))
        jsonObject.put("carEnginType", TextUtil.nullToEmpty(liyang))
    }

    /**
     * Maps the sort key to a display label for tracking; an empty or unknown key gets the
     * overall-sort label, which matches the "default" that storeListParams sends.
     */
    private fun getSortTag(sortType: String): String {
        return when (sortType) {
            "commentRate" -> "评分最高"
            "installQuantity" -> "累计安装"
            "distance" -> "附近优先"
            "level" -> "等级优先（5级最高）"
            else -> "综合排序"
        }
    }

    /**
     * Fetches one page. It shows the loading dialog and uploads exposures gathered so far before
     * posting storeListParams on the io scheduler, and it handles the result on the main thread.
     */
    @SuppressLint("AutoDispose")
    private fun getStoreListData(curPageIndex: Int) {
        showLoadingDialog(true)
        upLoadExposeList()
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getTabStoreList(storeListParams(curPageIndex))
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(activity))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<TabStoreListBean>>() {
                // Passes the data on whatever isSuccess says; loadRNStoreList treats null data as
                // a page with no shops.
                override fun onResponse(isSuccess: Boolean, response: Response<TabStoreListBean>?) {
                    showLoadingDialog(false)
                    loadRNStoreList(
                        curPageIndex,
                        response?.getData()
                    )
                }

                // A failure skips loadRNStoreList, so no cells or load-more state change here;
                // netError is set to true, and page 1 still posts the performance track event.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    showLoadingDialog(false)
                    dataCenter.getOrCreateEvent("netError", Boolean::class.java)?.setValue(true)
                    if (curPageIndex == 1) {
                        postLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java, true)
                    }
                }
            })
    }

    /**
     * True only when both the saved province and the saved city equal the located ones.
     */
    private fun isCurrentLocation(): Boolean {
        return TextUtils.equals(
            LocationPrefs.getPp(context, LocationHelper.getProvince()),
            LocationHelper.province
        ) &&
                TextUtils.equals(
                    LocationPrefs.getPc(context, LocationHelper.city), LocationHelper.city
                )
    }


    /**
     * Rebuilds exposure parameters from the current sort, location, filter, tab, car and service
     * type and hands them to exposedSupport. It runs on every request and when a list arrives by
     * event. Any exception is reported and swallowed, and exposedSupport then keeps its previous
     * params.
     */
    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()
            val sortType = dataCenter?.getOrCreateLiveData("sortType", String::class.java)?.value ?: ""
            exposedParams.put("sort", getSortTag(sortType))
            exposedParams.put("province", LocationPrefs.getPp(context, LocationHelper.getProvince()))
            exposedParams.put("city", LocationPrefs.getPc(context, LocationHelper.city))
            exposedParams.put("district", LocationPrefs.getPd(context, LocationHelper.district))
            exposedParams.put("isCurrentLocation", isCurrentLocation())
            val filter = dataCenter.getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*>
            exposedParams.put("filter", JsonUtil.GsonString(filter ?: emptyList<Any>()))
            exposedParams.put(
                "tab",
                dataCenter.getOrCreateLiveData("tab", String::class.java).value ?: ""
            )
            // Sent as "latitude,longitude", for example "31.2,121.4", only when both coordinates
            // are non-empty; otherwise it is empty.
            exposedParams.put(
                "latLng", if (!TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils
                        .isEmpty(LocationHelper.getLongitude())
                ) LocationHelper.getLatitude() + "," + LocationHelper.getLongitude() else ""
            )
            // Car fields are added only when a car is selected.
            val carModel: PriviRaDetailModel? =
                    dataCenter.getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?
            if (carModel != null) {
                ModelsManager.getInstance().putCarInfo(exposedParams, carModel)
                exposedParams.put("tid", carModel.getTID() ?: "")
                exposedParams.put("tireSpec", carModel.specialPeltaVik ?: "")
                exposedParams.put("mileage", carModel.tripDistance ?: "")
            }
            exposedParams.put(
                "shopServiceType",
                TextUtil.nullToEmpty(
                    dataCenter.getOrCreateLiveData("serviceType", String::class.java).value
                )
            )
            exposedSupport?.extraParams = exposedParams
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * Sends one shopListing event per rendered page. A null list sends nothing, and only
     * JSONException is caught.
     */
    private fun sensorShopListing(shopList: ArrayList<TabStoreBean>?, curPageIndex: Int) {
        if (shopList != null) {
            try {
                val jsonObject = JSONObject()

                val carModel = dataCenter.getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?
                getSensorCarData(jsonObject, carModel)
                getSensorAreaData(jsonObject)
                val sortType = dataCenter?.getOrCreateLiveData("sortType", String::class.java)?.value ?: ""
                jsonObject.put("sort", getSortTag(sortType))
                // Tracking counts pages from zero, so page 1 is sent as 0.
                jsonObject.put("pageIndex", curPageIndex - 1)
                // An empty list still sends car, area, sort and pageIndex, but leaves out the
                // per-shop arrays and the filter.
                if (!shopList.isEmpty()) {
                    val shopId = JSONArray()
                    val isClosed = JSONArray()
                    val isClosedButAllowPlaceOrder = JSONArray()
                    val shopTags = JSONArray()
                    for (tabStoreBean in shopList) {
                        // A shop without base info is skipped in all four arrays alike.
                        if (tabStoreBean.shopBaseInfo == null) continue
                        shopId.put(TextUtil.nullToEmpty(tabStoreBean.shopBaseInfo!!.shopId))
                        // Elvis binds tighter than the comparison, so a missing status counts as
                        // 0. Status 1 or 2 gives "true" here, and only 2 gives "true" for allowing
                        // orders.
                        isClosed.put(
                            (tabStoreBean.shopExtendInfo?.suspendStatus
                                ?: 0 > 0).toString() + ""
                        )
                        isClosedButAllowPlaceOrder.put(
                            (tabStoreBean.shopExtendInfo?.suspendStatus
                                ?: 0 == 2).toString() + ""
                        )
                        // Joins label texts with ":". A detail with its third field set adds that
                        // field; otherwise it adds the tenth field, plus "_" and the fifth field
                        // when that one is set. For example, "A", then "B" with "C", builds
                        // ":A:B_C".
                        val sbShopTags = StringBuilder()
                        val infoTags = tabStoreBean.shopLabels
                        if (infoTags != null && !infoTags.isEmpty()) {
                            for (info in infoTags) {
                                val details = info?.component1()
                                if (details != null && !details.isEmpty()) for (detail in details) {
                                    if (!TextUtils.isEmpty(detail.component3())) {
                                        sbShopTags.append(":")
                                        sbShopTags.append(detail.component3())
                                    } else {
                                        sbShopTags.append(":")
                                        sbShopTags.append(detail.component10())
                                        if (!TextUtils.isEmpty(detail.component5())) {
                                            sbShopTags.append("_")
                                            sbShopTags.append(detail.component5())
                                        }
                                    }
                                }
                            }
                            // deleteCharAt(0) drops the leading ":", leaving "A:B_C". A shop whose
                            // labels give no text adds no entry, so shopTags can be shorter than
                            // shopIdList.
                            if (!TextUtils.isEmpty(sbShopTags)) {
                                sbShopTags.deleteCharAt(0)
                                shopTags.put(sbShopTags.toString())
                            }
                        }
                    }
                    jsonObject.put("shopTags", shopTags)
                    jsonObject.put("shopIdList", shopId)
                    jsonObject.put("isClosedList", isClosed)
                    jsonObject.put("isClosedButAllowPlaceOrder", isClosedButAllowPlaceOrder)
                    val filter = dataCenter.getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*>
                    jsonObject.put("filter", JsonUtil.GsonString(filter ?: emptyList<Any>()))
                }
                EventTracker.getInstance().track2("shopListing", jsonObject)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the JSON body for one page. Side effects: it clears rankId on page 1, stores
     * serviceType, posts locationCity and rebuilds exposure params.
     */
    private fun storeListParams(curPageIndex: Int): RequestBody {
        if (curPageIndex == 1) {
            rankId = ""
        }
        val carModel: PriviRaDetailModel? =
            dataCenter.getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?
        val filter = dataCenter.getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*>
        // Live-data coordinates win when they are non-blank; otherwise the located ones are sent,
        // or empty when those are null.
        val latitude =
            dataCenter.getOrCreateLiveData("latitude", String::class.java).value as String?
        val longitude =
            dataCenter.getOrCreateLiveData("longitude", String::class.java).value as String?
        serviceType =
            dataCenter.getOrCreateLiveData("serviceType", String::class.java).value as String?
        val sortType =
            dataCenter.getOrCreateLiveData("sortType", String::class.java).value ?: ""
        val serviceId: Int? = dataCenter.getOrCreateLiveData("serviceId", Int::class.java).value as Int?
        val requestParams: MutableMap<String, Any?> = HashMap()
        requestParams["pageIndex"] = curPageIndex
        // 每页条数
        requestParams["pageSize"] = 10
        requestParams["rankId"] = rankId
        // 纬度
        requestParams["latitude"] = if (latitude.isNullOrBlank()) {
            LocationHelper.getLatitude() ?: ""
        } else latitude

        // 经度
        requestParams["longitude"] = if (longitude.isNullOrBlank()) {
            LocationHelper.getLongitude() ?: ""
        } else longitude

        //服务类型
        requestParams["serviceType"] = serviceType ?: ""

        //二级分类id
        requestParams["secondServiceType"] = serviceId

        //筛选条件
        requestParams["filters"] = filter

        //获取当前定位城市
        val province = LocationPrefs.getPp(activity, LocationHelper.getProvince())
        // The located city is posted to locationCity on every request.
        val city = LocationHelper.city
        dataCenter.getOrCreateLiveData("locationCity", String::class.java).setValue(city)
        // pc is the saved city, read with the located city as the second argument. isMatchRegion
        // is true when the two are equal, and locationMatchCity is true when they are equal or
        // when both live-data coordinates are given.
        var pc = LocationPrefs.getPc(activity, city)
        if (TextUtils.equals(pc, city)) {
            requestParams["isMatchRegion"] = true
        } else {
            requestParams["isMatchRegion"] = false
        }
        //下单地址的归属是否在用户设定的地址范围内
        requestParams["locationMatchCity"] = if (TextUtils.equals(pc, city) ||
            !latitude.isNullOrBlank() && !longitude.isNullOrBlank()
        ) true else false

        if (sortType.isEmpty()) {
            //排序方式 default:综合排序 distance:附近优先 installQuantity:累计安装 commentRate:评分最高 level:等级优先（5级最高）
            requestParams["sort"] = "default"
        } else {
            requestParams["sort"] = sortType
        }
        requestParams["province"] = province
        requestParams["city"] = pc
        // District is sent only when the saved title city differs from the saved city.
        if (!TextUtils.equals(LocationPrefs.getTitleCity(activity, ""), pc))
            requestParams["district"] = LocationPrefs.getTitleCity(activity, "")

        requestParams["locationCityName"] = city
        // vehicleInfo is added only when a car is selected, with each field defaulting to empty.
        val carMap: MutableMap<String, Any?> = HashMap()
        if (carModel != null) {
            carMap["displacement"] = carModel.paiLiang ?: ""
            carMap["productionYear"] = carModel.nian ?: ""
            carMap["tid"] = carModel.tid ?: ""
            carMap["vehicleId"] = carModel.vehicleID ?: ""
            carMap["brand"] = carModel.brand ?: ""

            requestParams["vehicleInfo"] = carMap
        }
        // Because this runs during the request, exposures after this point carry the parameters of
        // the new query.
        saveExposedParams()
        return JsonUtil.GsonString(requestParams)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
    }

    /**
     * Subtracts a fixed 145 dp of bars, plus the status bar height, from AppState.lastVersionCode.
     * With a 24 dp status bar, 169 dp is converted to px and subtracted.
     */
    fun getStoreListHeight(): Int {
        val statusBarHeight = DisplayUtil.pxToDp(
            context,
            StatusBarUtil.getStatusBarHeight(context).toFloat()
        )
        return AppState.lastVersionCode -
                DisplayUtil.dpToPx(context, (statusBarHeight + 40 + 43 + 10 + 52).toFloat())
    }

    /**
     * Registers the store cell type and two banner view names, both rendered by
     * TabStoreBannerView. It then reads the test group, attaches exposure and load-more support,
     * and subscribes to the banner and list data.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(ORDER_STORE_NATIVE_CELL_TYPE, TabStoreCell::class.java, TabStoreView::class.java)
        registry?.registerView("TabBannerCell", TabStoreBannerView::class.java)
        registry?.registerView("CooperationBannerCell", TabStoreBannerView::class.java)
        performanceABTest =
            ABTuhuManager.getInstance().getGroupIdForTest(ABTestCode.TabStorePerformanceTestCode)
        val pageId = if ("/tab/shopList" == dataCenter.getPageUrl()) "a1.b301.c312" else null
        exposedSupport = StoreListExposureModule(this)
        addExposeSupport(exposedSupport)
        // Banner entities are only stored here; they take effect the next time page 1 is rendered.
        observeLiveData("event_key_banner_list_data", CMSModuleEntity::class.java) {
            workshopBannerData = it
        }
        observeLiveData("live_key_cooperation_store_image", CMSModuleEntity::class.java) {
            cooperateBannerData = it
        }
        // A list pushed by event is rendered directly as page 1 with fresh exposure params; a null
        // event starts a normal network load instead.
        observeEventData("EVENT_KEY_GET_STORE_LIST", TabStoreListBean::class.java) {
            if (it != null) {
                saveExposedParams()
                loadRNStoreList(1, it)
            } else {
                loadSupport?.loadStart(true)
            }
        }
        // Created after the observers, so a null list event arriving before this line finds
        // loadSupport still null and starts nothing.
        loadSupport = GuessULikeView(this)
        addLoadMoreSupport(loadSupport!!)
    }


    /**
     * Renders one page of response data into the container and updates load-more state. Page 1
     * also posts the performance event, clears earlier cells and schedules an exposure refresh.
     */
    fun loadRNStoreList(curPageIndex: Int, responseData: TabStoreListBean?) {
        if (curPageIndex == 1) {
            postLiveData("EVENT_PERFORMANCE_TRACK", Boolean::class.java, true)
        }
        this.curPageIndex = curPageIndex
        dataCenter.getOrCreateEvent("netError", Boolean::class.java)?.value = false
        // totalPage defaults to 0 when the response is null, and it is handed to loadEndWithTotal
        // only on the success branch.
        val value = responseData?.totalPage ?: 0
        // The next request sends this token, and a null response resets it to empty.
        rankId = responseData?.rankId ?: ""
        if (curPageIndex == 1) {
            // Page 1 replaces the list, so old cells are cleared before the new ones are added;
            // later pages append.
            mMainContainer?.clearCells()
            mMainContainer?.setLoadingStatus(Status.LoadingStatus.LOADING, true)
        }

        // A null response, a flagged shopList, or an empty shopList counts as no data. Only page 1
        // then shows the empty state; a later page leaves the existing cells in place. Load-more is
        // then marked as loaded all, except that a later page with no data at all (as a failed
        // request gives) is marked failed, so scrolling requests it again.
        if (responseData != null && !(responseData.shopList?.isJsonNull() == true) &&
            (responseData.shopList?.getAsJsonArray()?.size() ?: 0) > 0
        ) {
            // The cast relies on parseCellListFromJson building TabStoreCell for
            // ORDER_STORE_NATIVE_CELL_TYPE, as registered in initModule.
            @Suppress("UNCHECKED_CAST")
            val shopList = parseCellListFromJson(
                responseData.shopList?.getAsJsonArray(),
                ORDER_STORE_NATIVE_CELL_TYPE
            ) as List<TabStoreCell>

            // Banner cells are parsed anew from the stored entities on each call, so a null entity
            // simply gives no banner.
            val workshopCell = workshopBannerData?.let { parseCellFromT(CustomCellDataParser(this), it, "TabBannerCell") }
            val cooperateCell = cooperateBannerData?.let { parseCellFromT(CustomCellDataParser(this), it, "CooperationBannerCell") }
            // On page 1 with a workshop banner, that banner goes after the first shop and the
            // cooperation banner after the eighth. With 10 shops this gives 12 cells: shop0,
            // workshop banner, shop1 to shop7, cooperation banner, shop8, shop9. Without a
            // workshop banner, or with fewer than 8 shops, no cooperation banner is shown.
            if (curPageIndex == 1 && workshopCell != null) {
                val shopCells = mutableListOf<BaseCell<*, *>>()
                for (index in shopList.indices) {
                    when {
                        index == 0 -> {
                            shopCells.add(shopList[index])
                            shopCells.add(workshopCell)
                        }
                        index == 7 && cooperateCell != null -> {
                            shopCells.add(shopList[index])
                            shopCells.add(cooperateCell)
                        }
                        else -> {
                            shopCells.add(shopList[index])
                        }
                    }

                }
                mMainContainer?.addCells(shopCells)
            } else {
                mMainContainer?.addCells(shopList)

            }

            mMainContainer?.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
            // Tracking parses shopList again with Gson into TabStoreBean, separately from the
            // cells.
            sensorShopListing(
                Gson().fromJson<ArrayList<TabStoreBean>>(
                    responseData.shopList, BeanListToken().type
                ), curPageIndex
            )
            // Reports success with totalPage, from which load support judges whether more pages
            // remain.
            loadSupport?.loadEndWithTotal(true, value)
        } else {
            if (curPageIndex == 1 || responseData != null) {
                loadSupport?.setLoadedAll()
            } else {
                loadSupport?.loadEnd(false)
            }
        }
        // Exposures for the new first page are refreshed after a configurable delay, 1000 ms
        // unless the config holds another value.
        if (curPageIndex == 1) {
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ refreshExposeList() },
                ApiConfigCache.getInstance()
                    .getValueOrDefault(APIConfigEnum.TAB_STORE_RN_DELAYED_TIME, "1000").toLong()
            )

        }

    }

    /**
     * Creates the loading dialog and the linear container with its placeholder, then starts the
     * first load unless the test group is 1 and subscribes to refresh and click events.
     */
    override fun onCreated() {
        super.onCreated()
        // The dialog is created only once, and the context must be an Activity or the cast throws.
        mLoadingDialog = mLoadingDialog ?: LoadingDialogs.createLoadingDialog(context as Activity)
        val param = BaseContainer.ContainerBuilder("container-linear", this, "1")
        val background = BackgroundBuilder.parse("#F6F8FB") as BackgroundStyle.DefaultStyleBuilder
        val cellStyle: BackgroundStyle = CellStyleFactory.create(background, background)
        param.container.style = cellStyle
        mMainContainer = param.build()
        addContainer(mMainContainer, true)
        // The placeholder uses the empty-view layout and a height from getStoreListHeight, so it
        // fills the area below the fixed bars.
        val placeHolder = JsonObject().apply {
            addProperty("layoutId", R.layout.layout_store_tab_empty_view)
            addProperty("height", getStoreListHeight())
        }
        mMainContainer?.togglePlaceHolder(true, placeHolder)
        serviceType =
            dataCenter.getOrCreateLiveData("serviceType", String::class.java).value as String?


        if (performanceABTest != 1) {
            // In group 1 nothing loads here; the list waits for EVENT_KEY_GET_STORE_LIST or a
            // refresh. This check also depends on initModule having set the group and loadSupport.
            loadSupport?.loadStart(true)
        }

        // Any getStoreList event restarts loading from the first page through onPageRefresh.
        observeEventData("getStoreList", Boolean::class.java) {
            onPageRefresh(false)
        }
        // Clicks arrive as JSON holding shopId and the cell index. A click without shopId is
        // ignored.
        observeLiveData("clickRNTabStore", String::class.java) {
            val orderStoreClickRNBean: OrderStoreClickRNBean? =
                Gson().fromJson<OrderStoreClickRNBean>(it, object : TypeToken<OrderStoreClickRNBean>() {}.type)
            if (orderStoreClickRNBean != null && orderStoreClickRNBean.shopId != null) {
                // The index is a container position, which counts banner cells; only an RNCell at
                // that position is reported, but navigation happens either way.
                if (mMainContainer?.getItem(
                        orderStoreClickRNBean.index
                    ) is RNCell
                ) {
                    val itemCell = mMainContainer?.getItem(orderStoreClickRNBean.index) as RNCell
                    val tabStoreBean: TabStoreBean =
                        Gson().fromJson(itemCell.getT().toString(), TabStoreBean::class.java)
                    exposedSupport?.reportShopClick(curPageIndex, orderStoreClickRNBean.index, tabStoreBean)
                }

                // Opens shop detail with the shop id, the current page URL, the category name for
                // serviceType and any beautyTopCategoryIds from the intent.
                val bundle = Bundle()
                bundle.putString("id", orderStoreClickRNBean.shopId)
                bundle.putString("sourceUrl", dataCenter?.getPageUrl() ?: "")
                bundle.putString("tabType", BusinessLineUtil.getCategoryName(serviceType))
                bundle.putString(
                    "beautyTopCategoryIds",
                    dataCenter?.getIntentBundle()?.getString("beautyTopCategoryIds") ?: ""
                )
                RouteFactory.buildRoute(FilterRouterAtivityEnums.shopDetail, bundle).start(context)
            }
        }

    }

    /**
     * Every refresh, pull or not, restarts loading through loadStart(true).
     */
    override fun onPageRefresh(isPullRefresh: Boolean) {
        super.onPageRefresh(isPullRefresh)
        loadSupport?.loadStart(true)
    }

    /**
     * A failing cell turns the whole container into the empty state and resets load-more to
     * UNKNOWN.
     */
    override fun onRNCellException(cellType: String?, errorMessage: String?) {
        mMainContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
        setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)

    }

    /**
     * pageSize is ignored, since storeListParams always asks for 10.
     */
    override fun reqLoad(pageIndex: Int, pageSize: Int) = getStoreListData(pageIndex)

    /**
     * When loading is DONE and the container holds no cells, the empty state replaces the list and
     * load-more is reset to UNKNOWN. This needs onCreated to have set mMainContainer.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        if (status == Status.LoadingMoreStatus.DONE && mMainContainer!!.getItemCount() <= 0) {
            mMainContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
            setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
        }
    }

    override fun resetCellData(cellType: String?) {
    }


    /**
     * Shows or hides the dialog only when its state differs, so repeated calls are harmless;
     * before onCreated the dialog is null and nothing happens.
     */
    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            if (mLoadingDialog?.isShowing != true) {
                mLoadingDialog?.show()
            }
        } else {
            if (mLoadingDialog?.isShowing == true) {
                mLoadingDialog?.dismiss()
            }
        }
    }

    companion object {
        /**
         * The key must match between registration in initModule and parsing in loadRNStoreList.
         */
        const val ORDER_STORE_NATIVE_CELL_TYPE = "ShopList_rnShopItem"
    }
}
