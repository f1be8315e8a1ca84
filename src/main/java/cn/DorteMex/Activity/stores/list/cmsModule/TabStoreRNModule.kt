/*
 * Loads a paged store list into a single white linear container and reports list and exposure data
 * for tracking. initModule registers the native cell type and creates the exposure and load-more
 * helpers, so it has to run before onCreated. onCreated builds the container, shows a full-screen
 * placeholder and starts loading. Each reqLoad builds a JSON body in storeListParams, which also
 * rebuilds the exposure parameters, then fetches on the io scheduler and handles the reply on the
 * main thread. The reply fills the container, pads a short first page, sends a shopListing event
 * and reports the page result to the load-more helper. rankId and defaultCellType persist between
 * requests.
 */
package cn.DorteMex.Activity.stores.list.cmsModule

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Base.lego.rn.module.BaseRNModule
import cn.DorteMex.Activity.stores.list.cell.TabStoreCell
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.LoadingDialogUtil
import cn.DorteMex.util.ScreenInfo
import cn.DorteMex.util.TextUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.helper.LoadCallback
import cn.DorteMex.Activity.stores.order.StoreListExposureModule
import app.location.LocationPrefs
import app.scheduler.MainScheduler
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import schedulers.RxSchedulers
import style.BackgroundBuilder
import style.CellStyleFactory

class TabStoreRNModule : BaseRNModule, LoadCallback {

    /**
     * Created in initModule and registered as this module's exposure support; saveExposedParams
     * replaces its extraParams on every request.
     */
    private var exposedSupport: StoreListExposureModule? = null

    /**
     * Created in initModule with this module as its load callback; loadStart, loadEnd,
     * loadEndWithTotal and setLoadedAll report the paging state. It stays null until initModule
     * runs, so the earlier ?. calls do nothing.
     */
    private var loadSupport: GuessULikeView? = null

    /**
     * Created once in onCreated and reused, so repeated onCreated calls keep the first dialog.
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * The one container that receives every store cell, padding cell, placeholder and loading
     * status.
     */
    private var mMainContainer: BaseContainer? = null

    /**
     * First-page threshold: a first page with fewer cells than this is padded by
     * fillingWithEmptyItem.
     */
    private val blockSize = 7

    /**
     * Server ranking token. storeListParams clears it for page 1, each request sends it, and each
     * response replaces it, with an empty string when the response has none.
     */
    private var rankId = ""

    /**
     * Rebuilt from scratch by saveExposedParams on each request, so keys from an earlier request,
     * such as car fields, do not carry over.
     */
    private var exposedParams: JSONObject = JSONObject()

    companion object {
        // Registered in initModule for TabStoreCell and TabStoreView, and always used to parse the
        // padding cells, whatever defaultCellType is.
        const val TAB_STORE_NATIVE_CELL_TYPE = "StoreListCell"
    }

    /**
     * Cell type used to parse the server's shopList; resetCellData can change it.
     */
    private var defaultCellType = TAB_STORE_NATIVE_CELL_TYPE

