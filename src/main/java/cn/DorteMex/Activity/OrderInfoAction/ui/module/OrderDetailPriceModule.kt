/*
 * Shows the order detail price section as a single cell. It registers the price cell and view
 * under "OrderPriceCell", builds one linear container, and toggles the price section open or
 * closed when the cell reports event type 0. Each order data update clears the container and adds
 * a newly parsed cell.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailPriceCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailPriceView

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.support.ClickService

/**
 * 【价格栏】 | [OrderDetailPriceView]
 */
class OrderDetailPriceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    /**
     * Latest order data from the observer; it stays null until the first update, or after a null
     * one, and the click handler ignores clicks while it is null.
     */
    private var orderInfoData: OrderDeatilMessageData? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.register("OrderPriceCell", OrderDetailPriceCell::class.java, OrderDetailPriceView::class.java)

        // The observer uses this container with !!, so it must be built here before any data
        // arrives.
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "7").build()
        this.addContainer(baseContainer!!, true)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (eventType == 0) {//[价格]布局是否打开/收起
                    if (orderInfoData == null) return
                    orderInfoData!!.isPriceExpland = !orderInfoData!!.isPriceExpland
                    // Redraws only the clicked cell so its view reads the flipped flag.
                    cell!!.notifyCellChanged()
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()

        // Each update rebuilds the container, so it holds exactly one price cell for the newest
        // data.
        this.observeLiveData(OrderInfoDetailPage.orderDataKey, OrderDeatilMessageData::class.java) { data ->

            baseContainer!!.clearCells()
            //数据为空时刷新曝光列表
            if (data == null) {
                refreshExposeList()
            }
            // This is stored even when null, and a cell is still parsed and added for the null
            // value.
            orderInfoData = data
            val cell = this.parseCellFromT(CellCreator(this), orderInfoData, "OrderPriceCell")
            baseContainer!!.addCell(cell)
        }
    }
}
