package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.OrderSubmit.adapter.OrderConfirmSubmitServiceAdapter
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceParentInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitServiceCell
import cn.DorteMex.android.R

import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Cell view for the order submit service-assurance block: lists the bound service items (icon,
 * title, content, and an arrow that opens the item's jump URL).
 */
class OrderSubmitServiceView : RelativeLayout, CellView {

    private var data: ServiceInsuranceParentInfo? = null
    private var itemView: View? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitServiceCell) {
            this.data = cell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_service, this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = LinearLayoutManager(context)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (data == null) return
        // A fresh adapter per bind, since the adapter only appends.
        val adapter = OrderConfirmSubmitServiceAdapter(context)
        adapter.addData(data?.serviceInsuranceInfos)
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = adapter
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