    constructor(
        context: Context,
        bridge: ModuleBridge,
        config: ModuleConfig
    ) : super(context, bridge, config)

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            TAB_STORE_NATIVE_CELL_TYPE,
            TabStoreCell::class.java,
            TabStoreView::class.java,
        )

        // Each helper is stored in a field and also handed to the base module, so the base module
        // and this class both drive the same instance.
        StoreListExposureModule(this).also {
            exposedSupport = it
            addExposeSupport(it)
        }

        GuessULikeView(this).also {
            loadSupport = it
            addLoadMoreSupport(it)
        }
    }

    override fun onCreated() {
        super.onCreated()

        // The ?: keeps an existing dialog. The context is cast to Activity for the dialog utility.
        mLoadingDialog = mLoadingDialog ?: LoadingDialogUtil.createLoadingDialog(
            context as Activity?
        )

        val containerBuilder = BaseContainer.ContainerBuilder("container-linear", this, "1")
        val backgroundBuilder = BackgroundBuilder.ofColor("#ffffff").backgroundRadius(4)
        // The same white background with radius 4 is passed as both style arguments.
        containerBuilder.container.style = CellStyleFactory.create(backgroundBuilder, backgroundBuilder)
        containerBuilder.build().also {
            mMainContainer = it
            addContainer(it, true)
        }

        // The placeholder uses the empty-store layout at full screen height, so the container is
        // not blank before the first page arrives.
        val placeHolderStyle = JsonObject().apply {
            addProperty("layoutId", R.layout.layout_tab_store_empty_view)
            addProperty("height", ScreenInfo.height)
        }
        mMainContainer?.togglePlaceHolder(true, placeHolderStyle)

        loadSupport?.loadStart(true)

        // A "getStoreList" event triggers a refresh that leaves out the first item; the Boolean
        // payload is ignored.
        observeEventData(
            "getStoreList",
            Boolean::class.java
        ) { onPageRefresh(false) }
    }

    override fun onPageRefresh(includeFirst: Boolean) {
        // After the base refresh, loading restarts through the load-more helper.
        super.onPageRefresh(includeFirst)
        loadSupport?.loadStart(true)
    }

    override fun resetCellData(defaultCellType: String?) {

        // A null type keeps the current defaultCellType instead of clearing it.
        if (defaultCellType == null) {
            return
        }
        this.defaultCellType = defaultCellType
    }

    // 首页数据不足一屏时，用不可见的空项补位
    private fun fillingWithEmptyItem(currentSize: Int) {
        // The range 0..(blockSize - currentSize) is inclusive and gives blockSize - currentSize +
        // 1 beans. For example, 3 real cells give 0..4, which is 5 padding beans, or 8 cells in
        // all. Each bean ends up INVISIBLE, not GONE, so it still takes up space.
        val emptyData = mutableListOf<TabStoreBean>()
        for (i in 0..(blockSize - currentSize)) {
            emptyData.add(TabStoreBean(visibility = View.GONE).apply {
                visibility = View.INVISIBLE
            })
        }
        // Each bean is turned into a Gson tree, so the padding goes through the same JSON-to-cell
        // parsing as server data.
        val array = JsonArray()
        val gson = Gson()
        for (bean in emptyData) {
            array.add(gson.toJsonTree(bean).getAsJsonObject())
        }
        mMainContainer?.addCells(
            parseCellListFromJson(array, TAB_STORE_NATIVE_CELL_TYPE) as List<TabStoreCell>
        )
    }

    override fun onRNCellException(cellName: String?, errorMsg: String?) {
        // A failing cell makes the whole container show as empty and resets load-more to UNKNOWN.
        mMainContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
        setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
    }

    override fun reqLoad(pageIndex: Int, pageSize: Int) {
        // Only pageIndex is used; storeListParams always asks the server for a page size of 10.
        getStoreListData(pageIndex)
    }

    @SuppressLint("AutoDispose")
    private fun getStoreListData(pageIndex: Int) {
        // The loading dialog opens, and the exposure list is uploaded before the new request
        // replaces the exposure parameters.
        showLoadingDialog(true)
        upLoadExposeList()

        // The request is built with the current rankId, filters and location, runs on the io
        // scheduler and delivers results on the main thread, where the container can be changed.
        RetrofitManager.getInstance(9).createService(StoreService::class.java)
            .getTabStoreList(storeListParams(pageIndex))
            .subscribeOn(RxSchedulers.io())
            .replay(CustomFunction(activity))
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                object : BaseObserver<Response<TabStoreListBean>>() {
                    override fun onResponse(
                        success: Boolean,
                        response: Response<TabStoreListBean>?,
                    ) {
                        // The dialog closes first, so it is dismissed even when the early return
                        // below is taken.
                        showLoadingDialog(false)
                        // A missing totalPage becomes 0 and is later passed to loadEndWithTotal.
                        val totalPage = (response?.data?.totalPage ?: 0)
                        rankId = response?.data?.rankId ?: ""
                        if (pageIndex == 1) {
                            // On page 1 the old cells are cleared only after a reply arrives, so
                            // the earlier list stays visible while the request runs.
                            mMainContainer?.clearCells()
                            mMainContainer?.setLoadingStatus(Status.LoadingStatus.LOADING, true)
                        }

                        // A null, empty or zero-size shopList ends the callback early. Load-more
                        // is then marked as loaded all, so page 1 shows as empty; a failed later
                        // page is marked failed, so scrolling requests it again.
                        if (response == null || response.data == null
                            || response.data.shopList == null
                            || response.data.shopList?.isJsonNull() == true ||
                            (response.data.shopList?.getAsJsonArray()?.size() ?: 0) <= 0
                        ) {
                            if (success || pageIndex == 1) {
                                loadSupport?.setLoadedAll()
                            } else {
                                loadSupport?.loadEnd(false)
                            }
                            return
                        }

                        (parseCellListFromJson(
                            response.data.shopList?.getAsJsonArray(),
                            defaultCellType
                        ) as List<TabStoreCell>).also {
                            // Cells are appended, so later pages extend the list, and page 1 has
                            // already been cleared above.
                            mMainContainer?.addCells(it)
                            mMainContainer?.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)

                            // Padding happens only on the first page. For example, 4 stores give 4
                            // less than 7, so fillingWithEmptyItem(4) adds 4 invisible cells.
                            if (pageIndex == 1 && it.size < blockSize) {
                                fillingWithEmptyItem(it.size)
                            }
                        }
                        //发神策 shopListing
                        sensorShopListing(
                            Gson().fromJson<ArrayList<TabStoreBean>?>(
                                response.data.shopList,
                                StoreListToken().type
                            ),
                            pageIndex
                        )
                        // This runs only after a non-empty page; loadEndWithTotal receives
                        // totalPage, which may be 0.
                        loadSupport?.loadEndWithTotal(true, totalPage)
                    }
                }
            )
    }

    fun showLoadingDialog(isShow: Boolean) {
        if (isShow) {
            // Checking isShowing keeps the dialog from being shown twice or dismissed when hidden.
            // If the dialog is null, both branches do nothing.
            if (mLoadingDialog?.isShowing != true) {
                mLoadingDialog?.show()
            }
        } else {
            if (mLoadingDialog?.isShowing == true) {
                mLoadingDialog?.dismiss()
            }
        }
    }

    private fun isCurrentLocation(): Boolean {
        // This is true only when the stored province and city, each read with the located value as
        // its default, match the located province and city.
        return TextUtils.equals(
            LocationPrefs.getPp(
                context,
                LocationHelper.getProvince()
            ), LocationHelper.province
        )
                && TextUtils.equals(
            LocationPrefs.getPc(
                context,
                LocationHelper.city
            ), LocationHelper.city
        )
    }

    /**
     * Maps the sortType key to the label sent in tracking. An empty or unknown key gets the last
     * label.
     */
    private fun getSortTag(sortType: String) = when (sortType) {
        "level" -> "等级优先（5级最高）"
        "distance" -> "附近优先"
        "installQuantity" -> "累计安装"
        "commentRate" -> "评分最高"
        else -> "综合排序"
    }

    private fun saveExposedParams() {
        try {
            // If any step throws, the exception is reported, and exposedSupport keeps the previous
            // extraParams because the assignment at the end is never reached.
            exposedParams = JSONObject()
            exposedParams.put("sort", getSortTag(getDataCenter()?.getOrCreateLiveData("sortType", String::class.java)?.value as String? ?: ""))

            exposedParams.put(
                "province", LocationPrefs.getPp(
                    context, LocationHelper.getProvince()
                )
            )
            exposedParams.put(
                "city", LocationPrefs.getPc(
                    context, LocationHelper.city
                )
            )
            exposedParams.put(
                "district", LocationPrefs.getPd(
                    context, LocationHelper.district
                )
            )

            exposedParams.put("isCurrentLocation", isCurrentLocation())

            // The filter list is serialized to a JSON string, with an empty list when the data
            // center holds no ArrayList.
            exposedParams.put("filter", JsonUtil.GsonString(getDataCenter().getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*> ?: emptyList<Any>()))

            val tab: String = getDataCenter().getOrCreateLiveData("tab", String::class.java).value as String? ?: ""
            exposedParams.put("tab", tab)
            // latLng is "lat,lng" only when both values are present; if either is empty, the value
            // is an empty string.
            exposedParams.put(
                "latLng",
                if (TextUtils.isEmpty(LocationHelper.getLatitude())
                    || TextUtils.isEmpty(LocationHelper.getLongitude())
                ) {
                    ""
                } else {
                    LocationHelper.getLatitude() + "," + LocationHelper.getLongitude()
                }
            )

            (getDataCenter().getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?).also {
                // Car data, tid, tire spec and mileage are added only when a car model is set;
                // otherwise these keys are left out.
                if (it != null) {
                    ModelsManager.getInstance().putCarInfo(exposedParams, it)
                    exposedParams.put("tid", it.getTID() ?: "")
                    exposedParams.put("tireSpec", it.specialPeltaVik ?: "")
                    exposedParams.put("mileage", it.tripDistance ?: "")
                }
            }
            exposedParams.put("shopServiceType", TextUtil.nullToEmpty(getDataCenter().getOrCreateLiveData("serviceType", String::class.java).value as String?))
            exposedParams.put("isRn", true)

            exposedSupport?.extraParams = exposedParams
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    private fun sensorShopListing(list: java.util.ArrayList<TabStoreBean>?, pageIndex: Int) {
        // A null list sends no event. An empty list still sends shopListing with only the car,
        // area, sort and pageIndex fields.
        if (list != null) {
            try {
                val sensorMap = JSONObject()
                getSensorCarData(sensorMap, getDataCenter().getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?)

                getSensorAreaData(sensorMap)
                sensorMap.put("sort", getSortTag(getDataCenter()?.getOrCreateLiveData("sortType", String::class.java)?.value as String? ?: ""))
                // pageIndex is sent zero-based, so request page 1 is tracked as 0.
                val sensorPageIndex = pageIndex - 1
                sensorMap.put("pageIndex", sensorPageIndex)
                if (!list.isEmpty()) {
                    val shopIds = JSONArray()
                    val closedArray = JSONArray()
                    val closedButAllowArray = JSONArray()
                    val shopTags = JSONArray()
                    for (bean in list) {
                        // A shop without shopBaseInfo is left out of every array, so shopIdList
                        // and the two closed lists stay aligned with each other.
                        if (bean.shopBaseInfo == null) {
                            continue
                        }
                        shopIds.put(TextUtil.nullToEmpty(bean.shopBaseInfo!!.shopId))
                        // Closed is any suspendStatus above 0; "closed but allows ordering" is
                        // exactly 2. A missing status counts as 0, which gives "false" in both
                        // lists.
                        closedArray.put(((bean.shopExtendInfo?.suspendStatus ?: 0) > 0).toString() + "")
                        closedButAllowArray.put(((bean.shopExtendInfo?.suspendStatus ?: 0) == 2).toString() + "")

                        // Each label adds ":" plus its labelId, or, when the id is empty, ":" plus
                        // the short name and then "_" plus the prefix if there is one. For
                        // example, id "7" and then short name "A" with prefix "B" give ":7:A_B";
                        // deleting the first character leaves "7:A_B".
                        val tagBuilder = StringBuilder()
                        if (!bean.shopLabels.isNullOrEmpty()) {
                            for ((labelNameList) in bean.shopLabels!!.filterNotNull()) {
                                if (labelNameList == null || labelNameList.isEmpty()) {
                                    continue
                                }
                                for ((_, _, labelId, _, labelNamePrefix, _, _, _, _, labelShortName) in labelNameList) {
                                    if (!TextUtils.isEmpty(labelId)) {
                                        tagBuilder.append(":").append(labelId)
                                    } else {
                                        tagBuilder.append(":").append(labelShortName)
                                        if (!TextUtils.isEmpty(labelNamePrefix)) {
                                            tagBuilder.append("_").append(labelNamePrefix)
                                        }
                                    }
                                }
                            }
                            // A shop whose labels add no text puts nothing into shopTags, so
                            // shopTags can be shorter than shopIdList and is not aligned with it.
                            if (!TextUtils.isEmpty(tagBuilder)) {
                                tagBuilder.deleteCharAt(0)
                                shopTags.put(tagBuilder.toString())
                            }
                        }
                    }
                    sensorMap.put("shopTags", shopTags)
                    sensorMap.put("shopIdList", shopIds)
                    sensorMap.put("isClosedList", closedArray)
                    sensorMap.put("isClosedButAllowPlaceOrder", closedButAllowArray)
                    sensorMap.put("filter", JsonUtil.GsonString(getDataCenter().getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*> ?: emptyList<Any>()))
                }

                // Only JSONException is caught here; other exceptions from building the map are
                // not handled in this method.
                EventTracker.getInstance().track2("shopListing", sensorMap)
            } catch (e: JSONException) {
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }
        }
    }

    /**
     * 获取车型参数，发神策埋点
     */
    private fun getSensorCarData(sensorMap: JSONObject, carModel: PriviRaDetailModel?) {
        // The brand-series string is split on "-" only when it gives exactly two parts. For
        // example, "X-Y" becomes brand X and series Y, while "X-Y-Z" stays whole as the brand and
        // the series stays empty.
        var carBrand = ""
        var carSeries = ""

        carModel?.also {
            carBrand = ModelsManager.getInstance().getBrandSeries(it)
            if (!TextUtils.isEmpty(carBrand)) {
                if (carBrand.contains("-")) {
                    val split =
                        carBrand.split("-".toRegex()).toTypedArray()
                    if (split.size == 2) {
                        carBrand = split[0]
                        carSeries = split[1]
                    }
                }
            }
        }

        // A null car model leaves every field as an empty string, so every key is still written.
        val vehicleId: String = carModel?.getVehicleID()?:""
        val carId: String = carModel?.getPKID()?:""
        val tid: String = carModel?.getTID()?:""
        val carDisplacement: String = carModel?.getPaiLiang()?:""
        val carYear: String = carModel?.getNian()?:""
        val carEnginType: String = carModel?.getLiYangName()?:""

        sensorMap.put("vehicleId", TextUtil.nullToEmpty(vehicleId))
        sensorMap.put("carID", TextUtil.nullToEmpty(carId))
        sensorMap.put("tid", TextUtil.nullToEmpty(tid))
        sensorMap.put("carBrand", TextUtil.nullToEmpty(carBrand))
        sensorMap.put("carSeries", TextUtil.nullToEmpty(carSeries))
        sensorMap.put("carDisplacement", TextUtil.nullToEmpty(carDisplacement))
        sensorMap.put("carYear", TextUtil.nullToEmpty(carYear))
        sensorMap.put("carEnginType", TextUtil.nullToEmpty(carEnginType))
    }

    /**
     * 获取区域参数，发神策埋点
     */
    private fun getSensorAreaData(sensorMap: JSONObject) {
        val defaultPd = "" //默认值
        // Province, city and district use an empty default here, unlike saveExposedParams, which
        // defaults to the located values.
        sensorMap.put("province", LocationPrefs.getPp(TuHuApplication.getInstance(), defaultPd))
        sensorMap.put("city", LocationPrefs.getPc(TuHuApplication.getInstance(), defaultPd))
        sensorMap.put("district", TextUtil.nullToEmpty(LocationPrefs.getPd(TuHuApplication.getInstance(), defaultPd)))
        // This comparison uses the stored district against the located district, unlike
        // isCurrentLocation, which compares province and city.
        sensorMap.put("isCurrentLocation", (TextUtils.equals(LocationPrefs.getPd(TuHuApplication.getInstance(), defaultPd), LocationHelper.getAddress())))
    }


    /**
     * 门店列表请求参数
     */
    private fun storeListParams(pageIndex: Int): RequestBody {
        // Clearing rankId for page 1 means a new first page is not tied to the ranking of the
        // previous list.
        if (pageIndex == 1) {
            rankId = ""
        }
        val vehicle: PriviRaDetailModel? =
            getDataCenter().getOrCreateLiveData("carModel", PriviRaDetailModel::class.java).value as PriviRaDetailModel?

        val filters: ArrayList<*>? = getDataCenter().getOrCreateLiveData("filter", List::class.java).value as? ArrayList<*>

        // Latitude, longitude, service type and sort come from the data center; a missing value
        // becomes an empty string, while serviceId stays null.
        val getLatitude = (getDataCenter().getOrCreateLiveData("latitude", String::class.java).value as String?) ?: ""

        val getLongitude = (getDataCenter().getOrCreateLiveData("longitude", String::class.java).value as String?) ?: ""

        val serviceType = (getDataCenter().getOrCreateLiveData("serviceType", String::class.java).value as String?) ?: ""

        val sort = (getDataCenter().getOrCreateLiveData("sortType", String::class.java).value as String?) ?: ""

        val serviceId = (getDataCenter().getOrCreateLiveData("serviceId", Int::class.java).value as Int?)

        val requestJson = HashMap<String, Any?>().apply {
            put("pageIndex", pageIndex.toString())
            put("pageSize", "10")
            put("rankId", rankId)
            // Coordinates from the data center win; a blank value falls back to LocationHelper,
            // and then to an empty string.
            put(
                "latitude",
                if (getLatitude.isBlank()) LocationHelper.getLatitude()
                    ?: "" else getLatitude
            )
            put(
                "longitude",
                if (getLongitude.isBlank()) LocationHelper.getLongitude()
                    ?: "" else getLongitude
            )
            put("serviceType", serviceType)
            put("secondServiceType", serviceId)
            put("filters", filters)
            val province = LocationPrefs.getPp(activity, LocationHelper.getProvince())
            val city = LocationPrefs.getPc(activity, LocationHelper.city)
            // isMatchRegion compares only the stored city with the located city, not the province.
            put("isMatchRegion", TextUtils.equals(city, LocationHelper.city))
            // An empty sort key is sent as "default".
            put("sort", if (sort.isEmpty()) "default" else sort)
            put("province", province)
            put("city", city)

            // Inside run, put writes to the inner map; the vehicle fields are placed under
            // "vehicleInfo" only when a car model is set.
            HashMap<String, Any>().run {
                vehicle?.also {
                    put("displacement", it.getPaiLiang() ?: "")
                    put("productionYear", it.getNian() ?: "")
                    put("tid", it.getTID() ?: "")
                    put("vehicleId", it.getVehicleID() ?: "")
                    put("brand", it.getBrand() ?: "")

                    this@apply.put("vehicleInfo", this)
                }
            }
        }
        //保存关键字信息用于曝光埋点
        saveExposedParams()

        // The map is serialized with JsonUtil and sent as a UTF-8 JSON body.
        return JsonUtil.GsonString(requestJson).toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
    }


    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        // When loading is done and the container has no items, the empty state is shown and
        // load-more is reset to UNKNOWN, which hides the "loaded all" footer.
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mMainContainer!!.itemCount <= 0) {
                mMainContainer?.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }
}
