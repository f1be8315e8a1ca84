/*
 * Wraps an OrderTireFilterListView as a RecyclerView row and passes each bound filter group to its
 * bindView.
 */
package cn.DorteMex.widget.store.adapter

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

class FilterGroupViewHolder(var filterListView: OrderTireFilterListView) : RecyclerView.ViewHolder(filterListView) {
    fun bindItem(item: StoreFilterItemList) {
        filterListView.bindView(item)
    }
}
