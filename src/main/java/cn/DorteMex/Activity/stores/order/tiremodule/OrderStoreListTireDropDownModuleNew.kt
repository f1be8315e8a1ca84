/*
 * Builds the three-tab drop-down bar (sort, distance, filter) above a store list and turns the
 * user's filter choices into request parameters. initModule reads the filterTireStore flag, starts
 * loading filter options from the server and creates the drop-down container. The response stores
 * filterItemList, optionally pre-selects the TireStore label, and fills the container through
 * getTabCellList. Selected filters reach other modules through the live_key_filter live data,
 * written by onFilter. filterLoaded records that the tabs were built, so page refreshes only
 * redraw a container that has cells.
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

class OrderStoreListTireDropDownModuleNew(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    var areaList: List<StoreListAreaBean>? = null
    /**
     * Filter groups from the last server response, null until it arrives; the filter tab and the
     * TireStore pre-selection both read them.
     */
    var filterItemList: List<StoreFilterItemList>? = null
    lateinit var container: BaseContainer
    var city: String? = null
    /**
     * Set from the page bundle; when true, the TireStore label is pre-selected and published as an
     * active filter once the options load.
     */
    private var filterTireStore = false

    /**
     * Becomes true only after getTabCellList has built tabs from a non-empty list.
     */
    private var filterLoaded = false

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "dropDownCell",
            StoreTireOrderDropDownCell::class.java,
            StoreOrderDropDownCellView::class.java
        )
        // Must be read before getFilterList, whose response handler consults it.
        filterTireStore = dataCenter.getBundle().getBoolean("filterTireStore", false);
        getFilterList()

        val layoutConfig = DropDownContainer.DropDownParams.DropDownParamsBuilder()
            .setRealFixPosition(0)
            .setHeight(50)
            .setTextSize(15)
            .build()


        container = BaseContainer.Builder(
            "container-drop-down",
            this, "2"
        )
            .setStyle(layoutConfig)
            .build()

        // The listener is attached only if the builder returned a DropDownContainer, and it keeps
        // every tab clickable.
        if (container is DropDownContainer) {
            (container as DropDownContainer).setListener(TabClickListener())
        }

        addContainer(container, true)
    }


    /**
     * 筛选变化时 处理
     */
    fun onFilter(filterList: ArrayList<StoreFilterItemList>) {
        // Publishes the request form of the selection, not the raw groups.
        setLiveData("live_key_filter", ArrayList::class.java, filterRequest(filterList))
    }

    /**
     * Keeps only groups with at least one selection, one map per group holding its parentCode and
     * the whole selected list as labelCode. Example: group A with [x, y] and group B with none
     * give [{parentCode=A, labelCode=[x, y]}].
     */
    private fun filterRequest(filterList: ArrayList<StoreFilterItemList>): ArrayList<HashMap<String, Any>> {
        val result = ArrayList<HashMap<String, Any>>()
        for (item in filterList) {
            val selectedFilterList = item.selectedFilterList
            if (selectedFilterList == null || selectedFilterList.size <= 0) continue
            val map = HashMap<String, Any>()
            map["parentCode"] = item.parentCode
            map["labelCode"] = item.selectedFilterList
            result.add(map)
        }
        return result
    }


    /**
     * 获取筛选项配置
     */
    private fun getFilterList() {
        var resultHashMap = HashMap<String, Any>()
        // A missing serviceType counts as 1, and any other value sends the alternative service
        // code.
        val serviceType = dataCenter.getBundle().getInt("serviceType", 1)
        resultHashMap["pageChannel"] = "XD"
        if (serviceType == 1) {
            resultHashMap["serviceType"] = "TR"
        } else {
            resultHashMap["serviceType"] = "BY"
        }
        val json: String = Gson().toJson(resultHashMap)
        val body: RequestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(9).createService(
            StoreService::class.java
        )
            .getCommonFilterItemList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<List<StoreFilterItemList>>?>() {
                override fun onResponse(
                    aBoolean: Boolean,
                    listResponse: Response<List<StoreFilterItemList>>?
                ) {
                    // A null response leaves filterItemList and the tabs unchanged.
                    listResponse?.let {
                        filterItemList = it.data
                        if (filterTireStore) {
                            filterItemList?.let { list ->
                                for (filterList in list) {
                                    if (filterList.parentCode == "ShopShowType") {
                                        // Groups without a label list are skipped.
                                        val selectedList = filterList.labelList ?: continue
                                        for (filterItem in selectedList) {
                                            if ("TireStore" == filterItem.labelCode) {
                                                filterItem.setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Cells built from the fresh list are handed to the container.
                        container.setCells(getTabCellList())
                    }
                }
            })
    }

    /**
     *  选择器的列表
     */
    private fun getTabCellList(): List<BaseCell<*, *>> {
        val returnList: MutableList<BaseCell<*, *>> = ArrayList()

        // No filter groups means no tabs at all, not even sort or distance, and filterLoaded stays
        // false.
        if (filterItemList.isNullOrEmpty())
            return returnList

        val gson = Gson()
        // 排序
        run {
            val json = JsonObject()
            // The sort tab takes its title and initial selection from the first entry of the
            // string array and lists all entries as options.
            val pxTypes = Arrays.asList(
                *context.resources.getStringArray(R.array.ltby_px_type2)
            )
            //标题
            json.addProperty("tabTitle", pxTypes[0])
            //cell类型
            json.addProperty(
                "childViewType",
                StoreSearchDropDownCell.TYPE_SORT
            )
            // 列表
            json.addProperty(
                "sortList",
                gson.toJson(pxTypes)
            )
            // 选中列表
            json.addProperty(
                "selectItems", pxTypes[0]
            )

            // dropDownCell matches the name registered in initModule with
            // StoreTireOrderDropDownCell and its view.
            json.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
            returnList.add(parseCellFromJson(json, null, true))
        }

        // 距离
        run {
            val json = JsonObject()
            // canExpand false marks the distance tab as not expanding, unlike the other two tabs.
            json.addProperty("canExpand", false)
            json.addProperty("tabTitle", "距离优先")
            json.addProperty(
                "childViewType",
                StoreSearchDropDownCell.TYPE_DISTANCE
            )
            json.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
            returnList.add(parseCellFromJson(json, null, true))
        }

        // 筛选
        run {
            val json = JsonObject()
            json.addProperty("tabTitle", StoreSearchDropDownCell.FILTER_TEXT)
            json.addProperty(
                "childViewType",
                StoreSearchDropDownCell.TYPE_FILTER
            )
            json.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
            // The filter tab gets the groups as JSON, including any TireStore pre-selection the
            // response handler made before this call.
            json.addProperty("filterList", gson.toJson(filterItemList))
            json.addProperty("filterType", "common")
            json.addProperty("fillBottom", true)

            // Shows the filter tab as already active when the TireStore filter was pre-selected.
            if (filterTireStore) {
                json.addProperty(
                    "selectItems",
                    StoreTireOrderDropDownCell.FILTER_TEXT
                )
            }
            returnList.add(parseCellFromJson(json, null, true))
        }

        filterLoaded = true
        // Publishes the pre-selected TireStore filter right away, so listeners see it without any
        // user action.
        if (filterTireStore) {
            onFilter(this.filterItemList as ArrayList<StoreFilterItemList>)
        }

        return returnList
    }

    override fun onPageRefresh() {
        super.onPageRefresh()

        // Before the tabs exist there is nothing to redraw.
        if (filterLoaded) {
            container.notifyContainerChanged()
        }
    }
}
