/*
 * RecyclerView adapter that shows one OrderTireFilterListView row per filter category and turns
 * the categories' selected values into request maps. setFiltration replaces the list and reset
 * clears the labels, and both then redraw every row.
 */
package cn.DorteMex.widget.store.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

class OrderTireFilterAdapter : RecyclerView.Adapter<ViewHolder>() {

    val filterList: ArrayList<StoreFilterItemList> = arrayListOf()
    /**
     * Copied into each row only when onCreateViewHolder builds it, so it must be set before rows
     * are created; rows that already exist keep the old value.
     */
    var isFromOrder = false

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        for (filters in filterList) {
            if (filters.labelList != null && filters.labelList.isNotEmpty()) {
                for (c in filters.labelList) {
                    c.isSelected = false
                }
            }
        }
        notifyDataSetChanged()

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFiltration(filters: List<StoreFilterItemList>) {
        filterList.clear()
        filterList.addAll(filters)
        notifyDataSetChanged()
    }

    fun setIsFromOrder(isFromOrder: Boolean) {
        this.isFromOrder = isFromOrder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(filterList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            OrderTireFilterListView(parent.context, this)
        view.setIsFromOrder(isFromOrder)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return filterList.size
    }


    fun filterRequest(): ArrayList<HashMap<String, Any>> {
        val result = mutableListOf<HashMap<String, Any>>()

        for (item in filterList) {
            // Categories with a null or empty selectedFilterList add nothing; e.g. three
            // categories with picks only in the second give a one-element result whose values is
            // that category's list.
            if (item.selectedFilterList == null || item.selectedFilterList.isEmpty()) {
                continue
            }
            val temp = HashMap<String, Any>()
            temp["filterType"] = item.parentCode
            temp["joinType"] = "Or"
            temp["values"] = item.selectedFilterList
            result.add(temp)
        }
        // The cast relies on mutableListOf producing a java.util.ArrayList on the JVM.
        return result as ArrayList<HashMap<String, Any>>

    }
}
