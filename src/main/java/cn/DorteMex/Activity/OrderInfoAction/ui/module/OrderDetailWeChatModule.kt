/*
 * Shows a WeChat welfare card on the order detail page and opens the card's router link when it is
 * tapped. initModule registers the cell, adds the container and installs the click handler.
 * onCreated subscribes to two keys: WECHAT_DATA rebuilds the card, and the page's order data
 * updates orderId and shopId. The click handler reads weChatWelfareInfo, orderId and shopId as
 * shared state, so tracking uses whatever values the observers last stored.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailWeChatCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailWeChatView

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

class OrderDetailWeChatModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null

    private var weChatWelfareInfo: WeChatWelfareInfo? = null

    var orderId: String? = null

    var shopId: String? = null

    var baseCells: MutableList<BaseCell<*, *>> = ArrayList()


    override fun initModule(registry: CellRegistry?) {
        registry!!.register(
            "OrderDetailWeChatCell",
            OrderDetailWeChatCell::class.java,
            OrderDetailWeChatView::class.java
        )
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "20").build()
        addContainer(baseContainer, true)
        addClickSupport(ClickService { _: View?, _: BaseCell<*, *>?, type: Int ->
            if (type == 0) {
                if (weChatWelfareInfo == null) return@ClickService
                if (!TextUtils.isEmpty(weChatWelfareInfo?.router)) {
                    // The click is tracked before navigation, with the current orderId and shopId,
                    // which may still be the bundle value and null if order data has not arrived.
                    OrderTrackUtil.trackClick(
                        "order_addWeChat",
                        orderId,
                        shopId,
                        "a1.b12.c384.clickElement"
                    )
                    RouterUtil.open(context, RouterUtil.buildUrlWithParams(null, weChatWelfareInfo?.router))
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(WECHAT_DATA, WeChatWelfareInfo::class.java) { wechatInfo ->
            baseContainer!!.clear()
            // Each arrival of welfare data makes the module visible and rebuilds the single card
            // from scratch.
            visible = true
            weChatWelfareInfo = wechatInfo
            weChatWelfareInfo?.apply {
                // Inside apply, the unqualified orderId is the bean's, so the module's current
                // order id is copied onto the bean before it is parsed into a cell.
                orderId = this@OrderDetailWeChatModule.orderId
                // The "OrderDetailWeChatCell" string must match the key registered in initModule.
                val result = parseCellFromT(CellCreator(this@OrderDetailWeChatModule), weChatWelfareInfo, "OrderDetailWeChatCell")
                baseContainer?.addCells(listOf(result))
            }
        }

        // Seeds orderId from the page bundle so that a click has an id before the order data
        // observer overwrites it.
        orderId = dataCenter.getBundle().getString("OrderID")
        observeLiveData(OrderInfoDetailPage.orderDataKey, OrderDeatilMessageData::class.java) {
            orderId = it?.orderId
            // A missing or empty shopId falls back to "", so tracking receives "" rather than
            // null. For example, a null shopInfo gives "".
            shopId = if (!it?.shopInfo?.shopId.isNullOrEmpty()) {
                it?.shopInfo?.shopId
            } else {
                ""
            }

        }

    }

    companion object {
        val TAG = OrderDetailWeChatModule::class.java.simpleName

        val WECHAT_DATA = "${TAG}_WeChatData"
    }

}
