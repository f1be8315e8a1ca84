/*
 * Backs a RecyclerView with one OrderTireFilterListView row per filter group, and each row
 * receives this adapter when it is created. setFilterGroups refills the single backing list and
 * redraws every row. clearSelections unticks labels across all groups. collectSelectedFilters
 * turns the groups that have selections into request maps.
 */
package cn.DorteMex.widget.store.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.domain.store.bean.StoreFilterItemList

class FilterGroupAdapter : RecyclerView.Adapter<FilterGroupViewHolder>() {

    /**
     * Only cleared and refilled here, never reassigned, so a reference taken from getFilterGroups
     * keeps seeing later data.
     */
    private var filterGroups: ArrayList<StoreFilterItemList> = ArrayList()

    /**
     * Returns the live list, so changes made through it bypass notifyDataSetChanged.
     */
    fun getFilterGroups(): ArrayList<StoreFilterItemList> = filterGroups

    override fun getItemCount(): Int = filterGroups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterGroupViewHolder {
        val filterListView = OrderTireFilterListView(parent.context, this)
        return FilterGroupViewHolder(filterListView)
    }

    override fun onBindViewHolder(holder: FilterGroupViewHolder, position: Int) {
        holder.bindItem(filterGroups[position])
    }

    /**
     * Groups whose labelList is null or empty are skipped, and all rows are redrawn afterwards.
     */
    fun clearSelections() {
        filterGroups.forEach {
            //清空选择
            val labelList = it.labelList
            if (labelList != null && labelList.isNotEmpty()) {
                it.labelList.forEach { label ->
                    label.isSelected = false
                }
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Groups whose selectedFilterList is null or empty are left out. For example, one group with
     * parentCode X and selections [a, b] gives a single map {filterType: X, joinType: Or, values:
     * [a, b]}, and no selections at all give an empty list.
     */
    fun collectSelectedFilters(): ArrayList<HashMap<String, Any>> {
        val listParams: ArrayList<HashMap<String, Any>> = ArrayList()
        filterGroups.forEach { group ->
            val selectedFilterList = group.selectedFilterList
            if (selectedFilterList != null && selectedFilterList.isNotEmpty()) {
                val collectParams: HashMap<String, Any> = HashMap()
                collectParams["filterType"] = group.parentCode
                collectParams["joinType"] = "Or"
                collectParams["values"] = group.selectedFilterList
                listParams.add(collectParams)
            }
        }
        return listParams
    }

    fun setFilterGroups(filters: List<StoreFilterItemList>) {
        filterGroups.clear()
        filterGroups.addAll(filters)
        notifyDataSetChanged()
    }

}
