/*
 * Binds a rank cell by passing its non-null data to a RankViewHolder made in initView; other cell
 * types and null data are ignored.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonRankCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder.RankViewHolder
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class RankBinder(context: Context?) : ViewHolderCreator.ViewHolder(context) {
    
    private lateinit var commonRankVH: RankViewHolder
    
    override fun bindCell(cell: BaseCell<*, *>) {
        val rankCell = cell as? CommonRankCell
        rankCell?.t?.let {
            commonRankVH.bindView(it,cell)
        }
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

    /**
     * Must run before bindCell, because reading the lateinit holder earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initView(view: View) {
        commonRankVH = RankViewHolder(view)
    }
}
