/*
 * Shows an order's status block. The constructor inflates the layout into this view,
 * cellInitialized takes the status data from an OrderStatusCell, and postBindView then writes the
 * status name, description and icon. Calls must come in that order: binding before cellInitialized
 * finds no data and leaves the views untouched.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderStatusCell
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailStatusView(mContext: Context?) : LinearLayout(mContext), CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null
    private var statusInfo: OrderDetailStatusInfoData? = null
    private var itemView: View? = null

    init {
        initView()
    }

    fun bindData() {

        // This is also reached when the cell was not an OrderStatusCell, because statusInfo is
        // only assigned for that type.
        if (statusInfo == null) {
            return
        }
        // orEmpty turns a null field into an empty string, so the text is cleared rather than left
        // unchanged.
        findViewById<TextView>(R.id.explain_status).text = statusInfo?.detailStatusName.orEmpty()
        findViewById<TextView>(R.id.explain_status_content).text = statusInfo?.description.orEmpty()
        ImageLoader.with(context)
            .loadImage(statusInfo?.statusBgImage, findViewById(R.id.explain_status_ico))

    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderStatusCell) {
            statusInfo = cell.statusInfo
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(
            context,
            R.layout.layout_order_detail_status, this
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
