/*
 * Binds one BBSRankListModel into a row of a value-ranked list. Views are found once in init.
 * bindData then styles the row by adapter index and chooses among the unranked label, the rank
 * image or the rank number from model.rank. It fills the car image, model name, optional circle
 * label and ratio, and sets a click handler that reports circleId, rank and vehicleID before
 * opening the model's jump URL.
 */
package cn.DorteMex.Activity.Adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.bbs.R
import app.bbs.helper.CommentRankTracker

class BBSRankListValueViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var line_top_space: View? = null
    var ll_rank_value: LinearLayout? = null
    var iv_rank_num: ImageView? = null
    var tv_rank_num: THDesignTextView? = null
    var tv_rank_num_no_rank: THDesignTextView? = null
    var iv_rank_car: ImageView? = null
    var tv_rank_value_name: THDesignTextView? = null
    var tv_rank_value_circle: THDesignTextView? = null
    var icon_rank_value_circle: IconFontTextView? = null
    var tv_rank_comment_ratio_num: THDesignTextView? = null

    fun bindData(model: BBSRankListModel?, index: Int) {
        // The top two positions get distinct drawables and all others get a colour. Setting one in
        // every branch keeps a recycled row from showing a stale background.
        when (index) {
            0 -> {
                ll_rank_value?.setBackgroundResource(R.drawable.bbs_rank_list_bg_one)
            }
            1 -> {
                ll_rank_value?.setBackgroundResource(R.drawable.bbs_rank_list_bg_two)
            }
            else -> {
                ll_rank_value?.setBackgroundResource(R.color.color_bbs_item_rank_list)
            }
        }
        // The spacer appears only above the first row.
        line_top_space?.visibility = if (index == 0) View.VISIBLE else View.GONE
        // A null model updates nothing below, leaving the previous bind's texts, images and
        // listener in place.
        model?.apply {
            // Rank 0 is treated like null, as unranked. Every path sets all three rank views'
            // visibility because holders are reused. For example, rank 12 hides the image and
            // shows "12", while rank 1 shows the level_1 image.
            if (rank == null || rank == 0) {
                iv_rank_num?.visibility = View.GONE
                tv_rank_num?.visibility = View.GONE
                tv_rank_num_no_rank?.visibility = View.VISIBLE
            } else {
                tv_rank_num_no_rank?.visibility = View.GONE
                if (rank in 1..3) {
                    iv_rank_num?.visibility = View.VISIBLE
                    tv_rank_num?.visibility = View.GONE
                    val rankResId = when (rank) {
                        1 -> R.drawable.bbs_icon_rank_level_1
                        2 -> R.drawable.bbs_icon_rank_level_2
                        else -> R.drawable.bbs_icon_rank_level_3
                    }
                    iv_rank_num?.setImageResource(rankResId)
                } else {
                    iv_rank_num?.visibility = View.GONE
                    tv_rank_num?.visibility = View.VISIBLE
                    tv_rank_num?.text = rank.toString()
                }
            }
            GlideImageLoader.createForContext(itemView.context)
                .loadSimple(vehicleImageUrl, iv_rank_car)
            tv_rank_value_name?.text = modelDisplayName ?: ""
            // A null or blank circleName clears the text and hides its icon together. Otherwise
            // the name gets a fixed suffix and the icon is shown again, so a reused row never
            // pairs an icon with an empty label.
            if (circleName.isNullOrBlank()) {
                tv_rank_value_circle?.text = ""
                icon_rank_value_circle?.visibility = View.GONE
            } else {
                tv_rank_value_circle?.text = "${circleName}车友圈"
                icon_rank_value_circle?.visibility = View.VISIBLE
            }
            tv_rank_comment_ratio_num?.text = rankRatioValue ?: ""
            // The listener is reassigned on each bind to capture the current model. ClickUtil's
            // double-click check gates both the tracking call and the navigation.
            itemView.setOnClickListener {
                if (!ClickUtil.isFastDoubleClick()) {
                    CommentRankTracker.reportRankingValueRankClick(circleId, rank, vehicleID)
                    AppRouter.openUrl(itemView.context, enterCircleJumpUrl)
                }
            }
        }
    }

    /**
     * This runs after the fields' null initializers and fills them before any bindData call. An id
     * missing from the layout leaves its field null, and the ?. calls skip it.
     */
    init {
        line_top_space = itemView.findViewById(R.id.line_top_space)
        ll_rank_value = itemView.findViewById(R.id.ll_rank_value)
        iv_rank_num = itemView.findViewById(R.id.iv_rank_num)
        tv_rank_num = itemView.findViewById(R.id.tv_rank_num)
        tv_rank_num_no_rank = itemView.findViewById(R.id.tv_rank_num_no_rank)
        iv_rank_car = itemView.findViewById(R.id.iv_rank_car)
        tv_rank_value_name = itemView.findViewById(R.id.tv_rank_value_name)
        tv_rank_value_circle = itemView.findViewById(R.id.tv_rank_value_circle)
        icon_rank_value_circle = itemView.findViewById(R.id.icon_rank_value_circle)
        tv_rank_comment_ratio_num = itemView.findViewById(R.id.tv_rank_comment_ratio_num)

    }
}
