/*
 * Builds the filter bar of the tire store list: three drop-down tabs for sort order, distance
 * priority and a filter panel, and turns chosen filters into request items. initModule reads the
 * "filterTireStore" flag, starts the filter request and then builds the drop-down container. The
 * reply fills filterItemList and sets the tab cells on that container. onFilter converts a filter
 * list into request items and posts them on "live_key_filter"; getTabCellList calls it once when
 * the flag is set.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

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
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 *  筛选模块
 */
class OrderStoreListTireDropDownModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {
    /**
     * Set once the tab cells are built; until then onPageRefresh leaves the container alone.
     */
    private var filterLoaded = false
    lateinit var container: BaseContainer
    var city: String? = null
    var filterItemList: List<StoreFilterItemList>? = null
    var areaList: List<StoreListAreaBean>? = null
    /**
     * When true (bundle key "filterTireStore"), the reply marks the "TireStore" label as selected
     * and the preselected filters are posted at once.
     */
    private var filterTireStore: Boolean = false

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "dropDownCell",
            StoreTireOrderDropDownCell::class.java,
            StoreOrderDropDownCellView::class.java,
        )
        filterTireStore = dataCenter.getBundle().getBoolean("filterTireStore", false)
        // The request starts before container is assigned; container must be set before the
        // reply's setCells runs.
        getFilterList()
        container = BaseContainer.ContainerBuilder(
            "container-drop-down",
            this,
            "2"
        ).setStyle(
            DropDownContainer.DropDownParams.DropDownParamsBuilder().setRealFixPosition(0)
                .setHeight(50).setTextSize(15).build()
        )
            .build()
        // Only a DropDownContainer takes the tab listener; for any other container type this step
        // is skipped.
        if (container is DropDownContainer) {
            (container as DropDownContainer).setListener(DropDownTabListener())
        }
        addContainer(container,true)
    }


    /**
     * Tabs are always clickable, and removal of drop-down content is ignored.
     */
    class DropDownTabListener : DropDownContainer.DropDownContainerListener {
        override fun tabClickable(): Boolean  = true

        override fun onContentRemoved() {
        }

    }


    /**
     * Sends a JSON body with pageChannel "XD" and serviceType "TR". The call runs on the io
     * scheduler, and the reply is handled on the Android main thread.
     */
    private fun getFilterList() {
        val requestMap = hashMapOf<String, String>()
        requestMap["pageChannel"] = "XD"
        requestMap["serviceType"] = "TR"
        val json = Gson().toJson(requestMap)

        val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        (RetrofitManager.getInstance(9).createService(
            StoreService::class.java)
            ).getTireOrderFilterItemList(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<MutableList<StoreFilterItemList>>>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    listResponse: Response<MutableList<StoreFilterItemList>>?,
                ) {
                    // A null reply leaves the tabs unchanged. A reply with null data still calls
                    // setCells, which then gets an empty list.
                    listResponse?.let {
                        filterItemList = listResponse.data
                        // Example: with the flag set, a group whose parentCode is "ShopShowType"
                        // and which holds a label "TireStore" gets that label's isSelected set to
                        // true. Other groups and labels are left as received.
                        if (filterTireStore) {
                            filterItemList?.forEach { filterStore ->
                                if ("ShopShowType" == filterStore.parentCode) {
                                    filterStore.labelList?.forEach { label ->
                                        if ("TireStore" == label.labelCode) {
                                            label.isSelected = true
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

    private fun getTabCellList(): MutableList<BaseCell<*, *>> {
        val cellList = mutableListOf<BaseCell<*, *>>()
        // With no filter groups no tabs are built at all, including sort and distance, and
        // filterLoaded stays false.
        if (filterItemList == null || filterItemList!!.isEmpty()) {
            return cellList
        }
        val gson = Gson()
        //排序
        val spJson = JsonObject()
        // Sort tab: the first entry of the string array is both its title and its initial
        // selection, and the whole array is passed as JSON for the options.
        val pxType = context.resources.getStringArray(R.array.ltby_px_type2).toList()
        spJson.addProperty("tabTitle", pxType[0])
        spJson.addProperty("childViewType", StoreSearchDropDownCell.TYPE_SORT)
        spJson.addProperty("sortList", gson.toJson(pxType))
        spJson.addProperty("selectItems", pxType[0])
        spJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
        val cellSp: BaseCell<*, *>? = parseCellFromJson(spJson, null, true)
        cellList.add(cellSp!!)
        //距离优先
        val distancePriorityJson = JsonObject()
        // The distance tab cannot expand, so it carries no options list.
        distancePriorityJson.addProperty("canExpand", false)
        distancePriorityJson.addProperty("tabTitle", "距离优先")
        distancePriorityJson.addProperty("childViewType", StoreSearchDropDownCell.TYPE_DISTANCE)
        distancePriorityJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
        val distancePriorityCell = parseCellFromJson(distancePriorityJson, null, true)
        cellList.add(distancePriorityCell!!)
        //筛选
        val filterJson = JsonObject()
        filterJson.addProperty("tabTitle", StoreSearchDropDownCell.FILTER_TEXT)
        filterJson.addProperty("childViewType", StoreSearchDropDownCell.TYPE_FILTER)
        filterJson.addProperty(jsonDataParserParamKey.getCellType(), "dropDownCell")
        // The filter groups, including any label preselected in the reply, are serialized into the
        // cell JSON. With the flag set, selectItems is the tab's own title text.
        filterJson.addProperty("filterList", gson.toJson(filterItemList))
        filterJson.addProperty("fillBottom", true)
        if (filterTireStore) filterJson.addProperty(
            "selectItems",
            StoreTireOrderDropDownCell.FILTER_TEXT
        )
        val cellFilter: BaseCell<*, *>? = parseCellFromJson(filterJson, null, true)
        cellList.add(cellFilter!!)
        filterLoaded = true
        // With the flag set, the preselected filters are posted right away, before the returned
        // cells are handed to the container.
        if (filterTireStore) {
            onFilter(filterItemList as ArrayList<StoreFilterItemList>)
        }
        return cellList
    }

    fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
        setLiveData("live_key_filter", ArrayList::class.java, filterRequest(filterList))
    }

    /**
     * Example: group A with selections [x, y] and group B with none give one item {filterType: A,
     * joinType: "Or", values: [x, y]}. Groups with null or empty selections are dropped, so with
     * no selections the result is an empty list.
     */
    private fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
        val bodyItems: ArrayList<HashMap<String, Any>> = ArrayList()
        filterList.forEach { listBean ->
            if (listBean.selectedFilterList?.isNotEmpty() == true) {
                val item: HashMap<String, Any> = hashMapOf()
                item["filterType"] = listBean.parentCode
                item["joinType"] = "Or"
                item["values"] = listBean.selectedFilterList
                bodyItems.add(item)
            }
        }
        return bodyItems
    }

    /**
     * The container is redrawn on refresh only once the tabs exist.
     */
    override fun onPageRefresh() {
        super.onPageRefresh()
        if (filterLoaded) {
            container.notifyContainerChanged()
        }
    }

}
