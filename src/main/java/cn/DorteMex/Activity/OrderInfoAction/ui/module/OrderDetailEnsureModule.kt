/*
 * Shows a tire insurance entry taken from the shared order detail data. onCreated observes
 * OrderInfoDetailPage.orderDataKey and keeps the order data and its order id. When
 * tireInsuranceInfo is present, it shows the module, stores that info's router and adds a cell
 * built from it. Otherwise the module is hidden. Click event 0 records button tracking chosen by
 * tireInsuranceStatus, then opens the stored router if there is one.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailEnsureCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailEnsureView
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.util.router.RouterUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.support.ClickService

class OrderDetailEnsureModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    private var baseContainer: BaseContainer? = null
    private var router: String? = null
    /**
     * The latest emitted order; click() reads tireInsuranceInfo.tireInsuranceStatus from it.
     */
    private var orderData: OrderDeatilMessageData? = null
    private var orderId: String? = null
    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry!!.register(
            "OrderEnsureCell",
            OrderDetailEnsureCell::class.java,
            OrderDetailEnsureView::class.java
        )
         baseContainer = BaseContainer.ContainerBuilder("container-linear", this@OrderDetailEnsureModule, "17").build()
        addContainer(baseContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    0 -> {
                        click()
                    }
                }
            }
        })
    }

    fun click() {
        // Status 0 and status 2 each get their own tracking id and label; any other status records
        // nothing, but navigation below still runs.
        if (orderData?.tireInsuranceInfo != null && orderData!!.tireInsuranceInfo.tireInsuranceStatus == 0) {
            OrderTrackUtil.trackButtonClick(
                "orderDetail_tireGetNowBtn",
                orderId,
                "立即领取"
            )
        } else if (orderData?.tireInsuranceInfo != null && orderData!!.tireInsuranceInfo.tireInsuranceStatus == 2) {
            OrderTrackUtil.trackButtonClick(
                "orderDetail_tireLiPeiBtn",
                orderId,
                "我要理赔"
            )
        }
        // Navigation does not depend on the tracking branch above; a null or empty router means
        // only tracking happens.
        if (!TextUtils.isEmpty(router)) {
            RouterUtil.open(context, router)
        }
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            OrderInfoDetailPage.orderDataKey,
            OrderDeatilMessageData::class.java
        ) {
            orderData = it
            // The order id comes from the order data here, not from the page bundle.
            orderId = orderData?.orderId
            if (orderData != null && orderData!!.tireInsuranceInfo != null) {
                this@OrderDetailEnsureModule.setVisible(true)
                // The router may be null even though the module is shown; in that case a click
                // only records tracking.
                router = orderData!!.tireInsuranceInfo.router
                val parseCell = parseCellFromT(
                    CellCreator(this),
                    orderData!!.tireInsuranceInfo,
                    "OrderEnsureCell"
                )
                // There is no clear before this call, so each emission that has tireInsuranceInfo
                // adds one more cell.
                baseContainer?.addCells(listOf(parseCell))
            } else {
                this@OrderDetailEnsureModule.setVisible(false)
            }
        }
    }
}
