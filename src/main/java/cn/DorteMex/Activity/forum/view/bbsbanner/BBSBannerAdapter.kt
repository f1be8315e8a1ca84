/*
 * Feeds a list of banner image beans to a RecyclerView adapter. onCreateViewHolder inflates one
 * image item per page, and onBindViewHolder hands the bean at that position to
 * BBSBannerViewHolder. The holder loads the bean's image URL and sends taps to the shared click
 * listener. setData swaps in a new list and calls notifyDataSetChanged, so every visible page is
 * rebound.
 */
package cn.DorteMex.Activity.forum.view.bbsbanner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.model.BBSBannerImagesBean
import cn.DorteMex.util.ImageLoader2
import com.dortemex.android.bbs.R
import v6.OrderConfirmContract

class BBSBannerAdapter(private var context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mList: List<BBSBannerImagesBean>? = null
    /**
     * Read on each bind, so a listener set after setData reaches only the pages bound after that.
     */
    var mBBSBannerClickListener: OrderConfirmContract? = null

    override fun getItemCount(): Int {
        // Returns 0 for a null or empty list, so no page is bound until setData has supplied
        // items.
        return if (mList.isNullOrEmpty()) 0 else mList!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BBSBannerViewHolder) {
            val data = if (mList.isNullOrEmpty()) null else mList!![position]
            holder.bindData(position, data, mBBSBannerClickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
            .inflate(R.layout.bbs_banner_item_layout, parent, false)
        return BBSBannerViewHolder(inflate)
    }

    class BBSBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_banner: ImageView? = null

        init {
            img_banner = itemView.findViewById(R.id.img_banner)
        }

        fun bindData(
            position: Int,
            data: BBSBannerImagesBean?,
            listener: OrderConfirmContract?
        ) {
            ImageLoader2.withContext(itemView.context)
                .loadSimple(data?.imageUrl, img_banner)

            img_banner?.setOnClickListener {
                // The position and bean are captured at bind time, so a tap reports the page this
                // view was last bound to.
                listener?.onItemClick(position, data)
            }
        }
    }

    // A null or empty list leaves the current data untouched
    fun setData(dataList: List<BBSBannerImagesBean>?) {
        if (dataList.isNullOrEmpty()) return
        mList = dataList
        notifyDataSetChanged()
    }
}
