/*
 * Shows POI results in pages of at most four. setData replaces the full list and resets the
 * cursor. processDataSub copies the next entries from dataList into dataSub, which is the only
 * list rendered. Each further processDataSub call moves to the next page and wraps to the start
 * once the cursor reaches the end. Clicks report the item and its index within the current page.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.orderstoresearch.view.LandMarkItemView
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OrderSuggestPoiAdapter(listener: PoiClickListener) :
    RecyclerView.Adapter<OrderSuggestPoiAdapter.ViewHolder>() {

    private val dataList = ArrayList<PoiDetailInfo>()
    private val dataSub = ArrayList<PoiDetailInfo>()
    private var listener: PoiClickListener? = null
    private var keyword: String? = null
    /**
     * Cursor into dataList where the next page starts.
     */
    private var position = 0

    init {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return dataSub.size
    }

    fun processDataSub() {
        // Example with 6 items: the first call shows items 0-3 and leaves position at 4. The
        // second call shows items 4-5 and leaves position at 6. The third call resets to 0 and
        // shows items 0-3 again.
        if (position > 0 && position >= dataList.size) {
            position = 0
        }
        dataSub.clear()
        var count = 0
        // Loops exactly four times but adds only while items remain, so the last page can be
        // shorter.
        while (count < 4) {
            if (position < dataList.size) {
                dataSub.add(dataList[position++])
            }
            count++
        }
        notifyDataSetChanged()
    }

    fun setData(list: List<PoiDetailInfo>?, keyword: String?) {
        this.keyword = keyword
        // For a null or empty list only the keyword changes; the old items, the cursor and the
        // display stay as they are.
        if (list.isNullOrEmpty()) {
            return
        }
        dataList.clear()
        dataList.addAll(list)
        dataSub.clear()
        position = 0
        processDataSub()
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        (holder.itemView as LandMarkItemView).keyWord = keyword

        (holder.itemView as LandMarkItemView).bindView(dataSub[i])

        holder.itemView.setOnClickListener { v ->

            if (i in 0..(dataSub.size - 1) && listener != null) {
                listener!!.itemClick(dataSub[i], i)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LandMarkItemView(parent.context))
    }

    inner class ViewHolder(itemView: LandMarkItemView) : RecyclerView.ViewHolder(itemView)


    interface PoiClickListener {
        fun itemClick(poi: PoiDetailInfo, index: Int)
    }

}
