/*
 * Binds a specification-parameter cell by giving its data to a SpecificationParamViewHolder
 * created in initView.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonSpecificationParamCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.SpecificationParamViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class SpecificationParamBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var specificationParamVH: SpecificationParamViewHolder

    /**
     * The cell may be null here; a null cell or any other cell type makes the as? cast give null,
     * so binding is skipped.
     */
    override fun bindCell(cell: BaseCell<*, *>?) {
        val specificationCell = cell as? CommonSpecificationParamCell
        specificationCell?.t?.let {
            specificationParamVH.bindView(it, specificationCell)
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {

    }

    override fun initView(view: View) {
        specificationParamVH = SpecificationParamViewHolder(view)
    }
}
