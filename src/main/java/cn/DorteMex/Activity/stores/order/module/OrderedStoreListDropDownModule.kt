/*
 * Shows a drop-down tab bar of store sort and filter options whose filter choices come from a
 * server call keyed by the current order. initModule registers the cell type, starts the filter
 * request, builds and styles the drop-down container and adds it to the module. When the response
 * arrives on the main thread, the filter list is stored and the container's cells are replaced
 * with three tabs built by getTabCellList: sort, distance and filter. The filterLoaded flag, set
 * only once those tabs are built, decides whether a page refresh re-notifies the container.
 */
package cn.DorteMex.Activity.stores.order.module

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
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge

import com.dortemex.ui.component.binding.CellRegistry
import app.ui.layout.DropDownContainer
import app.ui.layout.DropDownContainer.DropDownParams

import java.util.Arrays

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import app.scheduler.MainScheduler
import schedulers.RxSchedulers

class OrderedStoreListDropDownModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {
    /**
     * Assigned in initModule; the response callback and onPageRefresh both use it.
     */
    lateinit var container: BaseContainer
    private var filterItemList: List<StoreFilterItemList>? = null
    private var city: String? = null
    private var areaList: List<StoreListAreaBean>? = null
    /**
     * Becomes true only when getTabCellList builds tabs from a non-empty filter list, and no shown
     * code resets it to false.
     */
    private var filterLoaded = false
    override fun onPageRefresh(refresh: Boolean) {
        super.onPageRefresh(refresh)
        // Before the tabs exist there is nothing from the server to redraw, so a refresh is
        // ignored.
        if (filterLoaded) {
            container.notifyContainerChanged()
        }
    }

    override fun initModule(registry: CellRegistry?) {
        // The !! throws if the registry is null, and "dropDownCell" must match the cellType value
        // written into each tab's JSON.
        registry!!.registerCellType(
            "dropDownCell",
            StoreTireOrderDropDownCell::class.java,
            StoreOrderDropDownCellView::class.java
        )
        // The request runs in the background while the container is built here, and its result is
        // delivered on the main thread.
        getFilterList()
        val builder = BaseContainer.Builder("container-drop-down", this, "2")
        val paramsBuilder = DropDownParams.DropDownParamsBuilder()
        // Layout values for the tab bar: fixed position 0, height 50 and text size 15.
        paramsBuilder.realFixPosition = 0
        val sizedBuilder = paramsBuilder.setHeight(50)
        sizedBuilder.textSize = 15
        val params = DropDownParams(sizedBuilder)
        builder.setStyle(params)
        container = builder.build()
        // The listener is attached only when the built container is actually a DropDownContainer.
        if (container is DropDownContainer) {
            val dropDownContainer =
                container as DropDownContainer
            dropDownContainer.setListener(TabClickListener())
        }
        addContainer(container, true)
    }

