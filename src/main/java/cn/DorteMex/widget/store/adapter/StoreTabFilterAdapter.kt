/*
 * RecyclerView adapter that shows one StoreTabFilterListView row per filter category through
 * FilterViewHolder and builds the filter request maps from each category's selectedFilterList.
 * setFiltration replaces the whole list and reset clears every label's isSelected, and both then
 * redraw all rows.
 */
package cn.DorteMex.widget.store.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

/**
 * 数据说明:
 *
 * key             value
 * parentName       大分类的显示
 * parentCode       大分类的参数名
 * labelName        小分类的显示
 */

class StoreTabFilterAdapter : RecyclerView.Adapter<FilterViewHolder>() {

    /**
     * Holds the references the caller passed rather than copies, so reset changes the caller's
     * label objects too.
     */
    val filterList: ArrayList<StoreFilterItemList> = arrayListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        for (filters in filterList) {
            // A null or empty labelList is skipped, so categories without labels are left as they
            // are.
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

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bindView(filterList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view =
            StoreTabFilterListView(parent.context, this)
        return FilterViewHolder(view)
    }


    override fun getItemCount(): Int {
        return filterList.size
    }


    fun filterRequest(): ArrayList<HashMap<String, Any>> {
        val result = mutableListOf<HashMap<String, Any>>()

        for (item in filterList) {
            // Only categories with a non-empty selectedFilterList produce a map, each with
            // joinType "Or"; an empty list is returned when no category qualifies.
            if (item.selectedFilterList == null || item.selectedFilterList.isEmpty()) {
                continue
            }
            val temp = HashMap<String, Any>()
            temp["filterType"] = item.parentCode
            temp["joinType"] = "Or"
            temp["values"] = item.selectedFilterList
            result.add(temp)
        }
        return result as ArrayList<HashMap<String, Any>>

    }
}
