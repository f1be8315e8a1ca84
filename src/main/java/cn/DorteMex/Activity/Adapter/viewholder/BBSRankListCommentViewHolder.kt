/*
 * Binds one BBSRankListModel into a ranked-list RecyclerView row. The init block looks up the
 * child views once. bindData, called for each position, styles the row from the list index and
 * picks a rank display from model.rank. It then fills the car image and texts, and sets a click
 * handler that reports the click before opening the model's jump URL.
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
import com.dortemex.android.bbs.R
import app.bbs.helper.CommentRankTracker

class BBSRankListCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var line_top_space: View? = null
    var ll_rank_comment: LinearLayout? = null
    var iv_rank_num: ImageView? = null
    var tv_rank_num: THDesignTextView? = null
    var tv_rank_num_no_rank: THDesignTextView? = null
    var iv_rank_car: ImageView? = null
    var tv_rank_comment_name: THDesignTextView? = null
    var tv_rank_comment_circle: THDesignTextView? = null
    var tv_rank_comment_satis_num: THDesignTextView? = null

    fun bindData(model: BBSRankListModel?, index: Int) {
        // The background follows list position, not rank: index 0 and 1 get their own drawables
        // and every later index gets a plain colour. Every branch sets one, so a recycled row
        // never keeps an old background.
        when (index) {
            0 -> {
                ll_rank_comment?.setBackgroundResource(R.drawable.bbs_rank_list_bg_one)
            }
            1 -> {
                ll_rank_comment?.setBackgroundResource(R.drawable.bbs_rank_list_bg_two)
            }
            else -> {
                ll_rank_comment?.setBackgroundResource(R.color.color_bbs_item_rank_list)
            }
        }
        line_top_space?.visibility = if (index == 0) View.VISIBLE else View.GONE
        // With a null model only the background and spacer change; the rank views, texts and
        // listener keep the previous bind's state.
        model?.apply {
            // Every path sets the visibility of all three rank views because holders are reused.
            // Null or 0 shows the unranked label, and 1 to 3 shows an image (rank 2 selects
            // level_2, and 3 falls to else). Any other value, such as 7 or -1, shows its number as
            // text.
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
            tv_rank_comment_name?.text = circleName ?: ""
            tv_rank_comment_circle?.text = "${reviewsCount}人点评"
            tv_rank_comment_satis_num?.text = rankRatioValue ?: ""
            // The listener is replaced on every bind so it captures this model's circleId, rank
            // and URL. A fast repeat tap is dropped before either the tracking call or navigation.
            itemView.setOnClickListener {
                if (!ClickUtil.isFastDoubleClick()) {
                    CommentRankTracker.reportRankingRankClick(circleId, rank)
                    AppRouter.openUrl(itemView.context, enterCircleJumpUrl)
                }
            }
        }
    }

    /**
     * This runs after the null property initializers above, so the fields hold the looked-up views
     * by the time bindData can be called.
     */
    init {
        line_top_space = itemView.findViewById(R.id.line_top_space)
        ll_rank_comment = itemView.findViewById(R.id.ll_rank_comment)
        iv_rank_num = itemView.findViewById(R.id.iv_rank_num)
        tv_rank_num = itemView.findViewById(R.id.tv_rank_num)
        tv_rank_num_no_rank = itemView.findViewById(R.id.tv_rank_num_no_rank)
        iv_rank_car = itemView.findViewById(R.id.iv_rank_car)
        tv_rank_comment_name = itemView.findViewById(R.id.tv_rank_comment_name)
        tv_rank_comment_circle = itemView.findViewById(R.id.tv_rank_comment_circle)
        tv_rank_comment_satis_num = itemView.findViewById(R.id.tv_rank_comment_satis_num)

    }
}
