/*
 * Shows an order's after-sale records as a list of cells, one cell per record. initModule
 * registers the "OrderAfterSaleCell" type with its cell and view classes and adds a single linear
 * container. onCreated then observes the after-sale key, and each list it receives is parsed into
 * cells that fill that container. initModule must run before onCreated, because the observer
 * dereferences baseContainer with !!.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context

import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailAfterSaleCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailAfterSaleView
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSalesVer2

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

//订单售后列表
class OrderDetailAfterSaleModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {


    /**
     * The live-data key is the class's simple name plus "_AfterSaleData", so a publisher must use
     * getAfterSaleData() to reach this module.
     */
    companion object AfterSaleDataKeys {
        private val TAG: String = OrderDetailAfterSaleModule::class.java.simpleName

        private val AfterSaleData = "${TAG}_AfterSaleData"

        fun getAfterSaleData() = AfterSaleData

        fun getTag() = TAG
    }

    //父容器
    private var baseContainer: BaseContainer? = null

    //售后
    private var mlist = mutableListOf<RefundCustomerSalesVer2>()

    //parser
    private var dataParser = CellCreator<RefundCustomerSalesVer2>(this)

    /**
     * The cell type string registered here must match the one passed to parseCellListFromT in
     * onCreated, or the parsed cells have no registered view.
     */
    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry!!.register(
            "OrderAfterSaleCell",
            OrderDetailAfterSaleCell::class.java,
            OrderDetailAfterSaleView::class.java
        )


        baseContainer = BaseContainer.ContainerBuilder("container-linear", this@OrderDetailAfterSaleModule, "10").build()
        addContainer(baseContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        // 售后数据源
        observeLiveData(
            getAfterSaleData(),
            List::class.java
        ) {
            // Clearing both the container and mlist first means each emission fully replaces the
            // shown records rather than adding to them.
            baseContainer!!.clear()
            mlist.clear()
            // The observer is registered with the raw List class, so this cast is what fixes the
            // element type; an empty list leaves the container with no cells.
            mlist.addAll(it as MutableList<RefundCustomerSalesVer2>)
            baseContainer!!.setCells(
                parseCellListFromT(
                    dataParser,
                    mlist,
                    "OrderAfterSaleCell"
                )
            )

        }
    }


}
