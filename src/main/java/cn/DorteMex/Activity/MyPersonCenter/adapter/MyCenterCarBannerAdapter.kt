/*
 * Shows a row of car items from a CarCmsBean list. Each item gets its title, an image loaded
 * through GlideImageLoader, and a top icon shown only when isHasIcon is true. A tap passes the
 * item to the listener set with seOnItemClickListener and records the click with the analytics
 * helper. Every item is given a fixed width so three fit across the screen after a 132dp
 * allowance.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import cn.DorteMex.util.GlideImageLoader
import cn.dortemex.util.DisplayUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import listeners.OnItemClickListener

class MyCenterCarBannerAdapter(context: Context, projectList: List<CarCmsBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mProjectList: List<CarCmsBean>? = null
    private var mContext: Context
    private val mLayoutInflater: LayoutInflater

    private var mOnItemClickListener: OnItemClickListener<CarCmsBean>? = null

    override fun getItemCount(): Int {
        // A null list yields zero items, so nothing is bound.
        return mProjectList?.size ?: 0
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds CarBannerItemViewHolder, so every holder from this
        // adapter passes this check.
        if (holder is CarBannerItemViewHolder) {
            holder.tvProject.text = mProjectList?.get(position)?.title
            // A null item or null isHasIcon compares as not true, so the icon is hidden.
            val isTop = mProjectList?.get(position)?.isHasIcon == true
            holder.tvTopIcon.visibility =
                if (isTop) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            GlideImageLoader.createForContext(mContext)
                .loadSimple(mProjectList?.get(position)?.imgContent, holder.ivTitleIcon)

            // The lambda keeps the position from bind time and reads the list again when tapped.
            // If setProjectList has since changed the list, the tap reports that list's item at
            // the old position.
            holder.itemView.setOnClickListener {
                mOnItemClickListener?.onItemClick(mProjectList?.get(position))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CarBannerItemViewHolder(
            mLayoutInflater.inflate(
                R.layout.item_car_banner_item,
                parent,
                false
            )
        )
    }

    /**
     * The width is set once, when the holder is created, so it does not change when the holder is
     * rebound to other items.
     */
    inner class CarBannerItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvProject: TextView = itemView.findViewById(cn.dortemex.kf.R.id.tv_title)
        var tvTopIcon: TextView = itemView.findViewById(R.id.tv_top_icon)
        var ivTitleIcon: ImageView = itemView.findViewById(R.id.iv_title_icon)

        init {
            // For example, with screenWidth 1080 and dpToPx giving 396 for 132dp, each item is
            // (1080 - 396) / 3 = 228 pixels wide.
            val width =
                (AppState.screenWidth - DisplayUtil.dpToPx(itemView.context, 132f)) / 3
            // Inflating with the parent but without attaching gives the root view layout params
            // from the parent, so they exist here to be changed.
            val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
            layoutParams.width = width
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * Passing null removes the listener, and taps then only record analytics.
     */
    fun seOnItemClickListener(onItemClickListener: OnItemClickListener<CarCmsBean>?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setProjectList(projectList: List<CarCmsBean>?) {
        mProjectList = projectList

    }

    /**
     * The constructor arguments are stored here; a later setProjectList replaces the list
     * reference.
     */
    init {
        mContext = context
        mProjectList = projectList
        mLayoutInflater = LayoutInflater.from(context)
    }
}
