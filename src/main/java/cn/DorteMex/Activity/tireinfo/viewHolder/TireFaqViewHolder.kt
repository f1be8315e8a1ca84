/*
 * Shows a FAQ entry's question text in the question view; null data leaves the holder's views
 * unchanged.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.View
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireFaqData

class TireFaqViewHolder : BaseViewHolder {
    constructor(itemView: View) : super(itemView)

    fun bind(faqData: TireFaqData?) {
        faqData?.apply {
            setText(R.id.tv_question, questions)
        }
    }
}
