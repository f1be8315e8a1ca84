/*
 * Hands a CommonCarefullyTopicHeadCell straight to a SelectCaseViewHolder created in initView. No
 * data is extracted here, so the holder reads what it needs from the cell itself.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCarefullyTopicHeadCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.SelectCaseViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonCarefullyTopicHeadCellView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var mCommonSelectCaseHeadVH: SelectCaseViewHolder

    /**
     * This override takes a nullable cell. A null or differently typed cell fails the is check,
     * and nothing is bound.
     */
    override fun bindCell(cell: BaseCell<*, *>?) {
        if (cell is CommonCarefullyTopicHeadCell) {
            cell.run {
                mCommonSelectCaseHeadVH.bindCell(this)
            }
        }
    }

    override fun initView(view: View) {
        mCommonSelectCaseHeadVH = SelectCaseViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

}
