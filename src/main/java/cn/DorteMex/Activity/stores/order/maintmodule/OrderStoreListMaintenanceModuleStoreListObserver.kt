/*
 * Handles one page of a store-list response, with the page number fixed at construction. A present
 * body publishes its default shop as the selected store. It also parses the body's JSON shop list
 * into store cells for the module's main container and reports the total page count to the
 * module's load support. Page 1 replaces earlier cells and refreshes exposure tracking.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCell
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import com.google.gson.Gson
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.json.CustomCellDataParser as ModuleCellFactory
import net.tsz.afinal.common.observable.BaseObserver
import org.jetbrains.annotations.Nullable

class OrderStoreListMaintenanceModuleStoreListObserver(
    private val pageIndex: Int,
    private val module: OrderStoreListMaintenanceModule
) :
    BaseObserver<Response<TabStoreListBean>>() {

    override fun onResponse(isSuccess: Boolean, @Nullable data: Response<TabStoreListBean>?) {
        if (data?.data != null) {
            val storeListBean = data.data
            module.dataCenter.getLiveData("live_key_selected_store", TabStoreBean::class.java)
                .postValue(storeListBean!!.defaultShop)
            if (storeListBean.shopList != null) {
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                // shopList is raw JSON, and the type token supplies the List<TabStoreBean> element
                // type that Gson needs.
                val list = Gson().fromJson<List<TabStoreBean>>(
                    storeListBean.shopList,
                    StoreListTypeToken().type
                )
                val cells = module.parseCellListFromT(
                    ModuleCellFactory(module),
                    list as MutableList<TabStoreBean?>?,
                    "StoreItem"
                ) as List<OrderTireStoreListCell>
                // The first page replaces whatever was shown before
                if (pageIndex == 1) {
                    module.mMainContainer.clearCells()
                }
                module.mMainContainer.addCells(cells)
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
            }
            // Runs even without a shop list, so paging still learns the total.
            module.loadSupport.loadEndWithTotal(isSuccess, storeListBean.totalPage)
            if (pageIndex == 1) {
                module.refreshExposeList()
            }
        } else {
            // A missing body ends loading as failed, even if isSuccess is true.
            module.loadSupport.loadEnd(false)
        }
        // Only an empty JSON array counts; for example, page 1 with [] clears the cells, adds none
        // and marks all loaded.
        val isEmpty = data?.data?.shopList?.let { it.isJsonArray && it.asJsonArray.size() == 0 } ?: false
        if (isEmpty && pageIndex == 1) {
            module.loadSupport.setLoadedAll()
        }
    }
}
