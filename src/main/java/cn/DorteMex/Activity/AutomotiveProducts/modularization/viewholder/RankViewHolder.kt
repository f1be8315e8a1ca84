/*
 * Shows a ranking entry's title and makes the row clickable through the cell only when the entry
 * has a detail URL.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RankModule
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

class RankViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val rlRank: RelativeLayout
    private val tvRankContent: TextView

    init {
        rlRank = getView(R.id.rl_rank)
        tvRankContent = getView(R.id.tv_rank_content)
    }

    @SuppressLint("SetTextI18n")
    fun bindView(rankModule: RankModule?, cell: BaseCell<*, *>) {
        // Expose tags are cleared on every bind and added back only when a module is present.
        cell.clearExposeUri()
        if (rankModule != null) {
            cell.addExposeUri("排行榜")
            tvRankContent.text = "${rankModule.rankTitle}"
            // Without a URL the row's listener is set to null, so a recycled holder does not keep
            // a click handler from an earlier item.
            if (rankModule.rankDetailUrl != null){
                cell.setOnClickListener(rlRank, 1)
            } else {
                rlRank.setOnClickListener(null)
            }
        }
    }

}
