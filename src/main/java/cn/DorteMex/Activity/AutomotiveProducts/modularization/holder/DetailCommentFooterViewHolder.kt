/*
 * Binds the comment-list footer by registering its ll_all_comments layout as a click target on the
 * BaseCell under id 1.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.LinearLayout

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

class DetailCommentFooterViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val allCommentsLayout: LinearLayout

    init {
        allCommentsLayout = getView(R.id.ll_all_comments) as LinearLayout
    }

    fun bind(baseCell: BaseCell<*, *>) {
        // Only allCommentsLayout is registered here, and itemView itself gets no listener from
        // this bind.
        baseCell.setOnClickListener(allCommentsLayout, 1)
    }
}
