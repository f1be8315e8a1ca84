/*
 * Shows a brand logo in a cell-driven list. The constructor inflates the layout into this
 * LinearLayout, cellInitialized keeps the BrandMindInfo from an OrderSubmitBrandCell, and
 * postBindView loads its imageUrl into img_logo. cellInitialized has to run before postBindView,
 * or nothing loads.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import cn.DorteMex.Activity.OrderSubmit.bean.BrandMindInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitBrandCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader2

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitBrandView : LinearLayout, CellView {

    private var data: BrandMindInfo? = null
    private var itemView: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitBrandCell) {
            this.data = cell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_brand, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // When no OrderSubmitBrandCell has supplied data, the image load is skipped.
        if (data == null) return
        ImageLoader2.withContext(context)
            .loadSimple(data?.imageUrl, this.findViewById(R.id.img_logo))
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
