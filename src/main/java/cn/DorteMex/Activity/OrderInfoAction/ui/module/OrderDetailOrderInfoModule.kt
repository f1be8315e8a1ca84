/*
 * Shows an order's detail card and handles its two click actions. When the page publishes order
 * data, the container is refilled with one OrderDetailCell, and the data and order number are kept
 * for the click handler. Click event 0 flips the stored order's expand flag and redraws the
 * container. Event 1 copies the order number to the clipboard and shows a short confirmation.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInvoiceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailOrderInfoCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailOrderInfoView
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.StringUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

class OrderDetailOrderInfoModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * The single container is set in initModule, and the order observer uses it with !!.
     */
    private var baseContainer: BaseContainer? = null
    private var orderInfoData: OrderDeatilMessageData? = null
    private var orderNo: String? = null
    private var invoiceData: OrderInvoiceInfoData? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "OrderDetailCell", OrderDetailOrderInfoCell::class.java,
            OrderDetailOrderInfoView::class.java
        )

        addContainer(
            BaseContainer.ContainerBuilder("container-linear", this, "8").build()
                .also { baseContainer = it }, true
        )

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    // Uses !! on orderInfoData, so this event relies on order data having arrived;
                    // the cell itself is only added once that data arrives.
                    0 -> {
                        //展开 收起
                        orderInfoData!!.isOrderInfoExpland = !orderInfoData!!.isOrderInfoExpland
                        // Redraws the container so the cell picks up the flipped expand state.
                        baseContainer?.notifyContainerChanged()
                    }

                    1 -> {
                        //复制订单编号
                        if (!StringUtil.isEmpty(orderNo)) {
                            val clipboardManager =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                    ?: return
                            clipboardManager.setPrimaryClip(
                                ClipData.newPlainText(
                                    null,
                                    orderNo
                                )
                            )

                            // Shows the "copy succeeded" text centred on screen with zero offsets.
                            NotifyMsgHelper.showAlertWithOffset(
                                context,
                                "复制成功",
                                false,
                                Gravity.CENTER,
                                0,
                                0
                            )
                        }
                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()

        observeLiveData(OrderInfoDetailPage.orderDataKey,OrderDeatilMessageData::class.java) {
            // The container is cleared first, so repeated order data replaces the card instead of
            // stacking. A null payload leaves the container empty but keeps the old orderInfoData
            // and orderNo for clicks.
            baseContainer!!.clearCells()
            it?.let {
                orderInfoData = it

                orderNo = it.orderNo

                baseContainer!!.addCell(
                    parseCellFromT(
                        CellCreator(this),
                        orderInfoData,
                        "OrderDetailCell"
                    )
                )
            }

        }

    }

    companion object {
        /**
         * Both key names are prefixed with the page class name rather than this module's.
         */
        val TAG = OrderInfoDetailPage::class.java.simpleName

        var INVOICE_DATA = "${TAG}_invoiceData"
            set(value) {
                field = value
            }
            get() = field

        var IS_EXPAND = "${TAG}_isExpand"
            set(value) {
                field = value
            }
            get() = field
    }


}
