/*
 * Shows a list of stores in a RecyclerView, with one footer row after the last store. addData and
 * clearData change shopList and refresh the whole list. setFooterState only stores the footer text
 * and the hasMore flag, so they show up the next time the footer is bound. Binding the footer asks
 * the listener for more data. A tap on a store row or on its shop name sends the store to the
 * listener after applyShopExtendInfo, then records the click for tracking.
 */
package cn.DorteMex.Activity.stores.order.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreView
import cn.DorteMex.Activity.stores.order.util.applyShopExtendInfo
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class OrderStoreListAdapter2(var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * onCreateViewHolder compares only against viewTypeItem, so any other view type gets a footer.
     */
    private val viewTypeItem = 2
    private val viewTypeFooter = 1
    private var footerText: String? = null
    private var hasMore: Boolean = false
    val shopList = ArrayList<TabStoreBean>()

    private var listener: OrderStoreListAdapter.Listener? = null

    fun setListener(listener: OrderStoreListAdapter.Listener) {
        this.listener = listener
    }

    fun addData(data: List<TabStoreBean>?) {
        if (data.isNullOrEmpty()) return
        shopList.addAll(data)
        notifyDataSetChanged()
    }

    fun clearData() {
        shopList.clear()
        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so an already bound footer keeps its old state until it is
     * bound again.
     */
    fun setFooterState(text: String?, hasMore: Boolean) {
        this.footerText = text
        this.hasMore = hasMore
    }

    /**
     * An empty list gives zero rows, so there is no footer and onLoadMore is never called. For
     * example, 3 stores give 4 rows, and position 3 is the footer.
     */
    override fun getItemCount(): Int {
        if (shopList.isEmpty()) return 0
        return shopList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= shopList.size) viewTypeFooter else viewTypeItem
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreViewHolder) {
            // Store positions run from 0 to shopList.size - 1 because the footer is always the
            // last row, so this index is always in range.
            holder.bind(shopList[position], position)
        } else if (holder is FooterViewHolder2) {
            holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewTypeItem == viewType) {
            StoreViewHolder(OrderStoreListStoreView(context))
        } else {
            FooterViewHolder2(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_footer_store_list, parent, false) as LinearLayout
            )
        }
    }

    inner class StoreViewHolder(var tabStoreView: TabStoreView) :
        RecyclerView.ViewHolder(tabStoreView) {
        @SensorsDataInstrumented
        private fun onStoreClick(store: TabStoreBean, position: Int, view: View) {
            // If no listener is set, the callback is skipped but the click is still tracked.
            listener?.onStoreSelected(store.applyShopExtendInfo(), position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }

        @SensorsDataInstrumented
        private fun onShopNameClick(store: TabStoreBean, position: Int, view: View) {
            listener?.onShopNameClick(store.applyShopExtendInfo(), position)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun bind(store: TabStoreBean, position: Int) {
            tabStoreView.bindView(store)
            if (position == 0) {
                tabStoreView.hideTopPadding()
            }
            (tabStoreView as RelativeLayout).setOnClickListener { onStoreClick(store, position, it) }
            tabStoreView.tvShopName?.setOnClickListener { onShopNameClick(store, position, it) }
        }
    }

    inner class FooterViewHolder2(var linearLayout: LinearLayout) : RecyclerView.ViewHolder(linearLayout) {
        private val textView = linearLayout.findViewById<TextView>(R.id.tv_item_footer_store_list)
        private val progressBar = linearLayout.findViewById<ProgressBar>(R.id.pb_item_footer_store_list)

        fun bind() {
            // This runs every time the footer is bound, including rebinds after
            // notifyDataSetChanged, so the listener may get repeated load requests.
            listener?.onLoadMore()
            // Empty footer text means loading is in progress, and the progress bar is shown.
            if (TextUtils.isEmpty(footerText)) {
                textView.setTextColor(Color.parseColor("#333333"))
                textView.text = "正在加载更多..."
                progressBar.visibility = View.VISIBLE
            } else if (hasMore) {
                textView.setTextColor(Color.parseColor("#333333"))
                textView.text = footerText
                progressBar.visibility = View.VISIBLE
            } else {
                textView.setTextColor(Color.parseColor("#999999"))
                textView.text = footerText
                progressBar.visibility = View.GONE
            }
        }
    }

}
