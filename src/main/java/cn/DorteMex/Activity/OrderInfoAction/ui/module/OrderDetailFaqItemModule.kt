/*
 * Module that lists order FAQ items in one linear container and hands a tapped question to the
 * customer-service helper. initModule registers the cell type, builds the container and installs
 * the click handler. onCreated reads orderId from the intent and observes the FAQDATA live data,
 * which the page fills after its request returns. Each non-empty list that arrives rebuilds the
 * cells. A tap on a cell starts a chat carrying orderId and that cell's question, and onDestroy
 * clears the helper's requesting flag.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailFaqItemBean
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailFaqItemCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailFaqItemView
import cn.DorteMex.KeFu.KeFuHelper
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

class OrderDetailFaqItemModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    companion object{
        val TAG = "OrderDetailFaqItemModule"
        /**
         * Live-data key shared with the page, which publishes the fetched list under it; built
         * from TAG, so it reads OrderDetailFaqItemModule_FAQDATA.
         */
        var FAQDATA = TAG + "_FAQDATA"
    }

    private var baseContainer: BaseContainer? = null

    private var orderId :String? = null

    override fun initModule(cellRegistry: CellRegistry?) {
        // The same cell type string is passed to parseCellListFromT in onCreated, which ties each
        // parsed bean to this cell and view pair.
        cellRegistry!!.registerCellType("OrderDetailFqaItemCell", OrderDetailFaqItemCell::class.java,OrderDetailFaqItemView::class.java)
        val containerBuilder: BaseContainer.ContainerBuilder = BaseContainer.ContainerBuilder("container-linear", this, "1")
        val containerStyleBuilder = BackgroundStyle.DefaultStyleBuilder()
        val containerStyle: BackgroundStyle = BackgroundStyle(containerStyleBuilder)
        containerBuilder.container.style = containerStyle
        baseContainer = containerBuilder.build()
        addContainer(baseContainer, true)
        addClickSupport(object :ClickService{
            override fun onClick(view: View?, cell: BaseCell<*, *>?, type: Int) {
                // Only click type 0 opens the chat; other click types are ignored.
                if(type == 0){
                    getFAQMessage(
                        (cell as OrderDetailFaqItemCell).orderDetailFaqBean?.question)
                }
            }

        })
    }

    override fun onCreated() {
        super.onCreated()
        // Read from the intent bundle for getFAQMessage; stays null if the bundle has no orderId.
        orderId = dataCenter.getIntentBundle().getString("orderId")

        observeLiveData(FAQDATA, List::class.java) {
            // A null or empty list leaves the current cells in place; otherwise the container is
            // cleared and refilled, so a later emission replaces the items instead of appending to
            // them.
            if(!it.isNullOrEmpty()){
                val list = ArrayList<BaseCell<*, *>>()
                val cellData = ArrayList<OrderDetailFaqItemBean>()
                cellData.clear()
                list.clear()
                baseContainer!!.clearCells()
                (it as List<OrderDetailFaqItemBean>).let { it1 ->
                    cellData.addAll(it1)
                }
                // Each bean in cellData becomes one cell of the registered type.
                val cells = parseCellListFromT(
                    CustomCellDataParser(this),
                    cellData,
                    "OrderDetailFqaItemCell"
                )
                list.addAll(cells)
                baseContainer!!.addCells(list)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The helper comes from getInstance and is shared, so its requesting flag is reset when
        // this module is torn down.
        KeFuHelper.getInstance().setRequesting(false)
    }

    /**
     * Starts a chat tagged with the FAQ page id and orderId, passing the tapped question as the
     * message to send automatically; a null question is passed through unchanged.
     */
    fun getFAQMessage(question: String?) {
        KeFuHelper.getInstance()
            .setPageUrl("/order/faq")
            .setSourceText("订单问答")
            .setPageId("Page-Order-topquestions")
            .setOrderId(orderId)
            .setAutoSendMsg(question)
            .start(activity)
    }

}
