/*
 * Shows CarCmsBean items with the same binding as the other car banner adapter: title, image, a
 * top icon when isHasIcon is true, and a tap sent to the listener plus an analytics record. Here
 * each item is one fifth of the screen width, with no dp allowance.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import listeners.OnItemClickListener

class MyCenterCarBannerAdapterNew(context: Context, projectList: List<CarCmsBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mProjectList: List<CarCmsBean>? = null
    private var mContext: Context
    private val mLayoutInflater: LayoutInflater

    private var mOnItemClickListener: OnItemClickListener<CarCmsBean>? = null

    override fun getItemCount(): Int {
        // A null list counts as empty.
        return mProjectList?.size ?: 0
    }

    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CarBannerItemViewHolder) {
            holder.tvProject.text = mProjectList?.get(position)?.title
            // A missing item or null flag compares as not true and hides the icon.
            val isTop = mProjectList?.get(position)?.isHasIcon == true
            holder.tvTopIcon.visibility =
                if (isTop) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            GlideImageLoader.createForContext(mContext)
                .loadSimple(mProjectList?.get(position)?.imgContent, holder.ivTitleIcon)

            // The position is fixed when the item is bound, but the list is read only when it is
            // tapped.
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

    inner class CarBannerItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvProject: TextView = itemView.findViewById(cn.dortemex.kf.R.id.tv_title)
        var tvTopIcon: TextView = itemView.findViewById(R.id.tv_top_icon)
        var ivTitleIcon: ImageView = itemView.findViewById(R.id.iv_title_icon)

        init {
            // Integer division drops any remainder: with screenWidth 1082, each item is 216 pixels
            // wide and 2 pixels are left over.
            val width =
                AppState.screenWidth / 5
            // Inflating against the parent without attaching gives the root view parent-made
            // layout params, so they can be changed here.
            val layoutParams: ViewGroup.LayoutParams = itemView.layoutParams
            layoutParams.width = width
            itemView.layoutParams = layoutParams
        }
    }

    /**
     * A null listener leaves taps recording only the analytics event.
     */
    fun seOnItemClickListener(onItemClickListener: OnItemClickListener<CarCmsBean>?) {
        mOnItemClickListener = onItemClickListener
    }

    fun setProjectList(projectList: List<CarCmsBean>?) {
        mProjectList = projectList

    }

    init {
        mContext = context
        mProjectList = projectList
        mLayoutInflater = LayoutInflater.from(context)
    }
}
