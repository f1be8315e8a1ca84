/*
 * Binds the promise-info cell to a PromiseInfoViewHolder, which initView creates and bindCell
 * fills from the cell's non-null data.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonPromiseInfoCell
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * 正品心智
 */
class PromiseInfoBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var detailPromiseViewHolder: PromiseInfoViewHolder

    override fun bindCell(cell: BaseCell<*, *>) {
        val promiseInfoCell = cell as? CommonPromiseInfoCell
        promiseInfoCell?.let {
            it.t?.let {
                detailPromiseViewHolder.bindPromiseInfo(it,cell)
            }
        }
    }

    /**
     * Stops the paging timer and removes the page callback, so an unbound view no longer pages or
     * moves its tabs; the next bindPromiseInfo sets both up again.
     */
    override fun unbindCell(cell: BaseCell<*, *>?) {
        detailPromiseViewHolder.stopAutoScroll()
        detailPromiseViewHolder.detachPageListener()
    }


    override fun initView(view: View) {
        detailPromiseViewHolder = PromiseInfoViewHolder(view)
    }
}
