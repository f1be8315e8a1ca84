/*
 * Binds a nullable list of shop labels into a RecyclerView, one row per label. onCreateViewHolder
 * inflates the row layout, the view holder looks up its three child views once, and
 * onBindViewHolder passes the label at the bound position to bind.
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
import cn.DorteMex.util.GlideImageLoader

class ShopLabelAdapter(
    var tags: ArrayList<ShopLabelDetail>?,
    var context: Context
) : RecyclerView.Adapter<ShopLabelAdapter.ShopLabelViewHolder>() {
    private val imageLoader: GlideImageLoader = GlideImageLoader.fromContext(context)
    override fun getItemCount(): Int {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return tags?.size ?: 0
    }


    override fun onBindViewHolder(holder: ShopLabelViewHolder, position: Int) {
        tags?.let {
            holder.bind(it[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopLabelViewHolder {
        return ShopLabelViewHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.item_store_detail_float_tag, parent, false)
        )
    }

    inner class ShopLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tagTextView: TextView? = itemView.findViewById(R.id.tv_label)
        var descriptionTextView: TextView? = itemView.findViewById(R.id.tv_content)
        var iconView: ImageView? = itemView.findViewById(R.id.iv_title)

        /**
         * Only a showType of 0 hides the icon and shows the label text. For any other value, those
         * two views keep the visibility and text they already had. The description is set on every
         * bind.
         */
        fun bind(shopLabelDetail: ShopLabelDetail) {
            if(shopLabelDetail.showType==0){
                iconView?.visibility = View.GONE
                tagTextView?.visibility = View.VISIBLE
                tagTextView?.text = shopLabelDetail.text
            }


            descriptionTextView?.text=shopLabelDetail.labelDescription
        }
    }
}
