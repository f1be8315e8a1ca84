/*
 * Callbacks for store-list filter choices: sort type with its position, an area that may be null,
 * filter items, and a request to change city.
 */
package cn.DorteMex.Activity.stores.order.listener

import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.domain.store.bean.StoreListAreaBean

interface OrderStoreListFilterListener {
    fun onFilterSortType(sortType: String?, position: Int)
    fun onFilterArea(area: StoreListAreaBean?)
    fun onFilter(filterList: ArrayList<StoreFilterItemList>)
    fun onChangeCity()
}
