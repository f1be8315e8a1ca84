/*
 * Lists LastProjectItem entries as dropdown rows, each with a thumbnail, a name, a count in
 * parentheses and a check mark. onCreateViewHolder inflates each row, ViewHolder looks up its
 * views once, and onBindViewHolder fills them for a position. Tapping a row passes that row's item
 * to onItemClick. Only the row whose bucketId equals selectedBucketId shows the check mark.
 */
package cn.DorteMex.mediaComponent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.android.R
import cn.DorteMex.mediaComponent.entity.LastProjectItem
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignIconFontTextView
import cn.DorteMex.weidget.THDesignTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *  下拉列表
 */
open class LastProjectDropdownAdapter(
    var mContext: Context?,
    var items: List<LastProjectItem>?,
    var onItemClick: (LastProjectItem) -> Unit,
    var selectedBucketId: String? = null,
) : RecyclerView.Adapter<LastProjectDropdownAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val item = items?.get(i)
        // A null entry skips all binding for that row.
        item?.let {
            // 加载图片
            GlideImageLoader.withContext(mContext).loadSimple(item.localPath ?: "", holder.icon)
            // 名称
            holder.text.setText(item.name ?: "")
            // 数量
            holder.textNum.setText("(${item.count ?: 0})")
            // The listener captures this row's item; rebinding the holder replaces it with the new
            // item.
            holder.itemView.setOnClickListener {
                onItemClick(item)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            //选中状态
            if (selectedBucketId != null && item.bucketId == selectedBucketId) {
                holder.iconCheck.visibility = View.VISIBLE
            } else {
                holder.iconCheck.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.media_item_last_project_dropdown, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(cn.dortemex.kf.R.id.iv_icon)
        val text: THDesignTextView = itemView.findViewById(cn.dortemex.kf.R.id.tv_text)
        val textNum: THDesignTextView = itemView.findViewById(cn.dortemex.kf.R.id.tv_num)
        val iconCheck: THDesignIconFontTextView = itemView.findViewById(R.id.iconCheck)
    }
}
