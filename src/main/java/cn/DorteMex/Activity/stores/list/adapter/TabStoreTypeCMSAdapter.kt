/*
 * Renders one tab per TabFilter and keeps the selection state inside those TabFilter objects, so
 * the list passed in is changed in place. When an unselected tab is tapped, the tab's text becomes
 * the only selected one. The listener is then told, the tab's serviceType and text are published
 * to the shared DataCenter, the getStoreList event is cleared, and every row is redrawn. Each
 * ViewHolder fixes its text width once at creation from the current item count, and bindView then
 * restyles it as selected or unselected.
 */
package cn.DorteMex.Activity.stores.list.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.list.entity.TabFilter
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.dortemex.ui.component.core.DataCenter

class TabStoreTypeCMSAdapter(

    var context: Context,

    val tabList: List<TabFilter>,

    val dataCenter: DataCenter,

    val onItemClickListener: OnItemClickListener
) :
    RecyclerView.Adapter<TabStoreTypeCMSAdapter.ViewHolder>() {

    override fun getItemCount(): Int = tabList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(tabList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.item_tab_store_tab, parent,
            false
        )
        return ViewHolder(inflate)
    }

    /**
     * Receives the text of the newly selected tab. It is not called when the already selected tab
     * is tapped again.
     */
    interface OnItemClickListener {

        fun onTabSelected(text: String)
    }

    inner class ViewHolder(
        var view: View
    ) : RecyclerView.ViewHolder(
        view
    ) {

        val textView: THDesignTextView = view.findViewById(cn.dortemex.kf.R.id.tv_name)

        val tabIndicator: View = view.findViewById(R.id.view_tab_indicator)

        init {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textView.setTextColor(ColorUtil.parseColor("#101C28", 0))
            // A width is only forced when there are items. For example, if dpToPx gives 3 px per
            // dp and there are 4 tabs, the row needs 4×252 = 1008 px. Since 1080 > 1008+24, each
            // tab gets (1080−24)/4 = 264 px. If the value is smaller, the layout width is kept.
            if (itemCount > 0) {
                val width = DisplayUtil.dpToPx(context, 84F) * itemCount
                if (AppState.launchCount > width + DisplayUtil.dpToPx(context, 8F)) {
                    textView.width = (AppState.launchCount -
                            DisplayUtil.dpToPx(context, 8F)) / itemCount
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindView(filter: TabFilter) {
            // The else branch resets every property the selected branch sets. This stops recycled
            // holders from keeping a previous tab's color, size, font style, bold or indicator.
            if (filter.selected) {
                textView.setTextColor(ColorUtil.parseColor("#FF270A", 0))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                textView.setFontStyle(2)
                textView.paint.isFakeBoldText = true
                tabIndicator.visibility = View.VISIBLE
            } else {
                textView.setTextColor(ColorUtil.parseColor("#101C28", 0))
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                textView.setFontStyle(1)
                textView.paint.isFakeBoldText = false
                tabIndicator.visibility = View.GONE
            }
            textView.text = filter.text
            textView.setOnClickListener {
                // Tapping the selected tab does nothing. Selection is matched by text, so filters
                // that share a text all become selected together.
                if (!filter.selected) {
                    tabList.forEach {
                        it.selected = it.text == filter.text
                    }
                    onItemClickListener?.onTabSelected(filter.text)
                    // TabStoreCell observes these serviceType and tab values and uses them for its
                    // next detail-page click.
                    dataCenter.getOrCreateLiveData("serviceType", String::class.java)
                        .value = filter.serviceType
                    dataCenter.getOrCreateLiveData("tab", String::class.java).value = filter.text
                    dataCenter.getOrCreateEvent("getStoreList", Boolean::class.java).clearValue()
                    // Every row is redrawn because both the previously selected tab and the new
                    // one change style.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
