package cn.DorteMex.Activity.stores.order.tiremodule

import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCell
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.json.CustomCellDataParser as ModuleCellFactory
import com.dortemex.ui.component.core.Status
import net.tsz.afinal.common.observable.BaseObserver

class OrderStoreListTireModuleStoreListObserver(private val pageIndex: Int, private val module: OrderStoreListTireModule) :
    BaseObserver<Response<TabStoreListBean>>() {
    override fun onResponse(isSuccess: Boolean, t: Response<TabStoreListBean>?) {
        t?.data?.let {
            // The default shop is published before the list is parsed, so the selected-store
            // module updates even when shopList is null.
            module.dataCenter.getLiveData("live_key_selected_store", TabStoreBean::class.java)
                .value = it.defaultShop
            it.shopList?.let { shopList ->
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                // shopList arrives as raw JSON and is parsed here into a list of TabStoreBean.
                val shopListCells = Gson().fromJson(shopList, object : TypeToken<ArrayList<TabStoreBean>>() {

                }.type) as List<TabStoreBean>?
                val cells = module.parseCellListFromT(
                    ModuleCellFactory(module),
                    shopListCells,
                    "StoreItem"
                ) as List<OrderTireStoreListCell>
                // Page 1 is a fresh load, so old cells are dropped; later pages append.
                if (pageIndex == 1) {
                    module.mMainContainer.clearCells()
                }
                module.mMainContainer.addCells(cells)
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
            }
            // Runs whenever data is present, even without a shop list, so the pager always leaves
            // its loading state.
            module.loadSupport.loadEndWithTotal(isSuccess, it.totalPage)
            if (pageIndex == 1) {
                module.refreshExposeList()
            }
        }
        // A failed request or a reply without data ends the load as failed, so the page is asked
        // for again.
        if (t?.data == null) {
            module.loadSupport.loadEnd(false)
        }
        // Only an empty JSON array is flagged, so page 1 ends paging just when shopList is an
        // empty array.
        var mIsHaveData = false
        t?.data?.shopList?.let {
            if (it.isJsonArray && it.asJsonArray.size() == 0) {
                mIsHaveData = true
            }
        }
        // Only a first page with an empty list stops further loading; a missing list leaves paging open.
        if (mIsHaveData && pageIndex == 1) {
            module.loadSupport.setLoadedAll()
        }
    }

}
