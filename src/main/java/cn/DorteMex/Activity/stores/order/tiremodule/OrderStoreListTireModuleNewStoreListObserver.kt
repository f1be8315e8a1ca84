/*
 * Handles one page of the tire store-list response for OrderStoreListTireModuleNew. When data is
 * present it updates the rank id and publishes the default shop to the "live_key_selected_store"
 * live data. It then turns the shop JSON into "StoreItem" cells and reports paging to loadSupport.
 * On the first page (pageType 1) it puts the frequent shop first, replaces the existing cells
 * instead of appending, and posts EVENT_LIST_INIT. If data is missing, the load ends as failed.
 */
package cn.DorteMex.Activity.stores.order.tiremodule

import android.text.TextUtils
import cn.DorteMex.Activity.stores.order.cell.OrderTireStoreListCellNew
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.domain.store.bean.TabStoreListBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.core.Status
import net.tsz.afinal.common.observable.BaseObserver

/**
 * Only pageType 1 counts as the first page here; any other value appends to the cells already
 * shown.
 */
class OrderStoreListTireModuleNewStoreListObserver(
    private val pageType: Int,
    private val module: OrderStoreListTireModuleNew
) : BaseObserver<Response<TabStoreListBean?>?>() {
    override fun onResponse(isSuccess: Boolean, rawData: Response<TabStoreListBean?>?) {
        if (rawData?.data != null) {
            val data = rawData.data ?: return
            val it = this@OrderStoreListTireModuleNewStoreListObserver.module
            val pageType = this@OrderStoreListTireModuleNewStoreListObserver.pageType
            run {
                val tireModule: OrderStoreListTireModuleNew = it
                if (!TextUtils.isEmpty(data.rankId)) {
                    tireModule.rankId = data.rankId
                }
                // This is written even when defaultShop is null; the select-store module's
                // observer ignores null values.
                tireModule.dataCenter.getLiveData("live_key_selected_store", TabStoreBean::class.java).value =
                    data.defaultShop
                if (data.shopList != null) {
                    tireModule.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                    var shopList: List<TabStoreBean?> = ArrayList()
                    // on the first page the frequently visited shop comes first
                    if (pageType == 1) {
                        if (data.frequentShop != null) {
                            // The frequent shop is flagged with shopAlwaysVisit = 1 before it is
                            // added, so its cell can be told apart from ordinary results.
                            data.frequentShop?.shopAlwaysVisit = 1
                            shopList = shopList + data.frequentShop
                        }
                        if (data.frequentShop != null) {
                            // It is selected only when its shop id equals the bundle's "shopId"
                            // string; if the bundle has no such key, the comparison is against
                            // null.
                            data.frequentShop?.isSelected =
                                data.frequentShop?.shopBaseInfo?.shopId == tireModule.dataCenter.getBundle().getString(
                                    "shopId"
                                )
                        }
                    }
                    // List plus list builds a new list, so page 1 gives [frequentShop, page
                    // shops…] and later pages give just the page shops.
                    shopList = shopList + Gson().fromJson<List<TabStoreBean?>>(
                        data.shopList,
                        object : TypeToken<List<TabStoreBean?>?>() {}.type
                    )!!
                    // Each bean becomes one cell of the registered "StoreItem" type, in list
                    // order.
                    val cellList = tireModule.parseCellListFromT(
                        CustomCellDataParser(tireModule),
                        shopList,
                        "StoreItem"
                    ) as List<OrderTireStoreListCellNew>
                    // Clearing happens after the new cells are parsed, so the old list stays
                    // visible until the replacement is ready.
                    if (pageType == 1) {
                        tireModule.mMainContainer.clearCells()
                    }
                    tireModule.mMainContainer.appendCells(cellList)
                    tireModule.mMainContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, true)
                }
                val loadSupport = tireModule.loadSupport
                // This runs even when shopList is null, so the paging state still moves forward
                // with the reported totalPage.
                loadSupport.loadEndWithTotal(isSuccess, data.totalPage)
                if (pageType == 1) {
                    tireModule.postLiveData("EVENT_LIST_INIT", Boolean::class.java, true)
                    tireModule.refreshExposeList()
                }
            }
        } else {
            // A null response or null data ends the load as unsuccessful, without touching the
            // cells.
            module.loadSupport.loadEnd(false)
        }
        // This check runs even when data is null; it only ends paging on the first page.
        // E() (minified): read as "the shop list array is empty", as the sibling OrderStoreListTireModuleStoreListObserver does.
        val shopListFlag = rawData?.data?.shopList?.let { it.isJsonArray && it.asJsonArray.size() == 0 } == true
        if (shopListFlag && pageType == 1) {
            module.loadSupport.setLoadedAll()
        }
    }
}
