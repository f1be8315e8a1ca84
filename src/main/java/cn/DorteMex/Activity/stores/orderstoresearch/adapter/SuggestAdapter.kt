/*
 * Lists suggested stores of type TabStoreBean, with the search keyword passed to each row view.
 * setData replaces the whole list and refreshes the view. Each bound row routes a tap on its shop
 * name to onShopDetail and a tap elsewhere on the row to onShopSelect.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.stores.orderstoresearch.view.OrderSuggestStoreView
import cn.DorteMex.domain.store.bean.TabStoreBean

class SuggestAdapter(listener: SuggestListener) :
    RecyclerView.Adapter<SuggestAdapter.SuggestViewHolder>() {
    private var listener: SuggestListener? = listener
    private var keyWord: String? = null
    private val shopList = ArrayList<TabStoreBean>()

    inner class SuggestViewHolder(itemView: OrderSuggestStoreView) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return shopList.count()
    }

    override fun onBindViewHolder(holder: SuggestViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val suggestStoreView = holder.itemView as OrderSuggestStoreView
        suggestStoreView.keyWord = keyWord
        val shop = shopList[position]
        suggestStoreView.bindView(shop)
        (holder.itemView as OrderSuggestStoreView).tvShopName?.setOnClickListener {
            listener?.onShopDetail(shopList[position])
        }
        holder.itemView.setOnClickListener {
            listener?.onShopSelect(shopList[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestViewHolder {
        return SuggestViewHolder(OrderSuggestStoreView(parent.context))
    }

    fun setData(data:List<TabStoreBean>?,key:String?){
        keyWord = key
        // Clearing happens first, so null or empty data leaves the list blank, unlike PoiAdapter,
        // which keeps its old items.
        shopList.clear()
        data?.takeIf { it.isNotEmpty() }?.let { shopList.addAll(it) }
        notifyDataSetChanged()
    }

    interface SuggestListener {
        fun onShopSelect(shop: TabStoreBean, position: Int)
        fun onShopDetail(shop: TabStoreBean)
    }
}
