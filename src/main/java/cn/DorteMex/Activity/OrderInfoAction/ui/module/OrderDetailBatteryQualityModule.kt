/*
 * Shows a battery warranty entry taken from the shared order detail data. onCreated observes
 * OrderInfoDetailPage.orderDataKey. When batteryReceiveInfo carries a non-empty warrantyRouter, it
 * shows the module, stores the router and adds a cell built from batteryReceiveInfo. Otherwise the
 * module is hidden. Click event 0 records a tracking click and opens the stored router.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailBatteryQualityCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailBatteryQualityView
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

class OrderDetailBatteryQualityModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    private var baseContainer: BaseContainer? = null
    /**
     * Written by the observer and read by click(); it is null until warranty data arrives.
     */
    private var router: String? = null

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry!!.register(
            "OrderBatteryQualityCell",
            OrderDetailBatteryQualityCell::class.java,
            OrderDetailBatteryQualityView::class.java
        )
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this@OrderDetailBatteryQualityModule, "16").build()
        addContainer(baseContainer, true)
        // Only event type 0 is handled, and every other type is ignored.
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
        // With a null or empty router, neither tracking nor navigation happens, so clicks before
        // any data arrives do nothing.
        if (!TextUtils.isEmpty(router)) {
            OrderTrackUtil.trackClick(
                "order_guarantee",
                "a1.b12.c565.clickElement",
                "蓄电池质保"
            )
            RouterUtil.open(context, router)
        }
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            OrderInfoDetailPage.orderDataKey,
            OrderDeatilMessageData::class.java
        ) {
            if (it != null && it.batteryReceiveInfo != null) {
                // Both checks together require a non-empty warrantyRouter; an empty string hides
                // the module just as a missing batteryReceiveInfo does.
                if (it!!.batteryReceiveInfo.warrantyRouter != null && !TextUtils.isEmpty(it!!.batteryReceiveInfo.warrantyRouter)) {
                    this@OrderDetailBatteryQualityModule.setVisible(true)
                    router = it!!.batteryReceiveInfo.warrantyRouter
                    val parseCell = parseCellFromT(
                        CellCreator(this),
                        it!!.batteryReceiveInfo,
                        "OrderBatteryQualityCell"
                    )
                    // The container is not cleared in this observer, so each emission that passes
                    // the checks adds one more cell.
                    baseContainer?.addCells(listOf(parseCell))
                } else {
                    this@OrderDetailBatteryQualityModule.setVisible(false)
                }
            } else {
                this@OrderDetailBatteryQualityModule.setVisible(false)
            }
        }
    }
}
