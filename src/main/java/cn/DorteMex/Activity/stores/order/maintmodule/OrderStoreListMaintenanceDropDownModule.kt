/*
 * Builds the tab bar of the store-list drop-down: an area tab, a sort tab and a filter tab, each a
 * "dropDownCell" made from JSON. initModule starts two requests, one for filter items and one for
 * the current city's area list. Whichever answer arrives rebuilds the tabs from the shared fields
 * filterItemList and areaList, and until both are non-empty a single "emptyCell" placeholder
 * stands in. Once all three tabs exist, later area answers replace only the area tab, and a page
 * refresh fetches the areas again if the located city has changed.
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

import java.util.Arrays
import java.util.HashMap

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.CustomFunction
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

/**
 * description: 保养门店列表下拉
 */
class OrderStoreListMaintenanceDropDownModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * Filled by getFilterList; getTabCellList needs both this and areaList to be non-empty before
     * it builds the real tabs.
     */
    var filterItemList: List<StoreFilterItemList>? = null
    /**
     * Assigned in initModule after both requests start; both response handlers call setCells on
     * it, so it must be set before either answer arrives.
     */
    lateinit var container: BaseContainer
    /**
     * The city used for the last area request; onPageRefresh compares it with the current city to
     * decide whether to fetch again.
     */
    var city: String?=null
    var areaList: List<StoreListAreaBean>? =null
    /**
     * Holds the current tab cells and is cleared and refilled by getTabCellList: size 3 means the
     * real tabs exist, size 1 means the placeholder.
     */
    val cellList: MutableList<BaseCell<*,*>> = mutableListOf()
    /**
     * Set only once the three real tabs are built, so endContentChosen is never called on the empty
     * placeholder.
     */
    private var filterLoaded: Boolean =false

    private fun getFilterList() {
        RetrofitManager.getInstance(8).createService(StoreService::class.java)
            .maintenanceOrderFilterItemList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<MutableList<StoreFilterItemList>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    listResponse: Response<MutableList<StoreFilterItemList>>?
                ) {
                    // A null response leaves the tabs untouched; otherwise the data may still be
                    // null or empty, and getTabCellList then builds the placeholder.
                    if (listResponse != null) {
                        filterItemList = listResponse.data
                        // The district for the area tab title comes from the page's live data.
                        // When it is empty and the stored city matches the located city, the
                        // located address is used instead.
                        var district = dataCenter.getLiveData("live_key_district", String::class.java).value
                        if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationHelper.getCity())) {
                            district = LocationHelper.getAddress()
                        }
                        container.setCells(getTabCellList(district))
                    }
                }
            })
    }

    private fun getTabCellList(district: String?): MutableList<BaseCell<*, *>> {
        cellList.clear()
        if (filterItemList.isNullOrEmpty() || areaList.isNullOrEmpty()) {
            // Uses the "emptyCell" type that initModule registers to EmptyView.
            val emptyViewCell = this.parseCellFromJson(JsonObject(), "emptyCell", null, true)
            cellList.add(emptyViewCell)
        } else {
            val gson = Gson()

            val areaJson = JsonObject().apply {
                // The title falls back to the city only when district is null.
                addProperty("tabTitle", district ?: city)
                addProperty(
                    "childViewType",
                    StoreOrderDropDownCell.TYPE_AREA
                )
                addProperty("areaList", gson.toJson(areaList))
                addProperty("district", district)
                addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
            }

            val areaCell = this.parseCellFromJson(areaJson,null,true)
            cellList.add(areaCell)

            // The sort tab's title is the first entry of the sort string array, and the whole
            // array is passed to the cell as JSON.
            val sortTextArray = Arrays.asList(*context.resources.getStringArray(R.array.ltby_px_type))
            val pxJson = JsonObject().apply {
                addProperty(
                    "tabTitle",
                    sortTextArray?.get(0)
                )
                addProperty(
                    "childViewType",
                    StoreOrderDropDownCell.TYPE_SORT
                )
                addProperty("sortList", gson.toJson(sortTextArray))
                addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
            }
            val pxCell = this.parseCellFromJson(pxJson,null,true)
            cellList.add(pxCell)

            val filterJson = JsonObject().apply {
                addProperty(
                    "tabTitle",
                    StoreOrderDropDownCell.FILTER_TEXT
                )
                addProperty(
                    "childViewType",
                    StoreOrderDropDownCell.TYPE_FILTER
                )
                addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
                addProperty("filterList", gson.toJson(filterItemList))
                addProperty("fillBottom", true)
            }

            val filterCell = this.parseCellFromJson(filterJson,null,true)
            cellList.add(filterCell)
            filterLoaded = true
        }
        return cellList
    }

    private fun isLocatedPlace(): Boolean {
        val curCity: String? =
            LocationUtil.getCity(context, "")
        // True when the city of the last area request equals the city LocationUtil reports now;
        // onPageRefresh fetches the areas again when this is false.
        return TextUtils.equals(city, curCity)
    }

    override fun initModule(registry: CellRegistry?) {
        // Registers the tab cell type and the placeholder view type under the names used in the
        // cell JSON.
        registry?.registerCell(
            "dropDownCell",
            StoreOrderDropDownCell::class.java,
            StoreOrderDropDownCellView::class.java
        )
        registry?.registerView("emptyCell", EmptyView::class.java)
        fetchAreaList()
        getFilterList()

        // Builds the drop-down container with its fixed position, height and text size. The tab
        // listener is attached only if the builder returns a DropDownContainer.
        container = BaseContainer.ContainerBuilder("container-drop-down", this, "2")
            .setStyle(
                DropDownContainer.DropDownParams.DropDownParamsBuilder()
                    .setRealFixPosition(0)
                    .setHeight(50)
                    .setTextSize(15)
                    .build()
            )
            .build()
        if (container is DropDownContainer) {
            (container as DropDownContainer).setListener(DropDownTabListener())
        }
        addContainer(container, true)
    }

    override fun onPageRefresh() {
        super.onPageRefresh()
        // When the real tabs exist, each drop-down cell gets endContentChosen and the container is
        // redrawn. Cells of any other type are skipped by the as? cast.
        if(filterLoaded){
            cellList.forEach { (it as? StoreOrderDropDownCell)?.endContentChosen() }
            container.notifyContainerChanged()
        }
        // The area data is fetched again only when the city differs from the one used in the last
        // request.
        if (!isLocatedPlace()){
            fetchAreaList()
        }
    }


    private fun fetchAreaList() {
        val maps: MutableMap<String, String> = HashMap()
        val provinceId =
            LocationUtil.getProvince(activity, LocationHelper.getProvince())
        // The city is stored in the field before the check below, so it changes even when no
        // request is sent.
        city =
            LocationUtil.getCity(activity, LocationHelper.getCity())
        val cityId =
            LocationUtil.getCityId(activity, "")
        val activityPids = this.dataCenter.getBundle().getString("pids")
        // serviceType defaults to 1 when the bundle has none.
        val serviceType = this.dataCenter.getBundle().getInt("serviceType", 1)
        val activityId = this.dataCenter.getBundle().getString("activityId")
        val model: PriviRaDetailModel? = ModelsManager.getInstance().getCurrentCar()
        val vehicleId = model?.vehicleID
        // The request is sent only when the province id or the city is non-empty; otherwise
        // areaList and the tabs stay as they were.
        if (!TextUtils.isEmpty(provinceId) || !TextUtils.isEmpty(city)) {
            maps["cityId"] = StringUtils.getStrNotNull(cityId)
            maps["province"] = StringUtils.getStrNotNull(provinceId)
            maps["city"] = StringUtils.getStrNotNull(city)
            maps["pids"] = StringUtils.getStrNotNull(activityPids)
            maps["activityId"] = StringUtils.getStrNotNull(activityId)
            // Service type 10 is sent as "1", and any other value is sent as its own number; for
            // example, 3 is sent as "3".
            maps["serviceType"] = if (TextUtils.equals(serviceType.toString(), "10")) {
                "1"
            } else {
                serviceType.toString()
            }
            maps["vehicleId"] = StringUtils.getStrNotNull(vehicleId)
            maps["shopClassification"] = ""
            maps["brands"] = ""
            RetrofitManager.getInstance(1)
                .createService(StoreService::class.java)
                .getOrderStoreAreaBean(maps)
                .subscribeOn(Schedulers.io())
                .replay(CustomFunction(activity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<StoreListAreaData>() {
                    override fun onResponse(isSuccess: Boolean, data: StoreListAreaData?) {
                        data?.let {
                            var district = dataCenter.getLiveData("live_key_district", String::class.java).value
                            if (TextUtils.isEmpty(district) && TextUtils.equals(city, LocationHelper.getCity())) {
                                district = LocationHelper.getAddress()
                            }
                            areaList = data.areaList

                            // If the list holds the three real tabs, only the area tab at index 0
                            // is rebuilt, and the sort and filter tabs are kept. Otherwise the
                            // whole tab list is rebuilt, for example when only the placeholder
                            // exists because the filter answer came first; the rebuild succeeds
                            // only if the filter items are non-empty.
                            if (cellList.isNullOrEmpty() || cellList.size != 3) {
                                container.setCells(getTabCellList(district))
                            } else {
                                val gson = Gson()
                                // This repeats the area JSON built in getTabCellList, so a change
                                // to one must also be made in the other.
                                val areaJson = JsonObject().apply {
                                    addProperty("tabTitle", district ?: city)
                                    addProperty("childViewType", StoreOrderDropDownCell.TYPE_AREA)
                                    addProperty("areaList", gson.toJson(areaList))
                                    addProperty("district", district)

                                    addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
                                }

                                val areaCell = parseCellFromJson(areaJson,null,true)

                                cellList[0] = areaCell

                                container.setCells(cellList)
                            }
                        }
                    }
                })
        }
    }
}
