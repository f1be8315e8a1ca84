/*
 * Shows Baidu POI results in a RecyclerView one page of up to four at a time. setData keeps the
 * whole result list in allResults and loads the first page. loadNextPage then replaces
 * pageResults, which is all the adapter counts and binds, with the next slice. Each row is a
 * POIItemView given the current keyword, and a tap goes to the PoiClickListener and is reported to
 * the Sensors analytics helper.
 */
package cn.DorteMex.Activity.stores.map.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.orderstoresearch.view.POIItemView

import com.baidu.mapapi.search.core.PoiDetailInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PoiResultAdapter(listener: PoiClickListener) : RecyclerView.Adapter<PoiResultAdapter.PoiViewHolder>() {

    private var listener: PoiClickListener? = null

    private var keyWord: String? = null

    private val allResults = arrayListOf<PoiDetailInfo>()

    private val pageResults = arrayListOf<PoiDetailInfo>()

    /**
     * Index in allResults of the first item not yet shown.
     */
    private var pageOffset: Int = 0

    init {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        return PoiViewHolder(POIItemView(parent.context))
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        (holder.itemView as POIItemView).keyWord = keyWord
        (holder.itemView as POIItemView).bindView(pageResults[position])
        holder.itemView.setOnClickListener {

            listener?.itemClick(pageResults[position], position)

            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun getItemCount(): Int = pageResults.size


    fun clear() {
        keyWord = ""
        allResults.clear()
        pageOffset = 0
        notifyDataSetChanged()
    }

    fun loadNextPage() {
        // With 10 results, the pages are items 0–3, 4–7 and 8–9. The next call sees offset 10 >=
        // 10 and returns, so the last page stays shown. Offset 0 always passes, even on an empty
        // list.
        if (pageOffset > 0 && pageOffset >= allResults.size) {
            // 没有下一页
            return
        }
        pageResults.clear()
        // The range 0..3 runs four times, so a page holds at most four items.
        for (i in 0..3) {
            if (pageOffset < allResults.size) {
                pageResults.add(allResults[pageOffset++])
            }
        }
        notifyDataSetChanged()
    }

    fun setData(result: List<PoiDetailInfo>?, key: String?) {
        this.keyWord = key
        // On null or empty input, only the keyword changes and the previous results stay in place.
        if (result == null || result.isEmpty()) {
            return
        }
        allResults.clear()
        allResults.addAll(result)
        pageResults.clear()
        pageOffset = 0
        loadNextPage()
    }


    interface PoiClickListener {
        fun itemClick(poi: PoiDetailInfo, position: Int)
    }


    inner class PoiViewHolder(itemView: POIItemView) : RecyclerView.ViewHolder(itemView)
}
