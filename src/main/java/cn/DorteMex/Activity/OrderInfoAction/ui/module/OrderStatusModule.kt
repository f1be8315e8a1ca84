/*
 * Shows the order's status header on the order detail page. initModule registers the
 * "OrderStatusCell" type with its cell and view classes and adds one linear container with a
 * header background 250 high. onCreated then listens on the STATUS_DATA live-data key. Each
 * non-null status object is stored, turned into a cell of that registered type and handed to the
 * container. initModule has to run before data arrives, because while baseContainer is still null
 * the safe call at the end skips the cell.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailStatusInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderStatusCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailStatusView
import cn.DorteMex.android.R
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

class OrderStatusModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    companion object {
        val TAG = OrderStatusModule::class.java.simpleName
        /**
         * Live-data key built from the simple class name, so it reads
         * "OrderStatusModule_StatusData"; publishers must use exactly this key.
         */
        val STATUS_DATA = TAG + "_StatusData"
    }

    private var statusData: OrderDetailStatusInfoData? = null
    private var baseContainer: BaseContainer? = null

    override fun initModule(registry: CellRegistry?) {
        // The same type string is passed to parseCellFromT in onCreated to build the cell, so the
        // two must stay identical.
        registry!!.register("OrderStatusCell", OrderStatusCell::class.java, OrderDetailStatusView::class.java)
        baseContainer = ModuleContainerFactory.create(null, BackgroundStyle.DefaultStyleBuilder().setBackgroundResource(R.drawable.icon_order_detail_head).bgHeight(250), BaseContainer.ContainerBuilder("container-linear", this, "1"))
        addContainer(baseContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        // Null emissions return early, leaving the module's visibility and any cells already added
        // unchanged.
        observeLiveData(STATUS_DATA, OrderDetailStatusInfoData::class.java) { it ->
            if (it == null) {
                return@observeLiveData
            }
            visible = true
            this.statusData = it
            val orderStatusCell = parseCellFromT(CellCreator(this), this.statusData, "OrderStatusCell")
            // Each non-null emission adds one more cell here; this code never removes earlier
            // ones.
            baseContainer?.addCells(listOf(orderStatusCell))
        }
    }
}
