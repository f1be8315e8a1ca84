/*
 * Lists POI search results as name and address rows through a BaseAdapter. setDataAndRefresh
 * replaces the backing list and redraws. getView reuses rows through a ViewHolder kept in the
 * view's tag, highlights keyWord inside each name and colours the selection icon from isSelected.
 * A tap passes the row's PoiInfo and the adapter's source string to the listener, and any
 * exception from that callback is reported instead of thrown.
 */
package cn.DorteMex.Activity.stores.poiSearch.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.PoiInfo
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.SpannableTextUtil
import cn.DorteMex.view.textview.IconFontTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class StorePoiSearchAdapter(
        val mContext: Context,
        val listener: OnItemClickListener,
        val source: String,
) : BaseAdapter() {

    /**
     * Owned by the adapter: setDataAndRefresh copies entries in, so later changes to the caller's
     * list do not appear until the next call.
     */
    private var data: ArrayList<PoiInfo> = ArrayList()
    /**
     * Read inside getView, so a change affects only rows drawn after it.
     */
    var keyWord: String? = null

    /**
     * An empty list clears all rows; notifyDataSetChanged runs in both cases.
     */
    fun setDataAndRefresh(poiList: List<PoiInfo>) {
        data.clear()
        if (poiList.isNotEmpty()) {
            data.addAll(poiList)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    /**
     * Returns null when the list is empty; an out-of-range position on a non-empty list throws.
     */
    override fun getItem(position: Int): Any? = if (data.isEmpty()) null else data[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * A null convertView inflates a new row and stores its holder in the tag. A reused row must
     * carry that holder, or the cast fails.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val holder: ViewHolder?
        val view: View?
        if (null == convertView) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_poi_search_address, null)
            holder = ViewHolder()
            holder.nameView = view.findViewById(cn.dortemex.kf.R.id.tv_name) as (TextView?)
            holder.addressView = view.findViewById(cn.dortemex.kf.R.id.tv_address) as (TextView?)
            // Addresses are cut to one line with a trailing ellipsis.
            holder.addressView?.maxLines = 1
            holder.addressView?.ellipsize = TextUtils.TruncateAt.END
            holder.iconView = view.findViewById(R.id.iftv_selected) as IconFontTextView?
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        val poiInfo = data[position]
        holder?.nameView?.text = SpannableTextUtil.highlightTextWithColor(mContext, poiInfo.name,
                keyWord, cn.dortemex.kf.R.color.colorDF3448
        )
        holder?.addressView?.text = poiInfo.detailAddress
        // The selection icon switches between two fixed colours, one for selected and one for
        // unselected.
        if (poiInfo.isSelected) {
            holder?.iconView?.setTextColor(ColorUtil.parseColor("#FFDF3348", 0));
        } else {
            holder?.iconView?.setTextColor(ColorUtil.parseColor("#D9D9D9", 0));
        }
        // The click listener is set again on every bind, so a recycled row reports the PoiInfo now
        // at its position and not the one it was built for.
        view?.setOnClickListener { v ->
            listener?.apply {
                // Exceptions from the callback are reported and swallowed, so click tracking still
                // runs.
                try {
                    onItemClick(poiInfo, source)
                } catch (e: Exception) {
                    DTReportAPI.reportException(e, null);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
        return view
    }

    interface OnItemClickListener {
        fun onItemClick(poiInfo: PoiInfo, source: String)
    }

    class ViewHolder {
        var nameView: TextView? = null
        var addressView: TextView? = null
        var iconView: IconFontTextView? = null
    }

}
