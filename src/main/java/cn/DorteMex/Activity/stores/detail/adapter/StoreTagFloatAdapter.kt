/*
 * Lists shop label details as rows in a RecyclerView. Each row shows the label description and,
 * for showType 0, the label text as its title with the title image hidden. A null tagList yields
 * no rows.
 */
package cn.DorteMex.Activity.stores.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.ShopLabelDetail
import cn.DorteMex.util.ImageLoader2

class StoreTagFloatAdapter(var tagList: ArrayList<ShopLabelDetail>?, var context: Context) :
    RecyclerView.Adapter<StoreTagFloatAdapter.ViewHolder>() {

    private var imageloader: ImageLoader2 = ImageLoader2.createForContext(context)

    override fun getItemCount(): Int {
        // A null list counts as zero items, so onBindViewHolder is never reached for it.
        return tagList?.size ?: 0
    }

    override fun onBindViewHolder(holder: StoreTagFloatAdapter.ViewHolder, position: Int) {
        tagList?.let {
            holder.bindView(it[position])
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTagFloatAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_store_detail_float_tag,
                parent,
            false))
    }

    /**
     * The row views are looked up once per holder in init and reused on every bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView? = null
        var tvExtra: TextView? = null
        var ivTitle: ImageView? = null

        init {
            tvTitle = itemView.findViewById(R.id.tv_title)
            tvExtra = itemView.findViewById(R.id.tv_extra)
            ivTitle = itemView.findViewById(R.id.iv_title)
        }

        fun bindView(shopLabelDetail: ShopLabelDetail) {
            // Only showType 0 sets visibility and text. For any other value, a recycled row keeps
            // whatever title and image state it was last bound with.
            when (shopLabelDetail.showType) {
                //文字样式
                0 -> {
                    ivTitle?.visibility = View.GONE
                    tvTitle?.visibility = View.VISIBLE
                    tvTitle?.text = shopLabelDetail.text
                }
            }
            // The description is set for every showType, even when the title branch does not run.
            tvExtra?.text = shopLabelDetail.labelDescription
        }
    }
}
