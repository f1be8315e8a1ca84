/*
 * Receives store-list filter events: the chosen sort type or sort entry with its index, the
 * selected filter items, the chosen area, and a city-change request.
 */
package app.storefilter

import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean
import cn.DorteMex.domain.store.bean.StoreSortFilterList

import java.util.ArrayList

interface StoreFilterListener {
    fun onFilterSortType(sortType: String?, index: Int)
    fun onSortInfo(info: StoreSortFilterList.ChildSortFilter?, index: Int)
    fun onFilter(arrayList: ArrayList<StoreFilterItemList>)
    fun onFilterArea(area: StoreListAreaBean?)
    fun onChangeCity()
}
