/*
 * Finds the all-select-case layout and passes it, with the value 1, to the cell's
 * setOnClickListener, so the cell holds the click handling for that layout.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell

class SelectCaseViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val selectCaseLayout: LinearLayout =
        getView(R.id.ll_all_select_case)

    fun bindCell(cell: BaseCell<*, *>) {
        cell.setOnClickListener(selectCaseLayout, 1)
    }

}
