/*
 * Binds one FAQ entry into a TireFaqLayout and numbers it by the cell's position excluding header
 * and footer rows. Null data leaves the layout as it was.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.widget.TireFaqLayout
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireFaqData

import com.dortemex.ui.component.cell.BaseCell

class TireFaqViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val llFaq: TireFaqLayout = getView(R.id.ll_faq)

    fun bindFaq(data: TireFaqData?, cell: BaseCell<*, *>) {
        data?.let { llFaq.setData(cell.positionExcludeHeaderAndFooter, it) }
    }

}
