/*
 * A RecyclerView adapter that shows a list of Uris as square thumbnails, each with a delete
 * control. addData appends, setData replaces and clear empties the list, and each change refreshes
 * the whole list. On bind, an empty path shows a placeholder. Otherwise the row is marked as video
 * or not from the file extension, and the image is loaded with rounded corners. Tapping delete
 * reports the row position to the registered listener and records the click for analytics.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.file.FileSizeUtils
import app.image2.MediaFileUtil
import cn.DorteMex.util.GlideRoundTransform
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.view.imageview.CommentVideoImage
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ContentImageAdapter constructor(private val mContext: Context) :
    RecyclerView.Adapter<ContentImageAdapter.ViewHolder>() {
    /**
     * The data getter returns this same list, so changes made through it do not notify the
     * RecyclerView.
     */
    private val mData: ArrayList<Uri> = ArrayList()
    private val mImgLoader: GlideImageLoader
    private var itemClickListener: ContentImageAdapter.OnItemClickListener? = null

    init {
        mImgLoader = GlideImageLoader.createForContext(mContext)
    }

    fun getItemClickListener(): ContentImageAdapter.OnItemClickListener? {
        return itemClickListener
    }

    fun setItemClickListener(itemClickListener: ContentImageAdapter.OnItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    fun addData(list: ArrayList<Uri>?) {
        // A null or empty list returns early and triggers no refresh.
        if (list == null || list.isEmpty()) return
        mData.addAll(list)
        notifyDataSetChanged()
    }

    fun clear() {
        // Skips the refresh when there is nothing to remove.
        if (!mData.isEmpty()) {
            mData.clear()
            notifyDataSetChanged()
        }
    }

    val data: ArrayList<Uri>
        get() = mData

    override fun getItemCount(): Int {
        return mData.size
    }

    fun setData(data: ArrayList<Uri>) {
        mData.clear()
        mData.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ContentImageAdapter.ViewHolder, i: Int) {
        val picPath = mData[i]
        // Checks the Uri's path component. A Uri with no path counts as empty and gets the
        // placeholder.
        if (TextUtils.isEmpty(picPath.path)) {
            viewHolder.mImg.setImageResource(R.drawable.zhanwei)
        } else {
            // The video marker comes only from the extension of the path, not from the file's
            // content.
            viewHolder.mImg.setCenterImgShow(
                MediaFileUtil.isVideo(FileSizeUtils.getFileExtension(picPath.path)),
                0
            )
            // Loads with corner argument 4 on all corners and no placeholder while loading.
            GlideImageLoader.createForContext(mContext).loadRoundedNoPlaceholder(
                picPath.path,
                viewHolder.mImg,
                4,
                GlideRoundTransform.CornerType.ALL
            )
        }
        // The listener receives the position this row had when it was bound.
        viewHolder.viewDelete.setOnClickListener { v ->
            if (itemClickListener != null) {
                itemClickListener!!.onItemClick(i)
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
                cn.DorteMex.android.R.layout.item_evaluate_image,
                viewGroup,
                false
            )
        )
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    private fun getImageItemWidth(): Int {
        // Five cells share the screen width minus 40dp, and integer division drops the remainder.
        // For example, a 1080px screen at 3x density gives (1080 - 120) / 5 = 192px.
        return (ScreenUtil.screenWidth - DisplayUtil.dpToPx(mContext, 40f)) / 5
    }

    inner class ViewHolder constructor(view: View) :
        RecyclerView.ViewHolder(view) {
        private var rlItem: ViewGroup
        var mImg: CommentVideoImage
        var viewDelete: View

        init {
            rlItem = view.findViewById<View>(cn.DorteMex.android.R.id.rl_item) as ViewGroup
            mImg = view.findViewById<View>(R.id.iv_img) as CommentVideoImage
            viewDelete = view.findViewById(cn.DorteMex.android.R.id.view_delete)
            // Makes the item container a square, with width and height both set to one fifth of
            // the usable width.
            val layoutParams: ViewGroup.LayoutParams = rlItem.getLayoutParams()
            val width = getImageItemWidth()
            layoutParams.height = width
            layoutParams.width = width
            rlItem.setLayoutParams(layoutParams)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
