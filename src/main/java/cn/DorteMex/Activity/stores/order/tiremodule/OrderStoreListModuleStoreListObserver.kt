package cn.DorteMex.Activity.stores.order.tiremodule

import android.text.TextUtils
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.json.CustomCellDataParser as ModuleCellFactory
import net.tsz.afinal.common.observable.BaseObserver

/**
 * des: 店铺列表数据观察者
 */
class OrderStoreListModuleStoreListObserver(private val page: Int, private val module: OrderStoreListModule) :
    BaseObserver<Response<TabStoreListBean>>() {

    /**
     * Runs on every reply, success or not; with no response body or a null "data" the load ends
     * as failed, so the page is asked for again.
     */
    override fun onResponse(isSuccess: Boolean, data: Response<TabStoreListBean>?) {
        data?.data?.run {
            if (!TextUtils.isEmpty(rankId)) {
                module.rankId = rankId
            }
            // Posted even when defaultShop is null, so the selected-store module receives null and
            // keeps showing the previous store.
            module.dataCenter.getLiveData("live_key_selected_store", TabStoreBean::class.java)
                .postValue(defaultShop)
            shopList?.run {
                //店铺列表请求成功，更新加载状态
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                val storeItemList = mutableListOf<TabStoreBean>()
                if (page == 1) {
                    //如果是首页，显示常去门店
                    frequentShop?.run {
                        // Marks the frequent shop so it renders as "always visit"; it is added
                        // only on page 1, ahead of the regular list.
                        shopAlwaysVisit = 1
                        storeItemList.add(this)
                    }
                    //常去门店与缓存中的门店一致时设为选中
                    frequentShop?.isSelected = (frequentShop?.shopBaseInfo?.shopId == module.dataCenter.getBundle().getString("shopId"))
                }
                // The shop list is round-tripped through Gson to get a fresh mutable list of
                // TabStoreBean that can be appended to storeItemList.
                val shopListDefault = Gson().fromJson<MutableList<TabStoreBean>>(
                    this,
                    StoreListTypeToken().type
                )
                storeItemList.addAll(shopListDefault)
                @Suppress("UNCHECKED_CAST")
                val storeCellList = module.parseCellListFromT<TabStoreBean>(
                    ModuleCellFactory(module),
                    storeItemList,
                    "StoreItem"
                ) as List<OrderTireStoreListCellNew>

                // Cells are built before the old ones are cleared, so page 1 replaces the list
                // while later pages append.
                if (page == 1) {
                    //如果是第一页，先清空页面cell数据
                    module.mMainContainer.clearCells()
                }
                //添加门店cell
                module.mMainContainer.addCells(storeCellList)
                module.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
            }

            // Runs even when shopList is null, so paging state is finished for every response that
            // has a body.
            module.loadSupport.loadEndWithTotal(isSuccess, totalPage)
            if (page == 1) {
                // 通知列表初始化完成
                module.postLiveData("EVENT_LIST_INIT", Boolean::class.java, true)
                module.refreshExposeList()
            }

        } ?: module.loadSupport.loadEnd(false)
        // Shown only on page 1: an empty later page just ends paging and does not blank a list
        // already shown.
        // z() (minified): read as "the shop list array is empty", as the comment above says.
        if (data?.data?.shopList?.let { it.isJsonArray && it.asJsonArray.size() == 0 } == true && page == 1) {
            module.loadSupport.setLoadedAll()
        }
    }

    class StoreListTypeToken : TypeToken<List<TabStoreBean>>()
}
