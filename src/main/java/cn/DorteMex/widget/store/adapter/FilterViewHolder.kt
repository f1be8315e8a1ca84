/*
 * Holder that hands each bound StoreFilterItemList to its StoreTabFilterListView, which builds the
 * row itself.
 */
package cn.DorteMex.widget.store.adapter

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

class FilterViewHolder(var filterListView: StoreTabFilterListView) :
    RecyclerView.ViewHolder(filterListView) {

    fun bindView(item: StoreFilterItemList) {
        filterListView.bindView(item)

    }
}
