/*
 * Builds the drop-down tab bar for store search: initModule registers "dropDownCell", adds a
 * drop-down container with a TabClickCallback listener and requests the filter items. When they
 * arrive they are stored in filterItemList and the container's cells are replaced. The new cells
 * are a sort tab from R.array.tab_px_type, a fixed non-expanding "距离优先" single-choice tab and a
 * filter tab that carries the serialized filter list. A "close_store_drop_menu" event calls
 * onTabClick(null) on the container.
 */
package cn.DorteMex.Activity.stores.searchresult.module

import android.content.Context

import cn.DorteMex.Activity.stores.order.cellView.StoreDropDownCellView
import cn.DorteMex.Activity.stores.searchresult.cell.StoreSearchDropDownCell
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.StoreFilterItemList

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

import java.util.ArrayList
import java.util.Arrays

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.StoreService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class StoreSearchDropMenuModule(
    context: Context?, bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    /**
     * Assigned in initModule before getFilterList starts the request, so the response handler can
     * use it.
     */
    lateinit var container: BaseContainer
    /**
     * Stays null until a response arrives; while it is null or empty the bar gets no tabs.
     */
    var filterItemList: List<StoreFilterItemList>? = null

    override fun initModule(registry: CellRegistry?) {

        // Throws if no registry is passed in.
        registry!!.registerCell("dropDownCell", StoreSearchDropDownCell::class.java, StoreDropDownCellView::class.java)

        container = BaseContainer.ContainerBuilder("container-drop-down", this, "2")
            .setStyle(
                DropDownContainer.DropDownParams.DropDownParamsBuilder()
                    .setRealFixPosition(0)
                    .setHeight(50)
                    .setTextSize(15)
                    .build()
            )
            .build()
            .also {
                (it as? DropDownContainer)?.setListener(TabClickCallback())
                addContainer(it, true)
            }

        getFilterList()

        observeEventData("close_store_drop_menu", Boolean::class.java
        ) {(container as? DropDownContainer)?.onTabClick(null) }
    }

    //删选项
    private fun getFilterList() {
        // The filter request always sends the same two fixed parameters.
        var params = hashMapOf<String, String>()
        params["pageChannel"] = "LB"
        params["serviceType"] = "ALL"
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            Gson().toJson(params)
        )
        RetrofitManager.getInstance(9)
            .createService(StoreService::class.java)
            .getFilterItemList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<List<StoreFilterItemList>>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    listResponse: Response<List<StoreFilterItemList>>?,
                ) {
                    // A null response leaves the tabs as they are. A non-null one replaces them
                    // even when isSuccess is false, and null data gives an empty tab list.
                    if (listResponse == null) {
                        return
                    }
                    filterItemList = listResponse.data
                    container.setCells(getTabCellList())
                }
            })
    }

    //tab cell 配置项
    private fun getTabCellList(): MutableList<BaseCell<*, *>> {
        val cellList: MutableList<BaseCell<*, *>> = ArrayList()
        // With no filter items no tabs are built at all, not even the sort tabs.
        if (filterItemList == null || filterItemList!!.isEmpty()) {
            return cellList
        }

        val gson = Gson()
        //排序
        val sortObj1 = JsonObject()
        // The first entry is used as both the tab title and the initial selection, so the array
        // needs at least one entry.
        val sortTypeList = Arrays.asList(
            *context.resources.getStringArray(R.array.tab_px_type)
        )
        sortObj1.addProperty(
            "tabTitle",
            sortTypeList[0]
        )
        sortObj1.addProperty("childViewType", StoreSearchDropDownCell.SORT)
        // The sort options are stored as a JSON string, not as a JSON array.
        sortObj1.addProperty(
            "sortList",
            gson.toJson(sortTypeList)
        )
        sortObj1.addProperty("selectItems", sortTypeList[0])
        // The cell type key makes the parser build the "dropDownCell" type registered in
        // initModule.
        sortObj1.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        val leftItem = parseCellFromJson(sortObj1, null, true)
        cellList.add(leftItem)
        val sortObj2 = JsonObject()
        sortObj2.addProperty("canExpand", false)
        sortObj2.addProperty("tabTitle", "距离优先")
        sortObj2.addProperty("childViewType", StoreSearchDropDownCell.SINGLECHOICE)
        sortObj2.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        val singleChoiceItem = parseCellFromJson(sortObj2, null, true)
        cellList.add(singleChoiceItem)

        //筛选
        val filter = JsonObject()
        filter.addProperty("tabTitle", StoreSearchDropDownCell.FILTER_TITLE)
        filter.addProperty("childViewType", StoreSearchDropDownCell.FILTER)
        filter.addProperty(jsonDataParserParamKey.cellType, "dropDownCell")
        // The whole list is serialized into one string property of the filter tab.
        filter.addProperty("filterList", gson.toJson(filterItemList))
        val rightItem = parseCellFromJson(filter, null, true)
        cellList.add(rightItem)
        return cellList
    }

    companion object {
        private const val FILTER_TEXT = "筛选"

        fun getFilterText(): String {
            return FILTER_TEXT
        }
    }
}
