/*
 * Adapter for store search results. setData replaces the rows, and a null or empty list clears
 * them. When businessLine equals "EB" every row uses the simple view; otherwise every row uses the
 * rich view. In both views a row tap calls onShopSelect with the bound position. The rich view
 * also sends taps on its shop name to onShopDetail. Changing businessLine does not refresh the
 * list by itself; it takes effect on the next type lookup and bind.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.stores.orderstoresearch.view.OrderSuggestStoreSimpleView
import cn.DorteMex.Activity.stores.orderstoresearch.view.OrderSuggestStoreView
import cn.DorteMex.domain.store.bean.TabStoreBean
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * desc   : 门店搜索结果适配器
 */
class OrderSuggestStoreAdapter(listener: ShopSelectListener) :
    RecyclerView.Adapter<OrderSuggestStoreAdapter.ViewHolder>() {

    private val dataList = ArrayList<TabStoreBean>()
    private var listener: ShopSelectListener? = null
    private var keyword: String? = null
    /**
     * Read in getItemViewType and passed to simple rows at bind time.
     */
    var businessLine: String? = null

    init {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // TextUtils.equals handles null, so a null businessLine yields the rich type.
        return if (TextUtils.equals(businessLine, "EB")) {
            VIEW_TYPE_SIMPLE
        } else {
            VIEW_TYPE_RICH
        }
    }

    fun setData(list: List<TabStoreBean>?, keyword: String?) {
        this.keyword = keyword
        dataList.clear()
        if (!list.isNullOrEmpty()) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shop = dataList[position]
        val itemView = holder.itemView
        // Branches on the created view's class; the types from onCreateViewHolder guarantee one
        // branch matches.
        if (itemView is OrderSuggestStoreSimpleView) {
            itemView.businessLine = businessLine
            itemView.keyWord = keyword
            itemView.bindView(shop)

            itemView.setOnClickListener(View.OnClickListener { v ->
                listener?.onShopSelect(shop, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })

        } else if (itemView is OrderSuggestStoreView) {
            itemView.keyWord = keyword
            itemView.bindView(shop)
            // If tvShopName is null, the row has only the whole-row select click.
            itemView.tvShopName?.let {
                it.setOnClickListener(View.OnClickListener { v ->
                    listener?.onShopDetail(shop)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                })
            }
            // The position is captured at bind time and reported as is.
            itemView.setOnClickListener(View.OnClickListener { v ->
                listener?.onShopSelect(shop, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            VIEW_TYPE_SIMPLE -> ViewHolder(
                OrderSuggestStoreSimpleView(parent.context)
            )
            else -> ViewHolder(
                OrderSuggestStoreView(parent.context)
            )
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface ShopSelectListener {
        fun onShopSelect(shop: TabStoreBean, position: Int)

        fun onShopDetail(shop: TabStoreBean)
    }

    companion object {
        /**
         * Values returned by getItemViewType and mapped back to view classes in
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_RICH = 0
        private const val VIEW_TYPE_SIMPLE = 1
    }
}
