package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailOperateListData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailButtonCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailButtonView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator

/**
 * Bottom button bar of the order detail page: shows the order's operations published by the page
 * under TAG, toasts the messages the view model publishes, opens the routers it publishes and
 * reloads the page after an order action. A tapped button opens its operation's router.
 */
class OrderDetailButtonModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    private var operateList: List<OrderDetailOperateListData>? = null

    companion object instance {
        val TAG: String = OrderDetailButtonModule::class.java.simpleName
        val TAG_SOURCE_KEY = "${TAG}_sourceKey"
        val TAG_SOURCE_EXTRA = "${TAG}_sourceExtra"
        val TAG_FRAGMENT_MANA = "${TAG}_fragmentManager"
        val TAG_PRICE_PROTECT = "${TAG}_priceProtect"
        val TAG_GET_PERMISSION_SUCCESS = "${TAG}_getPermissionSuccess"

        /** Event index the button view gives each operation type (see OrderDetailButtonView). */
        private val CLICK_TYPES = mapOf(
            0 to "priceProtection", 1 to "invoiceUpdater", 2 to "invoiceSee", 3 to "complaint",
            4 to "delayedInstallation", 7 to "cancelOrder", 8 to "remindDelivery", 9 to "remindShipments",
            10 to "refund", 11 to "commentNow", 12 to "commentAgain", 13 to "payNow", 14 to "confirmReceipt",
            15 to "presaleSent", 16 to "rubCasually", 17 to "recharge", 18 to "refundOrComplaint",
            19 to "toUse", 20 to "logistics", 21 to "buyAgain", 22 to "serviceProgress"
        )

        fun toastKey(): String = "${TAG}_toast"
        fun delayKey(): String = "${TAG}_delay"
        fun confirmKey(): String = "${TAG}_confirm"
        fun cancelReasonsKey(): String = "${TAG}_cancelReasons"
        fun actionKey(): String = "${TAG}_action"
        fun routerKey(): String = "${TAG}_router"
        fun getFragmentManagerKey(): String = TAG_FRAGMENT_MANA
        fun getPreviousClassNameStr(): String = "${TAG}_previousClassName"
        fun getSimpleClassNameStr(): String = "${TAG}_simpleClassName"
    }

    override fun initModule(registry: CellRegistry?) {
        registry!!.register("OrderDetailButtonCell", OrderDetailButtonCell::class.java, OrderDetailButtonView::class.java)
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "9").build()
        addContainer(baseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                val type = CLICK_TYPES[eventType] ?: return
                val router = operateList?.firstOrNull { it.operateType == type }?.router
                if (!TextUtils.isEmpty(router)) openRouter(router)
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // the page's names for the click tracking of the other modules
        setLiveData(getPreviousClassNameStr(), String::class.java, BaseActivity.PreviousClassName)
        setLiveData(getSimpleClassNameStr(), String::class.java, OrderInfoDetailPage::class.java.simpleName)
        observeLiveData(TAG, OrderDetailOperateInfoData::class.java) { data ->
            baseContainer?.clear()
            operateList = data?.operateList
            if (operateList.isNullOrEmpty()) {
                visible = false
                return@observeLiveData
            }
            visible = true
            baseContainer?.cells = listOf(parseCellFromT(CellCreator(this), operateList!!, "OrderDetailButtonCell"))
        }
        observeLiveData(toastKey(), String::class.java) { message ->
            if (!TextUtils.isEmpty(message)) NotifyMsgHelper.showToast(context, message)
        }
        observeLiveData(routerKey(), String::class.java) { router ->
            if (!TextUtils.isEmpty(router)) openRouter(router)
        }
        observeLiveData(actionKey(), BaseBean::class.java) { bean ->
            if (bean != null && !TextUtils.isEmpty(bean.message)) NotifyMsgHelper.showToast(context, bean.message)
            if (bean != null && bean.isSuccessful) {
                dataCenter.getLiveData(OrderInfoDetailPage.refreshDataKey, Boolean::class.javaPrimitiveType).setValue(true)
            }
        }
    }

    private fun openRouter(router: String?) {
        RouterUtil.navigate(context, RouterUtil.buildUrlWithParams(null, router))
    }
}
