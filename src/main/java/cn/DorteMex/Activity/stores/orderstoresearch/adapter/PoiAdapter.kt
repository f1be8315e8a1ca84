/*
 * Shows a list of Baidu POI details a few at a time, with the search keyword passed to each row
 * view. setData stores the full result list and resets paging, loadNextBatch copies the next slice
 * into the displayed list, and RecyclerView binds only that slice. Each row tap is forwarded to
 * the listener with the POI and its row position.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.orderstoresearch.view.POIItemView

import com.baidu.mapapi.search.core.PoiDetailInfo

class PoiAdapter(listener: PoiListener) :
    RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
    private var listener: PoiListener? = listener
    private var keyWord: String? = null
    private val allPois = ArrayList<PoiDetailInfo>()
    private val shownPois = ArrayList<PoiDetailInfo>()

    /**
     * Index in allPois of the next POI to show; it only grows until setData resets it to zero.
     */
    private var nextIndex = 0

    inner class PoiViewHolder(itemView: POIItemView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return shownPois.count()
    }

    override fun onBindViewHolder(holder: PoiViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val poiItemView = holder.itemView as POIItemView
        poiItemView.keyWord = keyWord
        val poi = shownPois[position]
        poiItemView.bindView(poi)
        holder.itemView.setOnClickListener {
            listener?.itemClick(shownPois[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        return PoiViewHolder(POIItemView(parent.context))
    }

    // Replaces the shown items with the next batch of up to four POIs
    fun loadNextBatch(){
        // Skips once every POI has been paged out, so the last batch stays on screen; with 10 POIs
        // the batches are 0–3, 4–7 and 8–9, and after that nothing changes.
        if(!(nextIndex>0&&nextIndex>=allPois.size)){
            shownPois.clear()
            var count = 0
            while (true){
                count++
                if(nextIndex<allPois.size){
                    shownPois.add(allPois[nextIndex++])
                }
                // The loop makes exactly four passes, so a batch holds at most four POIs and fewer
                // only when allPois runs out.
                if(count>3){
                    break
                }
            }
            notifyDataSetChanged()
        }
    }

    fun setData(data:List<PoiDetailInfo>?,key:String?){
        keyWord = key
        // Null or empty data keeps the previous POIs on screen, though the keyword is still
        // updated.
        if(data==null||data.isEmpty()){
            return
        }
        allPois.clear()
        allPois.addAll(data)
        shownPois.clear()
        nextIndex = 0
        loadNextBatch()
    }

    interface PoiListener {
        fun itemClick(poi: PoiDetailInfo, position: Int)
    }
}
