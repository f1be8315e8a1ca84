/*
 * Builds the drop-down tab bar above the store list and turns the user's filter picks into a
 * shared request. On init it registers the drop-down cell, reads the filterTireStore flag, starts
 * the filter-item request and builds the container. When the response arrives on the main thread,
 * it may preselect the TireStore label and builds three tab cells from JSON: sort, distance and
 * filter. These cells are set into the container. onFilter turns the selected filter groups into
 * request maps posted under "live_key_filter", and page refreshes redraw the container only once
 * the tabs exist.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import android.content.Context

import cn.DorteMex.Activity.stores.order.cell.StoreTireOrderDropDownCell
import cn.DorteMex.Activity.stores.order.cellView.StoreOrderDropDownCellView
import cn.DorteMex.Activity.stores.order.cell.StoreTireOrderDropDownCell as StoreSearchDropDownCell
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean

import com.google.gson.Gson
import com.google.gson.JsonObject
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

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrderStoreListDropDownModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseModule(context, bridge, config) {
    /**
     * Assigned in initModule; the filter response callback later calls setCells on it.
     */
    lateinit var container: BaseContainer
    var areaList: List<StoreListAreaBean>? = null
    var filterItemList: List<StoreFilterItemList>? = null

    /**
     * Becomes true only once the tab cells are built, and it gates the redraw in onPageRefresh.
     */
    private var filterLoaded = false
    var city: String? = null
    private var filterTireStore = false

    /**
     * Keeps only groups with a selection; e.g. three groups where one has two labels picked yield
     * one map, {parentCode, labelCode: that list}.
     */
    private fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
        var filterRequest = ArrayList<HashMap<String, Any>>()
        filterList.forEach { filters ->
            if (filters.selectedFilterList.isNullOrEmpty().not()) {
                var itemMap = HashMap<String, Any>()
                itemMap["parentCode"] = filters.parentCode
                itemMap["labelCode"] = filters.selectedFilterList
                filterRequest.add(itemMap)
            }
        }
        return filterRequest
    }

    override fun initModule(registry: CellRegistry?) {
        // The !! throws if no registry is passed in.
        registry!!.registerCell(
            "dropDownCell",
            StoreTireOrderDropDownCell::class.java,
            StoreOrderDropDownCellView::class.java
        )
        filterTireStore =
            dataCenter.getBundle().getBoolean("filterTireStore", false)
        // The request is started before the container is built below, and its result is delivered
        // through the main-thread observer.
        getFilterList()

        //下拉容器
        container = BaseContainer.ContainerBuilder("container-drop-down", this, "2")
            .setStyle(
                DropDownContainer.DropDownParams.DropDownParamsBuilder()
                    .setRealFixPosition(0).setHeight(50).setTextSize(15).build()
            ).build()

        // The listener is attached only if the builder produced a DropDownContainer; tabs are
        // always clickable and content removal is ignored.
        if (container is DropDownContainer) {
            (container as DropDownContainer).setListener(object : DropDownContainer.DropDownContainerListener {
                override fun tabClickable(): Boolean {
                    return true
                }

                override fun onContentRemoved() {
                }

            })
        }
        addContainer(container, true)
    }

    private fun getTabCellList(): List<BaseCell<*, *>> {
        var tabCellList: MutableList<BaseCell<*, *>> = mutableListOf()
        // With no filter items, no tabs are built and filterLoaded stays false.
        if (filterItemList.isNullOrEmpty()) return tabCellList
        val gson = Gson()
        var sortJson = JsonObject()
        // The first entry of the string array serves as the sort tab's title and its initial
        // selection, and the whole array is sent as sortList.
        val px_nor_types = Arrays.asList(*context.resources.getStringArray(R.array.ltby_px_type2))
        sortJson.addProperty("tabTitle", px_nor_types?.get(0))
        sortJson.addProperty("childViewType", StoreSearchDropDownCell.TYPE_SORT)
        sortJson.addProperty("sortList", gson.toJson(px_nor_types))
        sortJson.addProperty("selectItems", px_nor_types?.get(0))
        sortJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")

        val cell: BaseCell<*, *> =
            parseCellFromJson(sortJson, null, true)
        tabCellList.add(cell)
        //距离筛选
        var distance_json = JsonObject()
        // The distance tab is marked as not expandable, so it carries no option list.
        distance_json.addProperty("canExpand", false)
        distance_json.addProperty("tabTitle", "距离优先")
        distance_json.addProperty("childViewType", StoreSearchDropDownCell.TYPE_DISTANCE)
        distance_json.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
        val cell2: BaseCell<*, *> =
            parseCellFromJson(distance_json, null, true)
        tabCellList.add(cell2)
        //筛选
        var filterJson = JsonObject()
        filterJson.addProperty("tabTitle", StoreSearchDropDownCell.FILTER_TEXT)

        filterJson.addProperty("childViewType", StoreSearchDropDownCell.TYPE_FILTER)

        filterJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
        filterJson.addProperty("filterList", gson.toJson(filterItemList))
        filterJson.addProperty("filterType", "common")
        filterJson.addProperty("fillBottom", true)
        // In tire-store mode the filter tab starts out showing FILTER_TEXT as its selection.
        if (filterTireStore) {
            filterJson.addProperty("selectItems", StoreTireOrderDropDownCell.FILTER_TEXT)
        }

        val cell3: BaseCell<*, *> =
            parseCellFromJson(filterJson, null, true)
        tabCellList.add(cell3)
        filterLoaded = true
        // In tire-store mode the preselected TireStore label is published at once, so the list
        // request already includes it.
        if (filterTireStore) onFilter(filterItemList as ArrayList<StoreFilterItemList>)
        return tabCellList
    }

    private fun getFilterList() {
        val request = HashMap<String, Any>()
        // A bundle serviceType of 1, 2 or 78 maps to a code, with 1 as the default; any other
        // value leaves serviceType out of the request.
        val serviceType = dataCenter.getBundle().getInt("serviceType", 1)
        request["pageChannel"] = "XD";
        when (serviceType) {
            1 -> request["serviceType"] = "TR";
            2 -> request["serviceType"] = "BY";
            78 -> request["serviceType"] = "FW";
        }
        val requestBody: RequestBody =
            Gson().toJson(request).toRequestBody(
                "application/json; charset=utf-8".toMediaTypeOrNull()
            )
        val service =
            RetrofitManager.getInstance(9)
                .createService(StoreService::class.java)
        service.getCommonFilterItemList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<Response<List<StoreFilterItemList>>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    listResponse: Response<List<StoreFilterItemList>>?
                ) {
                    // A null response leaves the old items and tabs untouched; null data makes
                    // getTabCellList return no tabs.
                    if (listResponse != null) {
                        filterItemList = listResponse.data
                        // The TireStore label in the ShopShowType group is marked selected before
                        // the cells are built, so both the filter tab and onFilter see it.
                        if (filterTireStore) {
                            filterItemList?.forEach { filter ->
                                if (filter.parentCode == ("ShopShowType")) {
                                    val subList = filter.labelList
                                    subList?.forEach { sub ->
                                        if (sub.labelCode == ("TireStore")) {
                                            sub.setSelected(true)
                                        }
                                    }
                                }
                            }
                        }
                        container.setCells(getTabCellList())
                    }
                }
            })
    }

    fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
        // Posted under the ArrayList class key with one map per selected group, for the list
        // module to read.
        this.setLiveData("live_key_filter", ArrayList::class.java, filterRequest(filterList))
    }

    override fun onPageRefresh() {
        super.onPageRefresh()
        // Before the filter tabs exist, a refresh does not touch the container.
        if (filterLoaded) {
            container.notifyContainerChanged()
        }
    }

}
