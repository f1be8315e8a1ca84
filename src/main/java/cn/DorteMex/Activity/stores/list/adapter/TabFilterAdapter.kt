/*
 * Shows each TabFilter entry as a TextView built in code. The holder styles the view once, and
 * every bind recolours it according to the entry's selected flag. Tapping an unselected tab makes
 * the tabs whose text matches it the only selected entries in the shared list. It then posts the
 * tab's serviceType and text to the DataCenter live data, fires the getStoreList event and rebinds
 * every row so the highlight moves. The adapter changes the list it was given in place, so any
 * holder of that list sees the new selection.
 */
package cn.DorteMex.Activity.stores.list.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.list.entity.TabFilter
import cn.DorteMex.android.R
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.DensityUtil2

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.core.DataCenter

class TabFilterAdapter(
    var context: Context,
    val tabList: List<TabFilter>,
    val dataCenter: DataCenter
) : RecyclerView.Adapter<TabFilterAdapter.TabViewHolder>() {

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
        holder.bind(tabList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
        // The TextView gets no layout params here; the holder's init sets its height, padding,
        // text size and colours.
        val view = TextView(context)
        return TabViewHolder(view)
    }

    inner class TabViewHolder(var textView: TextView): RecyclerView.ViewHolder(textView) {

        /**
         * This runs once for each created view. The text colour and background set here only last
         * until the first bind overrides them.
         */
        init {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            textView.setTextColor(ColorUtil.parseColor(context, "#FF666666"))
            textView.gravity = Gravity.CENTER
            textView.height = (DensityUtil2.dp2px(context, 44f) )
            textView.setBackgroundColor(Color.WHITE)
            textView.setPadding(DensityUtil2.dp2px(context, 19f),0,DensityUtil2.dp2px(context, 19f),0)
        }

        fun bind(item: TabFilter) {
            if (item.selected) {
                textView.setTextColor(ColorUtil.parseColor(context, "#FFDF3348"))
                textView.setBackgroundResource(R.drawable.bg_store_cms_filter_tab)
            } else {
                textView.setTextColor(ColorUtil.parseColor(context, "#FF666666"))
                // Resource 0 removes the highlight drawable left over when a recycled holder last
                // showed a selected tab.
                textView.setBackgroundResource(0)
            }
            textView.text = item.text
            textView.setOnClickListener {
                // Tapping the tab that is already selected posts nothing and does not rebind, but
                // the click is still tracked.
                if (!item.selected) {
                    tabList.forEach {
                        // Selection is matched by text, so every entry with the same text as the
                        // tapped one ends up selected.
                        it.selected = it.text == item.text
                    }
                    dataCenter.getLiveData("serviceType", String::class.java).postValue(item.serviceType)
                    dataCenter.getLiveData("tab", String::class.java).postValue(item.text)
                    dataCenter.getOrCreateEvent("getStoreList", Boolean::class.java).postValue(null)
                    // A full rebind is needed because both the previously selected row and the
                    // newly selected row change appearance.
                    notifyDataSetChanged()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        }
    }
}
