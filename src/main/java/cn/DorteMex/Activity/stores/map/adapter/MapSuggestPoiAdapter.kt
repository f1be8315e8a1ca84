/*
 * Shows POI search results four at a time. setData stores the full list and shows the first group,
 * and each later processDataSub call replaces the visible rows with the next group. dataSub holds
 * the visible rows, and position is the index of the next unshown item in dataList. Rows get the
 * keyword before binding, and a tap passes the POI and its row index to the listener.
 */
package cn.DorteMex.Activity.stores.map.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.orderstoresearch.view.POIItemView

import com.baidu.mapapi.search.core.PoiDetailInfo

/**
 * PoiDetailInfo 关键字搜索
 */
class MapSuggestPoiAdapter(listener: OnPoiItemClickListener) :
    RecyclerView.Adapter<MapSuggestPoiAdapter.ViewHolder>() {

    private val dataList = ArrayList<PoiDetailInfo>()
    private val dataSub = ArrayList<PoiDetailInfo>()
    private var listener: OnPoiItemClickListener? = null
    private var keyword: String? = null

    private var position = 0

    init {
        this.listener = listener
    }

    fun cleanData() {
        keyword = ""
        dataList.clear()
        dataSub.clear()
        position = 0
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataSub.size
    }

    fun processDataSub() {
        // Once every item has been shown, later calls keep the last group on screen. For example,
        // with 6 results, the calls show items 0–3, then 4–5, and after that nothing changes.
        if (position > 0 && position >= dataList.size) return
        dataSub.clear()
        for (i in 0..3) {
            if (position < dataList.size) {
                dataSub.add(dataList[position++])
            }
        }
        notifyDataSetChanged()
    }

    fun setData(list: List<PoiDetailInfo>?, keyword: String?) {
        this.keyword = keyword
        // A null or empty list keeps the earlier results, but the new keyword is still used
        // whenever rows bind again.
        if (list == null || list.isEmpty()) return
        dataList.clear()
        dataList.addAll(list)
        dataSub.clear()
        position = 0
        processDataSub()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        (holder.itemView as POIItemView).keyWord = keyword
        (holder.itemView as POIItemView).bindView(dataSub[i])
        holder.itemView.setOnClickListener {
            listener?.itemClick(
                dataSub[i],
                i
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(POIItemView(viewGroup.context))
    }

    inner class ViewHolder(itemView: POIItemView) : RecyclerView.ViewHolder(itemView)

    interface OnPoiItemClickListener {
        fun itemClick(poi: PoiDetailInfo, index: Int)
    }
}
