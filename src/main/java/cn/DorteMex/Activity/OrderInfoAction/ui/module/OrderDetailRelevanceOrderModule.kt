/*
 * Shows a list of related orders as cells in one linear container. initModule registers the cell
 * type and adds the container. onCreated then subscribes to the OrderData key, and each list it
 * receives replaces the container's cells with ones parsed from that list. The observer
 * dereferences baseContainer with !!, so initModule must have run before any data arrives.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailRelevanceOrderBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailRelevanceOrderCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailRelevanceOrderView

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

class OrderDetailRelevanceOrderModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    private var baseContainer: BaseContainer? = null
    private var mlist: MutableList<OrderDetailRelevanceOrderBean> = ArrayList()
    private var dataParser = CellCreator<OrderDetailRelevanceOrderBean>(this)
    override fun initModule(registry: CellRegistry?) {
        // The "OrderDataCell" name is the key that parseCellListFromT uses later, so both strings
        // must match or no cells are built.
        registry!!.register("OrderDataCell", OrderDetailRelevanceOrderCell::class.java, OrderDetailRelevanceOrderView::class.java)
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "15").build()
        addContainer(baseContainer, true)
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(OrderData, List::class.java) { t ->
            baseContainer!!.clear()
            mlist.clear()
            mlist.addAll(t as MutableList<OrderDetailRelevanceOrderBean>)
            baseContainer!!.cells = parseCellListFromT(dataParser, mlist, "OrderDataCell")
        }
    }

    companion object {
        val TAG: String = OrderDetailRelevanceOrderModule::class.java.simpleName
        /**
         * The key is built from the class's simple name, giving
         * "OrderDetailRelevanceOrderModule_OrderData", and publishers must post under that exact
         * string.
         */
        val OrderData = "${TAG}_OrderData"
    }
}
