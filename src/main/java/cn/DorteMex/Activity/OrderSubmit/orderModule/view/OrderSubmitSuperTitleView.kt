/*
 * A RelativeLayout that inflates the super-value title layout into itself when constructed. When
 * the cell framework initializes it with an OrderSubmitSuperTitleCell, it keeps that cell's data.
 * Its bind and unbind hooks do nothing.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperTitleCell
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitSuperTitleView(context: Context) : RelativeLayout(context), CellView {

    private var itemView: View? = null

    private var data: SuperValueItemInfoBean? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Cells of any other type, or null, leave the stored data unchanged.
        if (cell is OrderSubmitSuperTitleCell) {
            data = cell.data
        }
    }


    fun initView() {
        // Because this view is passed as root, the layout is attached as a child, and the returned
        // value is this view itself.
        itemView = View.inflate(context, R.layout.layout_order_submit_super_item_title, this)


    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
