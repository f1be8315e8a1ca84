/*
 * Base holder for ranking banner rows that shows a rank either as a medal image or as plain text,
 * using views that a subclass passes in from its own binding.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.weidget.THDesignTextView
import com.dortemex.android.bbs.R

open class BBSRankBaseBannerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun setRank(rankImg: ImageView?, ranText: THDesignTextView?, rank: Int?) {
        // Any rank up to 3 takes the image branch: 1 and 2 get their own drawables, while 3, 0 or
        // a negative rank get the level-3 one; null shows empty text.
        if (null != rank && rank <= 3) {
            rankImg?.visibility = View.VISIBLE
            ranText?.visibility = View.GONE
            rankImg?.setImageResource(
                when (rank) {
                    1 -> R.drawable.bbs_icon_rank_level_1
                    2 -> R.drawable.bbs_icon_rank_level_2
                    else -> R.drawable.bbs_icon_rank_level_3
                }
            )
        } else {
            rankImg?.visibility = View.GONE
            ranText?.visibility = View.VISIBLE
            ranText?.text = rank?.toString() ?: ""
        }
    }

}
