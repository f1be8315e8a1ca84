/*
 * Shows paged store search results: initModule registers the "StoreItem" cell, adds a
 * pull-to-refresh header and a white linear container, and attaches LoadSupport for load-more.
 * Pull-to-refresh and the "getStoreList" and "resume" events each clear the cells, show the
 * loading state and call loadStart. reqLoad is the PageLoader entry point; it fetches one page
 * from the store search service and appends parsed cells. The request parameters come from
 * location, filter and sort live data, the keyword extra and the default car. Building them also
 * rebuilds the exposure parameters handed to StoreListExposureModule.
 */
package cn.DorteMex.Activity.stores.searchresult.module

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import cn.DorteMex.Activity.stores.list.cell.TabStoreCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.Activity.stores.order.StoreListExposureModule
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceReportHelper
import cn.DorteMex.Activity.stores.searchresult.bean.SearchStoreBean
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationHelper2
import cn.DorteMex.ui.HomeState

import com.google.gson.Gson
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.helper.GuessULikeView as LoadSupport
import com.dortemex.ui.component.helper.LoadCallback as PageLoader
import com.dortemex.ui.component.refresh.PullRefreshContainer as RefreshContainer
import cn.dortemex.baseutility.util.GsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.android.tuhukefu.utils.JsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreSearchService
import net.tsz.afinal.http.RetrofitManager

import org.json.JSONObject