    private fun getFilterList() {
        val map = HashMap<String, String>()
        map["serviceType"] = "TR"
        map["pageChannel"] = "XD"
        // If the bundle has no "orderId", the empty-string default is sent, so the request body
        // always holds all three keys.
        val orderId = dataCenter.getBundle().getString("orderId", "")
        map["orderId"] = orderId
        val body =
            "application/json; charset=utf-8".toMediaTypeOrNull()
        val requestBody = RequestBody.create(body, Gson().toJson(map))
        val service =
            RetrofitManager.getInstance(9)
                .createService(StoreService::class.java)
        service.getCommonFilterItemList(requestBody)
            .subscribeOn(RxSchedulers.background())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<List<StoreFilterItemList>>>() {
                override fun onResponse(
                    success: Boolean,
                    response: Response<List<StoreFilterItemList>>?,
                ) {
                    // The success flag is not checked, so any non-null response replaces the list.
                    // If its data is null or empty, getTabCellList returns no cells and
                    // updateCells receives an empty list.
                    if (response != null) {
                        this@OrderedStoreListDropDownModule.filterItemList =
                            response.data
                        container.updateCells(getTabCellList())
                    }
                }

            })
    }

    /**
     * For a filter list with, say, 4 items, the result holds 3 cells in order: sort, distance,
     * filter. A null or empty list yields no cells and leaves filterLoaded unchanged.
     */
    private fun getTabCellList(): List<BaseCell<*, *>> {
        val result: MutableList<BaseCell<*, *>> =
            ArrayList<BaseCell<*, *>>()
        if (filterItemList == null || filterItemList!!.isEmpty()) {
            return result
        }
        val gson = Gson()
        val dataParser = JsonObject()
        val depreciate =
            context.resources.getStringArray(R.array.ltby_px_type2)
        // The first entry of the resource array is used both as the sort tab's title and as its
        // initially selected item, so the array must have at least one entry.
        val stringSortArray =
            Arrays.asList(*Arrays.copyOf(depreciate, depreciate.size))
        dataParser.addProperty("tabTitle", stringSortArray[0])
        dataParser.addProperty(
            "childViewType",
            StoreSearchDropDownCell.TYPE_SORT
        )
        // The list is stored as a JSON string inside a string property, not as a nested JSON
        // array.
        dataParser.addProperty(
            "sortList",
            gson.toJson(stringSortArray)
        )
        dataParser.addProperty(
            "selectItems",
            stringSortArray[0]
        )
        dataParser.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        val dropDownSortCell =
            parseCellFromJson(dataParser, null, true)
        result.add(dropDownSortCell)
        val distanceDataParser = JsonObject()
        // The distance tab is not expandable, so it acts as a single-choice tab with no drop-down
        // panel.
        distanceDataParser.addProperty("canExpand", false)
        distanceDataParser.addProperty("tabTitle", "距离优先")
        distanceDataParser.addProperty(
            "childViewType",
            StoreSearchDropDownCell.TYPE_DISTANCE
        )
        distanceDataParser.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        val distanceDropDownCell =
            parseCellFromJson(distanceDataParser, null, true)
        result.add(distanceDropDownCell)
        val filterDataParser = JsonObject()
        filterDataParser.addProperty("tabTitle", StoreSearchDropDownCell.FILTER_TEXT)
        filterDataParser.addProperty(
            "childViewType",
            StoreSearchDropDownCell.TYPE_FILTER
        )
        filterDataParser.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        // The whole current filter list is serialized into the cell, so later changes to the field
        // do not reach an already built cell.
        filterDataParser.addProperty("filterList", gson.toJson(filterItemList))
        //通用筛选
        filterDataParser.addProperty("filterType", "common")
        filterDataParser.addProperty("fillBottom", true)
        val dropDownFilterCell =
            parseCellFromJson(
                filterDataParser,
                null,
                true
            )
        result.add(dropDownFilterCell)
        filterLoaded = true
        return result
    }

    // Keeps the drop-down tabs clickable at all times
    class TabClickListener : DropDownContainer.ContentListener {
        /**
         * Clearing content needs no action here.
         */
        override fun onContentCleared() {}
        override fun tabClickable(): Boolean {
            return true
        }
    }

    fun setCity(city: String?) {
        this.city = city
    }

    fun setAreaList(areaList: List<StoreListAreaBean>?) {
        this.areaList = areaList
    }

    /**
     * Changes only the stored list and does not rebuild the tabs; the next server response
     * overwrites it.
     */
    fun setFilterItemList(filterItemList: List<StoreFilterItemList>?) {
        this.filterItemList = filterItemList
    }

    fun getFilterItemList(): List<StoreFilterItemList>? {
        return filterItemList
    }

    /**
     * City and area list are only stored and returned by this class; nothing shown here reads them
     * when building tabs or requests.
     */
    fun getCity(): String? {
        return city
    }

    fun getAreaList(): List<StoreListAreaBean>? {
        return areaList
    }
}
