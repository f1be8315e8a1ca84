/*
 * Builds and keeps up to date a three-tab drop-down bar (area, sort, filter) for an order store
 * list. `initModule` registers the cell types, starts two independent network requests (areas for
 * the current location and car, and common filter items) and builds the container. Each response
 * stores its list in a field and rebuilds the cells through `getTabCellList`, which yields the
 * three tabs only once both lists are non-empty and otherwise a single empty cell. Because the
 * responses can arrive in either order, whichever lands second produces the full bar. A page
 * refresh clears the chosen tab content and reloads areas when the located city has changed.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import android.content.Context
import android.text.TextUtils

import cn.DorteMex.Activity.stores.order.cell.StoreOrderDropDownCell
import cn.DorteMex.Activity.stores.order.cellView.EmptyView
import cn.DorteMex.Activity.stores.order.cellView.StoreOrderDropDownCellView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreListAreaData
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.StringUtils
import cn.dortemex.baseutility.util.LocationHelper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.DropDownContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import java.util.ArrayList
import java.util.HashMap

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

class OrderStoreListMaintenanceDropDownModuleNew(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    lateinit var container: BaseContainer
    /**
     * Set true only when the three tabs have been built, so a refresh resets tab choices only when
     * those tabs exist.
     */
    private var filterLoaded: Boolean = false
    /**
     * Shared by `getTabCellList` and the area response; it holds either the area, sort and filter
     * cells in that order, or one empty cell, so index 0 is always the area tab when the size is
     * 3.
     */
    val cellList: MutableList<BaseCell<*, *>> = ArrayList()
    var areaList: List<StoreListAreaBean>? = null
    var filterItemList: List<StoreFilterItemList>? = null
    /**
     * Written by `loadAreaList` before its request is sent; it serves as the area tab title when
     * there is no district and as the reference for detecting a city change.
     */
    var city: String? = null
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell("dropDownCell", StoreOrderDropDownCell::class.java, StoreOrderDropDownCellView::class.java)
        registry?.registerView("emptyCell", EmptyView::class.java)
        // Both requests start before `container` is assigned below, and their callbacks read that
        // lateinit field.
        loadAreaList()
        getFilterList()
        container = BaseContainer.ContainerBuilder("container-drop-down", this, "2")
            .setStyle(
                DropDownContainer.DropDownParams.DropDownParamsBuilder()
                    .setRealFixPosition(0).setHeight(50).setTextSize(15).build()
            )
            .build()
        // Only a `DropDownContainer` takes the listener; its tabs are always clickable and nothing
        // happens when content is removed.
        if (container is DropDownContainer) {
            (container as DropDownContainer).setListener(object : DropDownContainer.DropDownContainerListener {
                override fun onContentRemoved() {}
                override fun tabClickable(): Boolean {
                    return true
                }
            })
        }
        addContainer(container, true)
    }

    override fun onPageRefresh() {
        super.onPageRefresh()
        if (filterLoaded) {
            // The safe cast skips the empty placeholder cell, so only real drop-down tabs end
            // their chosen content.
            cellList.forEach { (it as? StoreOrderDropDownCell)?.endContentChosen() }
            container.notifyContainerChanged()
        }
        // Areas are fetched again only when the located city differs from the city used for the
        // last area request.
        if (!isLocatedPlace) {
            loadAreaList()
        }
    }

    private val isLocatedPlace: Boolean
        private get() {
            // With no located city the default "" is returned, so a stored city "A" against ""
            // also counts as changed and triggers a reload.
            val p = LocationUtil.getCity(context, "")
            return TextUtils.equals(city, p)
        }

    /**
     * Posts a JSON body with serviceType "BY" and pageChannel "XD" through Retrofit instance 9;
     * the result is delivered on the main thread.
     */
    private fun getFilterList() {
        val map = HashMap<String, String>()
        map["serviceType"] = "BY"
        map["pageChannel"] = "XD"
        val requestBody = Gson().toJson(map)
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitManager.getInstance(9).createService(StoreService::class.java)
            .getCommonFilterItemList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<List<StoreFilterItemList>?>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    listResponse: Response<List<StoreFilterItemList>?>?
                ) {
                    // `isSuccess` is not checked; a non-null response with null data leaves
                    // `filterItemList` null, and the rebuild then shows the empty cell.
                    if (listResponse != null) {
                        filterItemList = listResponse.data
                        // A district stored in live data wins; the helper's address is used only
                        // when none is stored and the module's city matches the helper's city.
                        var district: String? =
                            dataCenter.getLiveData("live_key_district", String::class.java)
                                .getValue()
                        if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationHelper.getCity())) {
                            district = LocationHelper.getAddress()
                        }
                        container.setCells(getTabCellList(district))
                    }
                }
            })
    }

    private fun getTabCellList(district: String?): List<BaseCell<*, *>> {
        cellList.clear()
        // Both lists are needed; if either is null or empty the bar collapses to the single empty
        // cell.
        if (!filterItemList.isNullOrEmpty() && !areaList.isNullOrEmpty()) {
            val areaJson = JsonObject()
            // A null district falls back to the city, but an empty-string district is kept as the
            // title.
            areaJson.addProperty(
                "tabTitle",
                if (district == null) city else district
            )
            areaJson.addProperty("childViewType", StoreOrderDropDownCell.TYPE_AREA)
            // The lists are passed to the cell as JSON strings inside the cell's JSON description.
            areaJson.addProperty("areaList", Gson().toJson(areaList))
            areaJson.addProperty("district", district)
            areaJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
            var cell = parseCellFromJson(areaJson, null, true)
            cellList.add(cell)
            // The first sort option from the string array is the initial tab title, so the array
            // must not be empty or `pxList[0]` throws.
            val pxList = listOf(*context.resources.getStringArray(R.array.ltby_px_type))
            val sortJson = JsonObject()
            sortJson.addProperty("tabTitle", pxList[0])
            sortJson.addProperty("childViewType", StoreOrderDropDownCell.TYPE_SORT)
            sortJson.addProperty("sortList", Gson().toJson(pxList))
            sortJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
            cell = parseCellFromJson(sortJson, null, true)
            cellList.add(cell)
            val filterJson = JsonObject()
            filterJson.addProperty("tabTitle", StoreOrderDropDownCell.FILTER_TEXT)
            filterJson.addProperty("childViewType", StoreOrderDropDownCell.TYPE_FILTER)
            filterJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
            filterJson.addProperty("filterList", Gson().toJson(filterItemList))
            filterJson.addProperty("filterType", "common")
            cell = parseCellFromJson(filterJson, null, true)
            cellList.add(cell)
            filterLoaded = true
        } else {
            //无可用门店
            var cell: BaseCell<*, *> = parseCellFromJson(JsonObject(), "emptyCell", null, true)
            // Uses the `emptyCell` view registered in `initModule`; `filterLoaded` keeps whatever
            // value it had.
            cellList.add(cell)
        }
        // Returns the shared `cellList` itself, not a new list.
        return cellList
    }

    private fun loadAreaList() {
        val map = HashMap<String, String>()
        val province: String? = LocationUtil.getProvince(activity, LocationHelper.getProvince())
        // `city` changes here even when the request below is skipped, so `isLocatedPlace` compares
        // against this latest value.
        city = LocationUtil.getCity(activity, LocationHelper.getCity())
        val cityId = LocationUtil.getCityId(activity, "")
        val pid: String? = dataCenter.getBundle().getString("pids")
        val serviceType: Int = dataCenter.getBundle().getInt("serviceType", 1)
        val activityId: String? = dataCenter.getBundle().getString("activityId")
        val model: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        val vehicleID = model?.vehicleID
        // When both province and city are empty, no request is made and the existing tabs stay
        // untouched.
        if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
            map["cityId"] = StringUtils.getStrNotNull(cityId)
            map["province"] = StringUtils.getStrNotNull(province)
            map["city"] = StringUtils.getStrNotNull(city)
            map["pids"] = StringUtils.getStrNotNull(pid)
            map["activityId"] = StringUtils.getStrNotNull(activityId)
            // Service type 10 is sent as "1"; any other value, such as 3, is sent unchanged as
            // "3".
            if (TextUtils.equals(serviceType.toString(), "10")) {
                map["serviceType"] = "1"
            } else {
                map["serviceType"] = serviceType.toString()
            }
            map["vehicleId"] = StringUtils.getStrNotNull(vehicleID)
            map["shopClassification"] = ""
            map["brands"] = ""
            // Area requests go through Retrofit instance 1 with the activity-bound replay
            // function, unlike the filter request.
            RetrofitManager.getInstance(1).createService(StoreService::class.java)
                .getOrderStoreAreaBean(map)
                .subscribeOn(Schedulers.io())
                .replay(CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<StoreListAreaData?>() {
                    protected override fun onResponse(isSuccess: Boolean, data: StoreListAreaData?) {
                        if (data != null) {
                            areaList = data.getAreaList()
                            var district: String? =
                                dataCenter.getLiveData("live_key_district", String::class.java)
                                    .getValue()
                            if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationHelper.getCity())) {
                                district = LocationHelper.getAddress()
                            }
                            // If the bar is not exactly three tabs (nothing yet, or the empty
                            // placeholder), every cell is rebuilt; otherwise only the area tab is
                            // replaced, and the sort and filter cells keep their state.
                            if (cellList.isEmpty() || cellList.size != 3) {
                                container.setCells(getTabCellList(district))
                            } else {
                                val areaJson = JsonObject()
                                areaJson.addProperty("tabTitle", if (district == null) city else district)
                                areaJson.addProperty("childViewType", StoreOrderDropDownCell.TYPE_AREA)
                                areaJson.addProperty("areaList", Gson().toJson(areaList))
                                areaJson.addProperty("district", district)
                                areaJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
                                val cell = parseCellFromJson(areaJson, null, true)
                                // Index 0 is the area tab because `getTabCellList` adds it first.
                                cellList[0] = cell
                                container.setCells(cellList)
                            }
                        }
                    }
                })
        }
    }
}