class StoreListSearchModule(
    context: Context?, bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config), PageLoader {
    /**
     * Assigned in initModule after the refresh header is created, so it can only be read once
     * initModule has reached that point.
     */
    private lateinit var mMainContainer: BaseContainer
    private lateinit var loadSupport: LoadSupport
    private var refreshContainer: RefreshContainer? = null
    private var exposedSupport: StoreListExposureModule? = null
    /**
     * Replaced with a fresh object on each saveExposedParams call, so keys from an earlier call
     * never carry over.
     */
    private var exposedParams: JSONObject = JSONObject()
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell("StoreItem", TabStoreCell::class.java, TabStoreView::class.java)

        loadSupport = LoadSupport(this)
        exposedSupport = StoreListExposureModule(this).also {
            addExposeSupport(it)
        }


        // This lambda reads mMainContainer, which is assigned further down; it depends on the
        // lambda running only after initModule has finished, otherwise the lateinit read throws.
        refreshContainer = createPullRefreshHeader {
            mMainContainer.clearCells()
            mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
            loadSupport.loadStart(true)
        }.also {
            addContainer(it, true)
        }

        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, "3")
            .setStyle(Style.Builder().setBgColor("#ffffff").setBgRadius(4).build())
            .build()
        addContainer(mMainContainer, true)
        addLoadMoreSupport(loadSupport)
        // Shows the loading state before any page has been requested.
        mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)

        observeEventData("getStoreList", Boolean::class.java
        ) { b: Boolean ->
            mMainContainer.clearCells()
            mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
            loadSupport.loadStart(b)
        }
        // The event payload is ignored here; a resume always restarts with true, unlike
        // "getStoreList", which passes its payload on.
        observeEventData("resume", Boolean::class.java
        ) { b: Boolean ->
            mMainContainer.clearCells()
            mMainContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
            loadSupport.loadStart(true)
        }

    }

    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        if (pageIndex == 1) {
            // Uploads the exposures gathered for the previous result set before getRequestParams
            // rebuilds the exposure parameters for the new search.
            upLoadExposeList()
        }
        //搜索门店 搜索tab页
        getStoreList(pageIndex)

    }

    //搜索tab页
    @SuppressLint("AutoDispose")
    private fun getStoreList(pageIndex: Int) {
        // Without a keyword extra no request is made and the container is left as it is.
        if (getDataCenter().getExtra("keyword") == null) {
            return
        }
        // The request runs on the IO scheduler and the response is handled on the main thread,
        // because the handler changes containers and live data.
        RetrofitManager.getInstance(9)
            .createService(StoreSearchService::class.java)
            .getStoreSearchResult(JsonUtils.toRequestBody(getRequestParams(pageIndex)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<SearchStoreBean>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    t: Response<SearchStoreBean>?,
                ) {
                    val bean = t?.data
                    // The loading status and load-more state are ended on every response, and
                    // cells are added only when shopList has entries.
                    mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                    if (!bean?.shopList.isNullOrEmpty()) {
                        // shopList is turned into a JSON array and parsed as "StoreItem" cells,
                        // which bind to the TabStoreCell and TabStoreView pair registered in
                        // initModule.
                        val parseCellListFromJson =
                            parseCellListFromJson(
                                Gson().toJsonTree(bean?.shopList).asJsonArray,
                                "StoreItem"
                            )
                        mMainContainer.addCells(parseCellListFromJson)
                    }
                    // totalPage falls back to 0 when the response has none, which lets
                    // LoadSupport treat it as having no further pages. A failed request keeps
                    // the known total, so the same page is asked for again on the next load.
                    if (isSuccess) {
                        loadSupport.loadEndWithTotal(true, bean?.totalPage ?: 0)
                    } else {
                        loadSupport.loadEnd(false)
                    }
                    // A missing matchResult is published as false. saveExposedParams reads this
                    // value as isSearchResult when the next request is built, so it describes the
                    // previous response.
                    getDataCenter().getLiveData("search_empty", Boolean::class.java)
                        .setValue(bean?.matchResult ?: false)

                }
            })
    }

    //请求参数
    private fun getRequestParams(pageIndex: Int): HashMap<String, Any?> {

        val map = hashMapOf<String, Any?>()

        // Inside run, this is the city resolved by LocationHelper2. isMatchRegion is true when it
        // equals the located city; TextUtils.equals also returns true when both are null.
        LocationHelper2.getCity(context, LocationHelper.getCity()).run {
            map["city"] = this
            map["province"] = LocationHelper2.getProvince(context, LocationHelper.getProvince())
            map["isMatchRegion"] = TextUtils.equals(this, LocationHelper.getCity())
        }
        // The POI coordinates take precedence. Latitude and longitude fall back separately, so one
        // can come from the POI and the other from the device.
        map["latitude"] = HomeState.poiAddressInfo?.poiLatitude ?: LocationHelper.getLatitude()
        map["longitude"] = HomeState.poiAddressInfo?.poiLongitude ?: LocationHelper.getLongitude()

        map["pageIndex"] = pageIndex
        // The page size is fixed at 10; the pageSize passed to reqLoad is not used.
        map["pageSize"] = 10
        //筛选项的筛选信息列表
        map["filters"] = getDataCenter().getLiveData("live_key_filter", ArrayList::class.java).value
        //搜索词
        map["searchTerm"] = getDataCenter().getExtra("keyword")
        //店铺排序
        map["sort"] = getSortType(
            getDataCenter().getLiveData("live_key_sort", String::class.java)
                .value as String?
        )

        val hashMapOf = hashMapOf<String, Any?>()

        // vehicleInfo is sent only when a default car exists, and any missing field is sent as "".
        ModelsManager.getInstance().getDefaultCar()?.run {
            hashMapOf["displacement"] = paiLiang ?: ""
            hashMapOf["productionYear"] = nian ?: ""
            hashMapOf["tid"] = tid ?: ""
            hashMapOf["vehicleId"] = vehicleID ?: ""
            hashMapOf["brand"] = brand ?: ""

            map["vehicleInfo"] = hashMapOf

        }


        // Called on every request, so the exposure parameters always match the search that was
        // just built.
        saveExposedParams()

        return map
    }


    //默认latlng
    private fun defaultLatLng(): String {
        // Gives "latitude,longitude" from the device location, or "" if either part is empty.
        return if (TextUtils.isEmpty(LocationHelper.getLatitude()) || TextUtils.isEmpty(LocationHelper.getLongitude())) {
            ""
        } else LocationHelper.getLatitude() + ","+LocationHelper.getLongitude()
    }

    private fun saveExposedParams() {
        try {
            exposedParams = JSONObject()
            exposedParams.apply {
                this.put(
                    "sort",
                    getSortTag(getSortType(
                        getDataCenter()?.getLiveData(
                            "live_key_sort", String::class.java
                        )?.value as String? ?: ""
                    ))
                )
                this.put("province", LocationHelper2.getProvince(context, LocationHelper.getProvince()))
                this.put("city", LocationHelper2.getCity(context, LocationHelper.getCity()))
                this.put("district", LocationHelper2.getDistrict(context, LocationHelper.getAddress()))
                this.put("isCurrentLocation", isCurrentLocation)
                val liveData =
                    getDataCenter().getLiveData("live_key_filter", MutableList::class.java)
                        .value

                this.put(
                    "filter",
                    GsonUtil.toJson(
                        getDataCenter().getLiveData(
                            "live_key_filter",
                            ArrayList::class.java
                        ).value
                    )
                )
                this.put(
                    "isSearchResult",
                    getDataCenter().getLiveData("search_empty", Boolean::class.java).value
                )
                this.put("keyword", getDataCenter().getExtra("keyword"))
            }

            //经纬度
            exposedParams.put(
                "latLng", if (HomeState.poiAddressInfo?.poiLatitude.isNullOrBlank() || HomeState.poiAddressInfo?.poiLongitude.isNullOrBlank()
            ) defaultLatLng() else HomeState.poiAddressInfo?.poiLatitude + "," + HomeState.poiAddressInfo?.poiLongitude
            )

            //车型
            ModelsManager.getInstance().getDefaultCar()?.let { m ->
                MaintenanceReportHelper.getInstance().putVehicleInfo(exposedParams, m)
                exposedParams.put("tid", m.tid ?: "")
                exposedParams.put("tireSpec", m.specialPeltaVik ?: "")
                exposedParams.put("mileage", m.tripDistance ?: "")
            }

            // An exception skips this assignment, so the exposure module keeps the object set by
            // the previous call.
            exposedSupport?.extraParams = exposedParams

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when the province and city resolved by LocationHelper2 both equal the raw located
     * values.
     */
    private val isCurrentLocation: Boolean
        get() {
            val hasLocation =
                TextUtils.equals(
                    LocationHelper2.getProvince(context, LocationHelper.getProvince()),
                    LocationHelper.getProvince()
                )
                        && TextUtils.equals(
                    LocationHelper2.getCity(context, LocationHelper.getCity()),
                    LocationHelper.getCity()
                )
            return hasLocation
        }

    /**
     * Turns an API key into its display label. It is the reverse of getSortType, except that every
     * distance label comes back as "附近优先".
     */
    private fun getSortTag(sortType: String): String {
        return when (sortType) {
            "distance" -> "附近优先"
            "default" -> "综合排序"
            "commentRate" -> "评分最高"
            "installQuantity" -> "累计安装"
            "level" -> "等级优先（5级最高）"
            else -> "综合排序"
        }
    }

    /**
     * Display label to API sort key. A null or unrecognised label falls back to "default".
     */
    private fun getSortType(sortType: String?): String {
        return when (sortType) {
            "距离优先" -> "distance"
            "附近优先" -> "distance"
            "距离最近" -> "distance"
            "等级优先（5级最高）" -> "level"
            "综合排序" -> "default"
            "评分最高" -> "commentRate"
            "累计安装" -> "installQuantity"
            else -> "default"
        }
    }



    /**
     * Any change to the load-more status ends the pull-to-refresh animation; nothing happens if no
     * refresh header was created.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        refreshContainer?.completeRefresh()
    }
}
