/*
 * Handles one page of the store-list response for the maintenance store module. It records the
 * rank id and publishes the default shop. It decodes the shop JSON into store beans, and on page 1
 * puts the frequent shop at the front. It turns those beans into "StoreItem" cells, replacing the
 * container's cells on page 1 and appending them on later pages. It then reports the end of the
 * load with the total page count, and page 1 also fires the list-init event and an exposure
 * refresh.
 */
package cn.DorteMex.Activity.stores.order.maintmodule

import android.text.TextUtils

import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCell
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.json.CustomCellDataParser as ModuleCellFactory

import net.tsz.afinal.common.observable.BaseObserver

/**
 * Each observer is bound to one page number, and page 1 is treated as a fresh load throughout.
 */
class OrderStoreListMaintenanceModuleNewStoreListObserver(
    private val page: Int,
    private val module: OrderStoreListMaintenanceModuleNew
) :
    BaseObserver<Response<TabStoreListBean?>>() {
    override fun onResponse(
        isSuccess: Boolean,
        response: Response<TabStoreListBean?>?
    ) {
        // A null body or null data ends the load as failed, so the page is asked for again.
        val listBean = response?.data ?: return module.loadSupport.loadEnd(false)
        // An empty rankId leaves the module's earlier value in place, so a page without one does
        // not wipe it.
        if (!TextUtils.isEmpty(listBean.rankId)){
            module.rankId=listBean.rankId
        }
        // The default shop is posted as is, null included, to the shared selected-store live data.
        module.dataCenter.getLiveData<TabStoreBean?>(
            "live_key_selected_store",
            TabStoreBean::class.java
        ).postValue(listBean.defaultShop)
        val shopList = listBean.shopList
        if (shopList != null) {
            module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
            // Only page 1 can carry the frequent shop; e.g. a frequent shop plus 10 listed shops
            // gives 11 cells with the frequent one first.
            var tabList: List<TabStoreBean> = mutableListOf()
            if (page == 1) {
                //常去服务
                var frequentShop = listBean.frequentShop
                if (null != frequentShop) {
                    // The flag set here is what the cell data carries to mark the frequent shop.
                    frequentShop.shopAlwaysVisit = 1
                    tabList += frequentShop
                }
            }
            // shopList is a raw JSON element, and the TypeToken keeps the List<TabStoreBean>
            // element type for Gson.
            var mShopList =
                Gson().fromJson<List<TabStoreBean>>(
                    shopList,
                    object : TypeToken<List<TabStoreBean>>() {}.type
                )
            val components = module.parseCellListFromT(
                ModuleCellFactory(module),
                tabList + mShopList,
                "StoreItem"
            ) as List<OrderTireStoreListCell>
            // Clearing only on page 1 makes a refresh replace the list while later pages append.
            if (page == 1) {
                module.mMainContainer.clearCells()
            }
            module.mMainContainer.addCells(components)
            module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
        }
        // This runs even when shopList is null, so paging state still gets isSuccess and
        // totalPage.
        module.loadSupport.loadEndWithTotal(isSuccess, listBean.totalPage)
        if (page == 1) {
            module.postLiveData("EVENT_LIST_INIT", Boolean::class.java, true)
            module.refreshExposeList()
        }
        // z() (minified): read as "the shop list array is empty".
        if (shopList != null && shopList.isJsonArray && shopList.asJsonArray.size() == 0) {
            // Only an empty first page marks everything loaded; an empty later page is left to
            // loadEndWithTotal.
            if (page == 1) {
                module.loadSupport.setLoadedAll()
            }
        }
    }
}
