/*
 * Binds a product comment to a CommentItemViewHolder and reports the row's bottom edge to the
 * comment header. Each scroll-state notification makes this holder publish its itemView bottom
 * under AUTO_LD_COMMENT_ITEM_BOTTOM. CommonCommentHeadCellView observes that value to close its
 * tab-status range.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCommentItemCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.holder.CommentItemViewHolder
import cn.DorteMex.domain.ProductComments
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

class CommonCommentItemCellView(context: Context) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var viewHolder: CommentItemViewHolder
    /**
     * Keeps the last non-null comment, so a cell without data is bound with the previous one.
     */
    private var productComments: ProductComments? = null
    private var observedCell: BaseCell<*, *>? = null


    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell is CommonCommentItemCell) {
            cell.run {
                if (t != null) {
                    productComments = t as ProductComments
                    // Registered once per cell bound to this holder, so repeated binds add no
                    // more observers.
                    if (observedCell !== cell) {
                        observedCell = cell
                        observeLiveData("LD_SCROLL_STATE_ID_AUTO", Boolean::class.java) {
                            // Every bound comment item writes to this same key, so the header uses
                            // whichever bottom was published most recently. The bottom is read
                            // when the notification fires, not when the cell is bound.
                            setLiveData("AUTO_LD_COMMENT_ITEM_BOTTOM", Int::class.java, viewHolder.itemView.bottom)
                        }
                    }
                }
            }
        }
        viewHolder.bind(productComments, cell)
    }

    override fun initView(view: View) {
        viewHolder = CommentItemViewHolder(view)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }
}
