/*
 * Holds one filter-list row view and passes each bound StoreFilterItemList straight to that view's
 * bindView.
 */
package cn.DorteMex.widget.store.adapter

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

class ViewHolder (var filterListView: OrderTireFilterListView) : RecyclerView.ViewHolder(filterListView) {

    fun bindView(item: StoreFilterItemList) {
        filterListView.bindView(item)
    }
}
