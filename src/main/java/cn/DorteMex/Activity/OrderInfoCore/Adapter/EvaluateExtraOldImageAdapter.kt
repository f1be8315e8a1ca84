/*
 * A RecyclerView adapter that shows comment media items as thumbnails taken from each item's image
 * URL. addData appends, setData replaces and clear empties the list, and each change refreshes the
 * whole list. Tapping a thumbnail builds a gallery from every item in the list and opens
 * PhotoViewUI at the tapped item. Each cell is one fifth of the usable screen width, and its
 * height is 8dp less than its width.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.PhotoViewUI
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.domain.CommentVideoData
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.view.imageview.CommentVideoImage
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class EvaluateExtraOldImageAdapter constructor(private val mContext: Context) :
    RecyclerView.Adapter<EvaluateExtraOldImageAdapter.ViewHolder>() {
    /**
     * The data getter exposes this same list, so outside changes to it are not announced to the
     * RecyclerView.
     */
    private val mData: ArrayList<CommentVideoData> = ArrayList<CommentVideoData>()
    private val mImgLoader: GlideImageLoader
    private var itemClickListener: EvaluateExtraOldImageAdapter.OnItemClickListener? = null

    init {
        mImgLoader = GlideImageLoader.createForContext(mContext)
    }

    fun getItemClickListener(): EvaluateExtraOldImageAdapter.OnItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClickListener: EvaluateExtraOldImageAdapter.OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun addData(list: ArrayList<CommentVideoData>?) {
        // A null or empty list returns early without a refresh.
        if (list == null || list.isEmpty()) return
        mData.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        if (!mData.isEmpty()) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    val data: ArrayList<CommentVideoData>
        get() = mData

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: ArrayList<CommentVideoData>) {
        mData.clear()
        // An empty input still clears the list and refreshes, so the grid ends up empty.
        if (data.isEmpty()) {
            notifyDataSetChanged()
            return
        }
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: EvaluateExtraOldImageAdapter.ViewHolder, i: Int) {
        val picPath = mData[i]
        // The thumbnail always comes from the image URL, even for items that also carry a video
        // URL.
        if (TextUtils.isEmpty(picPath.getImageUrl())) {
            viewHolder.mImg.setImageResource(R.drawable.zhanwei)
        } else {
            GlideImageLoader.createForContext(mContext).loadRoundedNoPlaceholder(
                picPath.getImageUrl(),
                viewHolder.mImg,
                4,
                GlideRoundTransform.CornerType.ALL
            )
        }
        viewHolder.rlItem.setOnClickListener { v ->
            // Prefer the video URL of each item, falling back to its image URL
            val imageUrl = ArrayList<String>()
            // An item with neither URL is skipped, so the clicked item's gallery index is
            // taken as the number of URLs added before it.
            var position = 0
            // The position check runs before the current item's URL is added. For example, take
            // items A (image only), B (no URLs) and C (video). Tapping C gives the gallery [A, C]
            // with position 1. If the tapped item has no URL, position points at the next added
            // URL, or equals the list size when none follows.
            for ((index, bean) in mData.withIndex()) {
                if (index == i) position = imageUrl.size
                if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    imageUrl.add(bean.getVideoUrl())
                } else if (!TextUtils.isEmpty(bean.getImageUrl())) {
                    imageUrl.add(bean.getImageUrl())
                }
            }
            // When no item has any URL, no screen is opened, but the click is still tracked.
            if (!imageUrl.isEmpty()) {
                val intent = Intent(mContext, PhotoViewUI::class.java)
                // Sends the URL list under the key "image" and asks for full-size display.
                intent.putExtra("image", imageUrl)
                intent.putExtra("isFullSize", true)
                // Passes the clicked item's index within the gallery list.
                intent.putExtra("ItemPosition", position)
                mContext.startActivity(intent)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(
                cn.DorteMex.android.R.layout.item_evaluate_extra_old_image,
                viewGroup,
                false
            )
        )
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    private fun getImageItemWidth(): Int {
        return (ScreenUtil.screenWidth - DisplayUtil.dpToPx(mContext, 40f)) / 5
    }

    inner class ViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        /**
         * Public because onBindViewHolder attaches the click handler to this container.
         */
        var rlItem: ViewGroup
        var mImg: CommentVideoImage

        init {
            rlItem = view.findViewById<View>(cn.DorteMex.android.R.id.rl_item) as ViewGroup
            mImg = view.findViewById<View>(R.id.iv_img) as CommentVideoImage
            val layoutParams: ViewGroup.LayoutParams = rlItem.getLayoutParams()
            val width = getImageItemWidth()
            layoutParams.width = width
            // The height is the width minus 8dp. For example, a 192px width at 3x density gives
            // 192 - 24 = 168px.
            layoutParams.height = width - DisplayUtil.dpToPx(mContext, 8f)
            rlItem.setLayoutParams(layoutParams)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
