/*
 * Looks up the all-comments row once at construction and, on each bind, hands it to the cell's
 * click handling with code 1.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.widget.LinearLayout

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R

import com.dortemex.ui.component.cell.BaseCell

/**
 * 所有评论
 */
class AllCommentsViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val allCommentsLayout: LinearLayout = getView(R.id.ll_all_comments)

    fun bindCommentsClick(cell: BaseCell<*, *>) {
        cell.setOnClickListener(allCommentsLayout, 1)
    }
}
